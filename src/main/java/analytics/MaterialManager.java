/*
 * Serves day and night material files from a cache and downloads missing ones. requestRoute asks
 * canRequest whether a non-empty file exists for the options' full key. On a hit the listener gets
 * a NameHolder at once; otherwise a bubbleListener is queued on a lazily created DownloadManager2
 * and tracked in pendingLoads. An arriving stream is decoded, written, recorded in memoryMaterials
 * by time-of-day mode, and the layer's other files are deleted before the listener is told.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class MaterialManager implements NavigationController2, DownloadItemListener
{
    private static final String LOG_PREFIX = "[Material Manager ] ";
    private DownloadManager2 downloadManager;
    private CacheKeyBuilder config;
    private CacheStorage cache;
    /**
     * Maps a time-of-day mode to the options last found or saved in the cache; getMaterial
     * rebuilds the file key from them.
     */
    private Hashtable memoryMaterials;
    /**
     * Holds in-flight downloads by layer id; an entry leaves when its stream arrives, on error, or
     * through cancelPendingLoad.
     */
    private Hashtable pendingLoads;
    
    public MaterialManager(CacheKeyBuilder config)
    {
        // getCache feeds the download manager, getStore becomes the cache for reads and writes,
        // and the base path is what deleteCache removes.
        if (config.getCache() == null || config.getStore() == null || config.getBasePath() == null)
            throw new IllegalArgumentException();

        this.config = config;
        cache = config.getStore();
        memoryMaterials = new Hashtable();
        pendingLoads = new Hashtable();
    }
    
    private void logVerbose(Object message)
    {
        DebugLog.verbose(LOG_PREFIX + message);
    }

    private void logWarning(Object message)
    {
        DebugLog.warning(LOG_PREFIX + message);
    }

    private void logError(Object message)
    {
        DebugLog.error(LOG_PREFIX + message);
    }

    static void logWarningOf(MaterialManager manager, Object message)
    {
        manager.logWarning(message);
    }

    /**
     * Returns null and logs an error when the mode was never recorded or its file has since left
     * the cache, for example after deleteCache.
     */
    private NameHolder getMaterial(String modeId)
    {
        TimeOfDayOptions options = (TimeOfDayOptions)memoryMaterials.get(modeId);
        NameHolder material = null;
        String key;
        if (options == null)
        {
            logError("Material: " + modeId + " is not in memory.");
            material = null;
        }
        else
        {
            key = config.buildFullKey(options);
            if (cache.exists(key))
                material = new NameHolder(key);
            else
            {
                logError("Tried to get " + key + " but failed.");
                material = null;
            }
        }
        return material;
    }

    /**
     * Reads a 4-byte header as a little-endian number (hex bytes 10 00 00 00 give 16), then wraps
     * the decompressed remainder in a DataInputStream.
     */
    protected InputStream decodeStream(InputStream source)
    {
        int len = 0;
        byte[] b = new byte[4];
        try
        {
            source.read(b, 0, b.length);
            for (int i = b.length - 1; i >= 0; i--)
                len = (len << 8) + (b[i] & 255);

            return new DataInputStream(SdkRuntime.getInstance().getConfig().decompress(source, false));
        }
        catch (IOException e)
        {
            logWarning("Decode NBM file failure!");
            logWarning(e);
            throw new StorageException(14,
                                       "extract zlib failed",
                                       e);
        }
    }

    @Override
    public NameHolder getRoute()
    {
        return getMaterial("day");
    }

    @Override
    public void requestRoute(TimeOfDayOptions todOptions, NavigationListener listener)
    {
        // Every listed field is required, and a mode id of -1 counts as missing.
        if (todOptions == null || todOptions.getLabel() == null
                || todOptions.getModeId() == -1 || todOptions.getTodMode() == null
                || todOptions.getValue() == null)
        {
            throw new IllegalArgumentException();
        }
        String fullKey = null;
        bubbleListener bubbleListener;

        if (canRequest(todOptions))
        {
            fullKey = config.buildFullKey(todOptions);

            // On a cache hit the listener runs synchronously on the caller's thread.
            if (listener != null)
                listener.onRouteReady(new NameHolder(fullKey));
        }
        else
        {
            bubbleListener = new bubbleListener(todOptions, listener, this);
            // The item is registered before queuing, so isPending is true at once; a repeat
            // request with the same layer id replaces the stored item.
            pendingLoads.put(bubbleListener.layerId, bubbleListener);
            // The manager is created on the first miss, and again after reset has destroyed it.
            if (downloadManager == null)
                createDownloadManager();

            downloadManager.addItem(bubbleListener);
        }
    }

    public boolean isPending(String modeId)
    {
        return pendingLoads.get(modeId) != null;
    }

    /**
     * A hit also records the options in memoryMaterials, which lets getRoute or getDestination
     * find the file later. A file of size zero counts as a miss.
     */
    @Override
    public boolean canRequest(TimeOfDayOptions todOptions)
    {
        boolean requested = false;
        String fullKey = config.buildFullKey(todOptions);

        // If there is data in cache, use it as soon as possible.
        if (cache.exists(fullKey) && cache.getSize(fullKey) > 0)
        {
            logVerbose("successfully loading " + fullKey);
            memoryMaterials.put(todOptions.getTodMode(), todOptions);
            requested = true;
        }
        else
        {
            logVerbose("try to load " + fullKey + ", but failed.");
            requested = false;
        }

        return requested;
    }

    @Override
    public NameHolder getDestination()
    {
        return getMaterial("night");
    }

    /**
     * Removes the whole base path, but memoryMaterials keeps its entries, so getMaterial then
     * finds no file and returns null.
     */
    @Override
    public void deleteCache()
    {
        String path = config.getBasePath();

        cache.deleteDirectory(path, null);
    }

    @Override
    public void reset()
    {
        if (downloadManager != null)
            downloadManager.destroy();

        downloadManager = null;
    }

    protected void createDownloadManager()
    {
        if (downloadManager == null)
        {
            downloadManager = new DownloadManager2(config.getCache(), null, 1);
        }
        else
        {
            logError("We already have a running downloadManager here.");
        }
    }

    // Drops the pending download for the layer and deletes its cached files except the one of the given options.
    private void cancelPendingLoad(String layerId, TimeOfDayOptions source)
    {
        // The item is fetched before removal so that the same object can be taken off the download
        // queue.
        bubbleListener chunk = (bubbleListener)pendingLoads.get(layerId);
        if (pendingLoads.remove(layerId) != null && downloadManager != null)
            downloadManager.removeItem(chunk);

        // Deletes the plain files under the layer's subpath except the one matching source's tile
        // key, compared trimmed and case-insensitively; with files a.nbm and B.NBM and key b.nbm,
        // only a.nbm goes.
        String path = config.buildSubPath(layerId);
        String[] items = cache.list(path);
        String todKey = "";
        if (source != null)
            todKey = config.buildTileKey(source);

        int max = (items != null) ? items.length : 0;

        for (int i = 0; i < max; i++)
        {
            if (!cache.isDirectory(items[i]) && !items[i].trim().equalsIgnoreCase(todKey.trim()))
                cache.delete(config.buildPath(layerId, items[i]));
        }
    }

    @Override
    public String onBuildDownloadItemUrl(DataChunk downloadItem)
    {
        return ((bubbleListener)downloadItem).url;
    }

    @Override
    public void onDownloadItemError(int downloadId, DataChunk downloadItem, NBException baseError)
    {
        bubbleListener item = (bubbleListener)downloadItem;
        // Dropped before the listener is called, so isPending already reports false inside the
        // callback.
        pendingLoads.remove(item.layerId);
        if (item.listener != null)
        {
            item.listener.onError(baseError);
        }
    }

    @Override
    public void onDownloadItemProcessed(int downloadId, DataChunk downloadItem, int result)
    {
        bubbleListener item = (bubbleListener)downloadItem;

        // Only logs: results 0, 1 and 2 are logged as success, failure and cancel, and other
        // values are ignored.
        switch (result)
        {
            case 0:
                logVerbose("Tile - " + downloadItem + " layerId:" + item.layerId + " was successfully downloaded.");
                break;
            case 1:
                logVerbose("Tile - " + downloadItem + " layerId:" + item.layerId + " was failed.");
                break;
            case 2:
                logVerbose("Tile - " + downloadItem + " layerId:" + item.layerId + " was canceled.");
                break;
        }
    }

    @Override
    public boolean onDownloadItemStreamAvailable(int downloadId, DataChunk downloadItem, InputStream source)
    {
        boolean saved = false;
        bubbleListener item = (bubbleListener)downloadItem;
        String srcFileId = item.layerId;
        String destFileId;
        String cacheSubPath = null;
        NameHolder nameHolder = null;

        // Removed first, so isPending is false whether or not the write below succeeds.
        pendingLoads.remove(srcFileId);
        cacheSubPath = config.buildSubPath(srcFileId);
        if (!cache.exists(cacheSubPath))
            cache.createDirectory(cacheSubPath);

        // SaveErrorListener collects write errors in this vector, and it is checked right after
        // write, so an empty vector means the save succeeded.
        Vector storeError = new Vector();
        destFileId = config.buildFullKey(item.options);

        cache.write(destFileId, decodeStream(source), new SaveErrorListener(this, storeError));

        if (storeError.size() == 0)
        {
            memoryMaterials.put(item.options.getTodMode(), item.options);
            // Uses the tod mode as the layer id, dropping any pending entry under it and deleting
            // the layer's other files, while keeping the one named by these options' tile key.
            cancelPendingLoad(item.options.getTodMode(), item.options);

            nameHolder = new NameHolder(destFileId);
            if (item.listener != null)
                item.listener.onRouteReady(nameHolder);

            saved = true;
        }
        else
        {
            // Only the first recorded error is reported, and its message and detail are carried
            // into the translated NBException.
            StorageException cause = (StorageException)storeError.elementAt(0);
            int categoryFrom = cause.getErrorCode();
            int categoryTo = NBException.translateFileOperationErrorCode(categoryFrom);
            NBException baseError = new NBException(categoryTo, cause.getMessage(), cause.getDetail());

            if (item.listener != null)
                item.listener.onError(baseError);
            logWarning("Material with layerId = " + srcFileId + "can't be downloaded");
            DebugLog.exception(cause);
            saved = false;
        }

        return saved;
    }
}

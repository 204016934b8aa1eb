package analytics;

import com.jalnetec.core.NBException;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Downloads tiles and notifies the tile listener about tiles
 * loaded from network.
 * 
 *
 */
public class TileDownloadHandler implements DownloadItemListener, TileSource2
{
    // X ID formatter to format x tile id
    private final static String X_KEY = "$x";
    // Y ID formatter to format y tile id
    private final static String Y_KEY = "$y";
    /*
     * prefix printed before all debugging messages from this class
     */
    private static final String LOG_PREFIX = "[UMTM] ";

    /**
     * All fields come from the constructor; the download manager is shared and supplied through
     * args.
     */
    private final DownloadManager2 downloadManager;

    private final TileStore tileStore;

    private final int downloadLevel;

    private final String layerId;

    private final String dsGenId;

    private final NamedValue2 tileSource;

    public TileDownloadHandler(NamedValue2 tileSource, Hashtable args,
                               TileStore tileStore)
    {
        this.tileSource = tileSource;
        downloadManager = (DownloadManager2)args
                .get("PARA_KEY_DOWNLOAD_MANAGER");
        // A missing or non-numeric level makes parseInt throw NumberFormatException.
        downloadLevel = Integer.parseInt((String)args
                .get("PARA_KEY_DOWNLOAD_LEVEL"));
        layerId = (String)args.get("PARA_KEY_LAYERID");
        dsGenId = (String)args.get("PARA_KEY_DS_GEN_ID");
        this.tileStore = tileStore;
    }

    /**
     * This method replaces the first occurrence of the given key tag in a tile source URL with a
     * tile or map id value.
     * 
     * @param strBuff String containing tile source URL
     * @param findIndex String indicating the key of the tile or map id value. 
     * This parameter can be "$x" or "$y".
     * @param replaceWith String object with the corresponding value of the 
     * tile or map id.
     */
    private static String replaceToken(String strBuff,
                                               String findIndex,
                                               String replaceWith)
    {
        StringBuffer buffer = new StringBuffer();
        String resultUrl = strBuff;

        int index = resultUrl.indexOf(findIndex);

        if (index != (-1))
        {
            buffer.append(resultUrl.substring(0, index) + replaceWith);
            resultUrl = resultUrl.substring((index + findIndex.length()));
        }

        buffer.append(resultUrl);

        return (buffer.toString());
    }

    /**
     * Fills in the template URL with X and Y keys from the TX and TY parameters.
     *
     * @param tags Contains the TX and TY values.
     * @param tileLayer Unfilled template URL.
     * @return Filled in URL.
     */
    private String buildTileUrl(Hashtable tags, String tileLayer)
    {
        // With template "h/$x/$y", tx "3" and ty "7", the result is "h/3/7". The value template
        // gives the store key and the name template gives the request URL.
        tileLayer = replaceToken(tileLayer, X_KEY, (String)tags.get("tx"));
        tileLayer = replaceToken(tileLayer, Y_KEY, (String)tags.get("ty"));

        return tileLayer;
    }

    private void logException(Exception e)
    {
        DebugLog.exception(e);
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

    @Override
    public ResourceSource loadTile(TableProvider tileKey)
    {
        ResourceSource tile = findStoredTile(tileKey);
        // A stored tile counts only if its trimmed checksum equals dsGenId. A tile from another
        // generation is treated as absent.
        if (tile != null && tile.getChecksum().trim().equals(dsGenId))
        {
            return tile;
        }
        else
        {
            return null;
        }
    }

    @Override
    public NamedValue2 getTileCache()
    {
    	return tileSource;
    }

    @Override
    public void loadTileAsync(TableProvider tileKey, TileCallback listener)
    {
        ResourceSource tile = loadTile(tileKey);
        if (tile != null)
        {
            // The latest tile is already stored; notify the listener asynchronously.
            logError("Trying to download an existing latest tile! -->"
                              + tileKey);
            // Posted through the scheduler so the listener is called after this method returns.
            SdkRuntime.getInstance().getScheduler().post(new TileLoadTask(this, listener, tileKey, tile));
            return;
        }

        // Find a tile from tileStore if has.
        ResourceSource storedTile = findStoredTile(tileKey);
        String downloadUrl = buildTileUrl(tileKey.getTable(), tileSource
                .getValue());

        // Create a TileDownloadItem to load and store in tileStore.
        TileDownloadItem tileDownloadItem = new TileDownloadItem(tileKey,
                buildTileUrl(tileKey.getTable(), tileSource.getName()),
                downloadUrl,
                listener,
                this,
                storedTile == null ? null : storedTile.getVersion());

        // Queued in the group for downloadLevel so close() can drop all of them at once.
        downloadManager.addItemToGroup(downloadLevel, tileDownloadItem);
    }

    @Override
    public void close()
    {
        logVerbose("Cancel all pending tiles for layer:" + layerId);
        downloadManager.removeGroup(downloadLevel);
    }

    @Override
    public void cancelTile(TableProvider tileKey)
    {
        logVerbose("Cancel a pending tile:" + tileKey);
        String downloadItemKey = buildTileUrl(tileKey.getTable(), tileSource
                .getValue());

        // A probe item used only for matching. Equality uses cacheKey alone, so the listener and
        // etag do not matter.
        TileDownloadItem tileDownloadItem = new TileDownloadItem(tileKey,
                buildTileUrl(tileKey.getTable(), tileSource.getName()),
                downloadItemKey,
                null,
                this,
                null);

        downloadManager.removeItem(tileDownloadItem);
    }

    /**
     * Retrieves a tile of a given tile in a layer from the store.
     *
     * @param tileKey
     * @return the tile, or null if it can't be read.
     */
    protected ResourceSource findStoredTile(TableProvider tileKey)
    {
        String downloadItemKey = buildTileUrl(tileKey.getTable(), tileSource
                .getValue());

        ResourceSource source = null;
        try
        {
            // Lookup failures are logged and returned as null, so callers treat the tile as
            // missing.
            source = tileStore.lookup(downloadItemKey);
        }

        catch (NBException e)
        {
            logWarning("Error when get tile:" + tileKey);
            logException(e);
        }
        return source;
    }

    public void destroy()
    {
        close();
        logVerbose(TileDownloadHandler.class.getName() + " destroyed.");
    }

    /**
     * Gets the URL of the tile to be downloaded.
     * @param downloadItem DataChunk object, which represents a tile.
     *
     * @return String representing the URL of the tile to be downloaded.
     */
    @Override
    public String onBuildDownloadItemUrl(DataChunk downloadItem)
    {
        ((TileDownloadItem) downloadItem).startTime = System.currentTimeMillis();
        return ((TileDownloadItem) downloadItem).url;
    }

    /**
     * @param downloadId
     * @param downloadItem
     * @param baseError The cause of the exception
     *
     */
    @Override
    public void onDownloadItemError(int downloadId, DataChunk downloadItem,
                                             NBException baseError)
    {

        TileDownloadItem tileItem = (TileDownloadItem)downloadItem;

        // A 304 means the stored tile is still valid
        if (baseError.getErrorCode() == 5304)
        {
            logVerbose("304 found when downloading tile:" + downloadItem);

            // Built with the current dsGenId and the etag that was sent as if-none-match.
            TileResource tr = new TileResource(tileItem.cacheKey, dsGenId, tileItem.getIfNoneMatch());
            try
            {
                tileStore.updateVersion(tr);
                logVerbose("tile: " + tileItem + " was successfully updated ");

                // Notify tile listener that this tile has been updated
                tileItem.listener.onTileLoaded(tileItem.tileKey, tr);
            }
            catch (NBException nbe)
            {
                logWarning("Error when updating tile version: " + tileItem);
                logException(nbe);

                // Notify the listener that there was an error
                tileItem.listener.onTileError(tileItem.tileKey, baseError);
            }
            catch (Exception e)
            {
                logWarning("Error when updating tile version: " + tileItem);
                DebugLog.exception(e);

                // Notify the listener that there was an error
                tileItem.listener.onTileError(tileItem.tileKey, new NBException(70));
            }
        }
        else
        {

            // Log the error and notify upper layers that the download had an error
            logWarning("Error when download tile:" + tileItem);
            DebugLog.exception(baseError);
            tileItem.listener.onTileError(tileItem.tileKey, baseError);
        }
    }

    /**
     * Action is performed on a response.
     * 
     * @param downloadId ID number associated with the download.
     * @param downloadItem DataChunk object, which represents a tile.
     * @param result The result of the download.
     */
    @Override
    public void onDownloadItemProcessed(int downloadId, DataChunk downloadItem,
                                         int result)
    {
        logVerbose("TileURL: " + ((TileDownloadItem)downloadItem).url);
        logVerbose("Tile - " + downloadItem + " processed: " + result);
    }

    /**
     * Creates a tile for the stream and stores it.
     * 
     * @param downloadId ID number associated with the download.
     * @param downloadItem DataChunk object, which represents a tile.
     * @param responseStream InputStream containing the tile data.
     */
    @Override
    public boolean onDownloadItemStreamAvailable(int downloadId,
                                                                 DataChunk downloadItem,
                                                                 InputStream responseStream)
    {
	    
	    boolean saved = false;
	    	
	    TileDownloadItem tileItem = (TileDownloadItem)downloadItem;

	    try
	    {
	        // A missing etag is only logged; the tile is still stored.
	        if(tileItem.getETag() == null || "".equals(tileItem.getETag())){
	            logWarning("!!!!!!!!! Returned ETAG is null") ;
	        }
	        // Create a tile object from the input stream using the etag
	        // from the net
	        LocalTileStream tile = new LocalTileStream(tileItem.cacheKey,
	                dsGenId, tileItem.getETag(), responseStream);

	        // store it into tile store
	        tileStore.put(tile);

	        // For example, a start at 1000 ms and now at 1250 ms give a useTime of 250 ms.
	        long useTime = System.currentTimeMillis()-tileItem.startTime;
	        logVerbose("Success store tile:" + tileItem + " useTime:" + useTime
	                + " etag:" + tileItem.getETag());
	        if (SdkConfig2.enableMaps)
	        {
	            // tx, ty and tz must be numeric strings. A parse failure reaches the catch below
	            // after the tile is stored, and the listener then gets an error.
	            TelemetryLogger.logTileDownloadSuccess(
	                    Integer.parseInt((String)tileItem.tileKey.getTable()
	                            .get("tx")),
	                    Integer.parseInt((String)tileItem.tileKey.getTable()
	                            .get("ty")),
	                    Integer.parseInt((String)tileItem.tileKey.getTable()
	                            .get("tz")),
	                            layerId,tileItem.getContentLength(),useTime);
	        }
	        tileItem.listener.onTileLoaded(tileItem.tileKey, tile);

	        saved = true;

	    }
	    catch (NBException nbe)
	    {

	        // Error when store tile, notify the listener.
	        logWarning("Error when store tile:" + tileItem);
	        logException(nbe);

	        tileItem.listener.onTileError(tileItem.tileKey, nbe);

	        saved = false;
	    }
	    catch (Exception e)
	    {

	        // Unexpected error, notify the listener.
	        logWarning("Error when store tile:" + tileItem);
	        DebugLog.exception(e);

	        tileItem.listener.onTileError(tileItem.tileKey, new NBException(70));

	        saved = false;
	    }
	    
	    return saved;
    }
}

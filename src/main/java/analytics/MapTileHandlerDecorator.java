package analytics;

import com.evridor.common.LTKContext;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

/**
 * Written from its users (TileMapControl, TileLayer2, CacheTileLoader, DelayedNotifyTask,
 * TileListenerAdapter): the tile fetcher of a map control. It wraps the SDK tile downloader,
 * reads cached tiles on a worker thread, retries empty tiles a few times after a delay, and
 * hands tiles, request events and source updates on to the map control.
 */
class MapTileHandlerDecorator extends ImageDownloader implements TileFetcher {

    private static final int MAX_RETRIES = 3;
    private static final long RETRY_DELAY_MS = 2000;

    ImageDownloader delegate;
    final Hashtable retryCounts = new Hashtable();
    final Vector retryingTiles = new Vector();
    TileFetcher self;
    TileMapControl listener;
    ResponseListener tileCallback;
    private Timer retryTimer;

    MapTileHandlerDecorator(TileMapControl control, ResponseListener callback, LTKContext ltkContext) {
        this.listener = control;
        this.tileCallback = callback;
        this.self = this;
        this.delegate = ImageDownloader.create(new TileListenerAdapter(this),
                SdkRuntime.getInstance().getConfig().getConnectionFactory(),
                ((AndroidMapHost) ltkContext.getInternalObject()).getSessionManager());
    }

    /** Cached tiles are read on a worker thread; the others arrive through the listener. */
    @Override
    public Vector query(TileKeyCollection keys) {
        new Thread(new CacheTileLoader(this, keys), "tile cache").start();
        return new Vector();
    }

    /** Reads the tiles at once and returns the first one found, or null. */
    ResponsePayload getFirstTile(TileKeyCollection keys) throws NBException {
        if (delegate == null) {
            throw new NBException(2002);
        }
        Vector tiles = delegate.query(keys);
        return tiles.isEmpty() ? null : (ResponsePayload) tiles.firstElement();
    }

    /** An empty tile is asked for again later, up to MAX_RETRIES times; others go on. */
    @Override
    public void onMapTile(ResponsePayload tile, TileFetcher source) {
        String key = tile.getRequest().getKey();
        Integer count = (Integer) retryCounts.get(key);
        int tries = count == null ? 0 : count.intValue();
        if ((tile.getData() == null || tile.getData().length == 0) && tries < MAX_RETRIES) {
            retryCounts.put(key, Integer.valueOf(tries + 1));
            synchronized (this) {
                retryingTiles.addElement(key);
            }
            TileKeyCollection again = new TileKeyCollection();
            again.addKey(tile.getRequest());
            scheduleRetry(again);
            return;
        }
        retryCounts.remove(key);
        if (tileCallback != null) {
            tileCallback.onTileLoaded(tile, this);
        }
    }

    private synchronized void scheduleRetry(TileKeyCollection keys) {
        if (self == null) {
            return;
        }
        if (retryTimer == null) {
            retryTimer = new Timer("tile retry", true);
        }
        retryTimer.schedule(new DelayedNotifyTask(this, keys), RETRY_DELAY_MS);
    }

    @Override
    public void onRequestError(NBException error, NBRequest request) {
        if (tileCallback != null) {
            tileCallback.onRequestError(error, request);
        }
    }

    /** Drops the retry bookkeeping and the delegate's memory (on low memory). */
    void releaseMemory() {
        retryCounts.clear();
        synchronized (this) {
            retryingTiles.removeAllElements();
        }
        if (delegate != null) {
            delegate.clearCaches(false);
        }
    }

    /** Ends the decorator: pending retries stop and later events are dropped. */
    synchronized void release2() {
        self = null;
        listener = null;
        tileCallback = null;
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
        if (delegate != null) {
            delegate.cancelRequest();
            delegate = null;
        }
    }

    @Override
    public Object get(MapTileKey key) {
        return delegate != null ? delegate.get(key) : null;
    }

    @Override
    public void reset() {
        retryCounts.clear();
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public void put(MapTileKey key, Object image) {
        if (delegate != null) {
            delegate.put(key, image);
        }
    }

    @Override
    public void clearCaches(boolean includePersistent) {
        if (delegate != null) {
            delegate.clearCaches(includePersistent);
        }
    }

    @Override
    public boolean addAll(Vector tileKeys) {
        return delegate != null && delegate.addAll(tileKeys);
    }

    @Override
    public boolean remove(MapTileKey key) {
        return delegate != null && delegate.remove(key);
    }

    @Override
    public void cancelRequest() {
        if (delegate != null) {
            delegate.cancelRequest();
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return delegate != null && delegate.isRequestInProgress();
    }
}

/** The decorator as its helpers reach it; cleared on release so late events are dropped. */
interface TileFetcher extends NBRequest {
    Vector query(TileKeyCollection keys) throws NBException;

    void onMapTile(ResponsePayload tile, TileFetcher source);

    void onRequestError(NBException error, NBRequest request);
}

/*
 * Runs one vector-tile fetch at a time for a map context. run starts a VectorTileRequest2 over the
 * TileCache when tiles are pending, and the ContentListener callbacks turn its outcome into
 * ItemListener events. inProgress blocks overlapping runs and is cleared by every finishing
 * callback; received tiles are added to the cache, which is then handed to the listener.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;

public class VectorTileRequest extends AsyncTask2 implements ContentListener {
    private boolean inProgress;
    private VectorTileRequest2 tileRequest;
    private TripSettings mapContext;
    private ItemListener listener;
    private TileCache tileSet;

    public VectorTileRequest(TripSettings mapContext, ItemListener listener) {
        this.mapContext = mapContext;
        this.listener = listener;
        this.tileSet = new TileCache(mapContext);
    }

    @Override
    public void run() {
        // A second run while a fetch is in progress throws; with no pending tiles, nothing starts
        // and the listener is not told.
        if (this.inProgress) {
            throw new IllegalStateException();
        } else if (this.tileSet.getPendingCount() > 0) {
            this.inProgress = true;
            this.tileRequest = new VectorTileRequest2(this.mapContext, this.tileSet, this);
            if (this.listener != null) {
                this.listener.onRequestStart(this);
            }

            this.tileRequest.start();
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Clears inProgress and reports this callback to the listener as a cancellation.
     */
    @Override
    public void onStarted(RequestHandler4 request) {
        this.inProgress = false;
        if (this.listener != null) {
            this.listener.onRequestCancelled(this);
        }

    }

    @Override
    public void onProgress(RequestHandler4 request, int progress) {
        if (this.listener != null) {
            this.listener.onRequestProgress(progress, this);
        }

    }

    @Override
    public void onError(RequestHandler4 request, NBException error) {
        this.inProgress = false;
        if (this.listener != null) {
            this.listener.onRequestError(error, this);
        }

    }

    /**
     * Each vector-tile child becomes a TileInfo in the cache, and the listener then gets the
     * completion and the whole cache. Any exception, from parsing or from a listener, is logged
     * and reported as an NBException with code 66; tileRequest stays set in that case.
     */
    @Override
    public void onResult(RequestHandler4 request, XmlNode response) {
        try {

            Enumeration it = response.getChildren("vector-tile");

            while (it.hasMoreElements()) {
                TileInfo tileInfo = new TileInfo((XmlNode) it.nextElement());
                this.tileSet.addTile(tileInfo);
            }

            if (this.listener != null) {
                this.listener.onRequestComplete(this);
                this.listener.onItemReceived(this.tileSet, this);
            }

            this.tileRequest = null;
            this.inProgress = false;
        } catch (Exception e) {
            Log2.log("Internal Exception on Map Handling", 256L, (byte) 2);
            Log2.logThrowable(e, 256L, (byte) 2);
            this.inProgress = false;
            if (this.listener != null) {
                this.listener.onRequestError(new NBException(66, e), this);
            }
        }

    }

    /**
     * A completed callback is reported to the listener as a timeout.
     */
    @Override
    public void onCompleted(RequestHandler4 request) {
        this.inProgress = false;
        if (this.listener != null) {
            this.listener.onRequestTimedOut(this);
        }

    }

    public void finish() {
    }

    @Override
    public CacheOwner getResult() {
        return this.tileSet;
    }

    @Override
    public void cancelRequest() {
        // Does nothing unless a fetch is running; inProgress is cleared before the inner request
        // is cancelled.
        if (this.inProgress) {
            this.inProgress = false;
            this.tileRequest.cancel();
        }

    }

    public TripSettings getMapContext() {
        return this.mapContext;
    }

    /**
     * Cancels and releases any fetch, then drops the listener and context and disposes the cache.
     */
    public void dispose() {
        if (this.tileRequest != null) {
            this.cancelRequest();
            this.tileRequest.release();
            this.tileRequest = null;
        }

        this.listener = null;
        this.mapContext = null;
        if (this.tileSet != null) {
            this.tileSet.dispose();
            this.tileSet = null;
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return this.inProgress;
    }
}

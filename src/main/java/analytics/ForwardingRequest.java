/*
 * Wraps another ImageDownloader and forwards cache lookups, queries, stores, removals, cache
 * clearing and request state to it, while reporting results and errors to a ResponseListener. Each
 * callback names the wrapped request rather than this wrapper, so listeners see the downloader
 * that was passed in.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Vector;

public class ForwardingRequest extends ImageDownloader {
    private ImageDownloader request;
    private ResponseListener callback;

    public ForwardingRequest(ImageDownloader request, ResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Does nothing here; the wrapped request is not reset through this call.
     */
    @Override
    public void reset() {
    }

    @Override
    public Object get(MapTileKey key) {
        return request.get(key);
    }

    @Override
    public Vector query(TileKeyCollection keys) {
        return request.query(keys);
    }

    /**
     * Always returns false without storing anything, so bulk additions through this wrapper are
     * dropped.
     */
    @Override
    public boolean addAll(Vector responses) {
        return false;
    }

    /**
     * Passes the wrapped request, not this wrapper, so the listener can match the error to the
     * original downloader.
     */
    public void notifyError(NBException result) {
        callback.onRequestError(result, request);
    }

    public void notifyResult(ResponsePayload responsePayload) {
        callback.onTileLoaded(responsePayload, request);
    }

    @Override
    public void put(MapTileKey tile, Object o) {
        request.put(tile, o);
    }

    @Override
    public boolean remove(MapTileKey tile) {
        return request.remove(tile);
    }

    @Override
    public void clearCaches(boolean includePersistent) {
        request.clearCaches(includePersistent);
    }

    @Override
    public boolean isRequestInProgress() {
        return request.isRequestInProgress();
    }

    @Override
    public void cancelRequest() {
        request.cancelRequest();
    }
}

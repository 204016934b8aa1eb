/*
 * Allows at most one map tile request at a time. process marks the request busy, notifies the
 * listener and starts a TileRequestCallback. The busy state ends through clearRequest or
 * cancelRequest. The context is validated in the constructor but not stored.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public class MaptileRequest extends NavRequest4 {

    private boolean inProgress;
    private MapTileListener listener;
    private TileRequestCallback activeRequest;

    public MaptileRequest(MapTileListener listener, NavSessionManager context) {
        if (listener == null) {
            throw new IllegalArgumentException("MaptileSource listener cannot be null");
        }

        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }

        this.listener = listener;
    }

    public void reset() {

    }

    @Override
    public void cancelRequest() {
        // The active callback is cancelled only while busy, but the flag is cleared in every case.
        if (inProgress) {
            if (activeRequest != null) {
                activeRequest.cancel();
                activeRequest = null;
            }
        }
        inProgress = false;
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }

    @Override
    public void process(MapTileSourceQuery query) {

        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        if (query == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        // The flag is set before onRequestStart and start run, so a nested process call from the
        // listener throws IllegalStateException.
        inProgress = true;
        listener.onRequestStart(this);
        activeRequest = new TileRequestCallback(listener, this, query);
        activeRequest.start();
    }

    /**
     * Ends the busy state without cancelling anything. Until this or cancelRequest runs, process
     * rejects every new query.
     */
    void clearRequest() {
        inProgress = false;
        activeRequest = null;
    }
}

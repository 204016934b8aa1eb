package analytics;

/**
 * Written from RouteEngine.create and SyncPlacesRequest: the place synchronisation engine. It
 * sends one "sync-places" request for the sections it is given and reports the synced
 * databases to its listener.
 */
class RouteEngineImpl extends RouteEngine {

    private final SyncListener3 listener;
    private SyncPlacesRequest activeRequest;
    private boolean inProgress;

    RouteEngineImpl(SyncListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void process(RouteArray route) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        if (route == null || route.getSections() == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
        inProgress = true;
        listener.onRequestStart(this);
        activeRequest = new SyncPlacesRequest(route.getSections(), listener, this);
        activeRequest.start();
    }

    /** The reply of the request: one entry per database, in the order they were sent. */
    void onSyncComplete(ClientIdSession[] databases) {
        inProgress = false;
        activeRequest = null;
        listener.onSync(databases, this);
        listener.onRequestComplete(this);
    }

    /** Ends the request after an error or a time-out. */
    void release() {
        inProgress = false;
        activeRequest = null;
    }

    @Override
    public void cancelRequest() {
        if (inProgress && activeRequest != null) {
            activeRequest.cancel();
        }
        release();
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}

package analytics;

public class RouteRequest3 extends RequestFactory4 {

    private boolean inProgress = false;
    private SyncListener3 listener;
    private SyncPlacesStatusRequest activeTask;

    /**
     * Constructor with listener.
     *
     * @param listener The handler for uploading requests.
     */
    public RouteRequest3(SyncListener3 listener) {
        this.listener = listener;
    }

    /**
     * Clears the task, the handler and the state.
     */
    public void reset() {
        // Drops the task and listener and marks no request in progress.
        this.activeTask = null;
        this.listener = null;
        this.inProgress = false;
    }

    /**
     * Handles uploading of route requests.
     *
     * @param routes The set of routes to be uploaded.
     */
    @Override
    public void handle(StringArrayHolder routes) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        // An empty route array is rejected just like a null one.
        if (routes == null || routes.getValues() == null || routes.getValues().length == 0) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        activeTask = new SyncPlacesStatusRequest(routes.getValues(),
                listener, this);
        listener.onRequestStart(this);
        inProgress = true;
        activeTask.start();
    }

    /**
     * The listener is told only while a request is in progress, so a status arriving after cancel
     * or reset is dropped. The flag is cleared either way.
     */
    void notifyStatus(SyncStatusItem[] items) {
        if (inProgress) {
            activeTask = null;
            listener.onStatusUpdate(items, this);
            listener.onRequestComplete(this);
        }
        inProgress = false;
    }

    /**
     * Clears the inProgress state.
     */
    void clearInProgress() {
        inProgress = false;
    }

    /**
     * Cancels this request.
     */
    @Override
    public void cancelRequest() {
        // If the task refuses to cancel, the request stays in progress.
        if (inProgress == true && activeTask != null) {
            activeTask.cancel();
            if (activeTask.isCancelled()) {
                inProgress = false;
            }
        }
    }

    /**
     * @return whether this request is currently in progress.
     */
    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}

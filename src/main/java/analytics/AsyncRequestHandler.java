package analytics;

/**
 * Handles message status requests.
 */
public class AsyncRequestHandler extends MapRequest {

    /**
     * Single constructor.
     * 
     * @param _callback
     *            The listener to report to.
     */
    public AsyncRequestHandler(final MessageListener2 _callback) {
        listener = _callback;
    }

    /** The current request. */
    private MessageQuery activeRequest;

    /** Whether request is going. */
    private boolean inProgress = false;

    /** The listener. */
    private MessageListener2 listener;

    /**
     * Start a message request.
     * 
     * @param _query
     *            The series of message ids whose status is requested.
     */
    private void startRequest(final StringArrayPayload _query) {
        // One request at a time. The busy check comes before the null check.
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        if (_query == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
        // Set before the listener is told and before the request starts. If either throws, the
        // flag stays set.
        inProgress = true;
        listener.onRequestStart(this);
        activeRequest = new MessageStatusRequest(_query.getHandle(), _query.getEventType(),
                _query.getValues(), listener, this);
        activeRequest.start();
    }

    /**
     * Clears the in-progress flag.
     */
    void finishRequest() {
        // Lets the request clear the flag without delivering a result.
        inProgress = false;
    }

    /**
     * Execute message status request.
     * 
     * @param _query
     *            The message ids whose status is to be set.
     */
    @Override
    public void execute(final StringArrayPayload _query) {
        startRequest(_query);
    }

    /**
     * Called on result of message query.
     * 
     * @param _forUfs
     *            Flag passed on with the statuses.
     * @param _statuses
     *            The received statuses.
     */
    void onResult(final boolean _forUfs, final String[] _statuses) {
        // Cleared before the callbacks, so the listener may start a new request from
        // onRequestComplete.
        inProgress = false;
        listener.onStatusUpdate(new FilterHolder(_forUfs, _statuses), this);
        listener.onRequestComplete(this);
    }

    public void reset() {
        // no action performed
    }

    @Override
    public void cancelRequest() {
        // The flag is cleared only when an active request was cancelled.
        if (inProgress && null != activeRequest) {
            activeRequest.cancel();
            inProgress = false;
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }

}

package analytics;

/**
 * Request handler that runs a message query and reports the result to its listener.
 */
public class RouteRequestHandler extends ServerMessageHandler implements com.jalnetec.core.NBRequest
{
    private MessageQuery routeRequest;
    private MessageListener2 listener;

    private boolean busy = false;

    /**
     * Public constructor
     * 
     * @param                   listener  the listener for calling back
     */
    public RouteRequestHandler(MessageListener2 listener)
    {
        this.listener = listener;

    }

    private void startRequest(MessageRequest request)
    {
        // The busy check precedes the null check, so a null request while busy raises the state
        // error.
        if (busy)
            throw new IllegalStateException("Another request is in progress");

        if (request == null )
            throw new IllegalArgumentException("Invalid input parameter");

        // Busy is set before onRequestStart. A listener calling execute from that callback gets
        // the in-progress exception.
        busy = true;
        listener.onRequestStart(this);
        routeRequest = new MessageQuery(request.getQuery(), request.getOptions(), listener, this);
        routeRequest.setWantMessageNotification(request.isWantMessageNotification());
        routeRequest.start();
    }

    /**
     * Clears busy without any listener callback. It is package-private and callable only from the
     * same package.
     */
    void clearBusy()
    {
        busy = false;
    }

    /**
     * To obtain a segment list, it is necessary to call this method.
     * 
     * @param                request  the request parameter.
     *
     * @see SegmentList
     */
    @Override
    public void execute(MessageRequest request)
    {
        this.startRequest(request);
    }

    void onResponse(SegmentList result)
    {
        // Busy is cleared before the callbacks, so the listener may start a new request from
        // onMessage or onRequestComplete.
        busy = false;
        listener.onMessage(result, this);
        listener.onRequestComplete(this);
    }

    /**
     * Does nothing.
     */
    public void finish()
    {
    }

    /**
     * Force to cancel the request.
     */
    @Override
    public void cancelRequest()
    {
        // Cancelling acts only while busy with a query present, and the listener is not notified.
        if (busy && routeRequest != null)
        {
            routeRequest.cancel();
            busy = false;
        }
    }

    @Override
    public boolean isRequestInProgress()
    {
        return busy;
    }

}

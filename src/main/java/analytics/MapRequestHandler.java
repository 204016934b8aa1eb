package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * This implementation requests a map given the params from method <code>execute</code>
 */
public class MapRequestHandler extends SearchRequestFactory implements ContentListener
{
    private MapImageRequest activeRequest;
    private boolean inProgress;
    private ResponseHandler listener;

    /**
     * Public Constructor
     * 
     * @param listener  the callback for task completion
     * @param sessionManager  the request manager.
     */
    public MapRequestHandler(ResponseHandler listener, NavSessionManager sessionManager)
    {
        // The session manager is only validated, never stored. It is checked before the listener,
        // so with both bad the error reported is "Invalid Context".
        if ((sessionManager == null) || (!sessionManager.isValid()))
            throw new IllegalArgumentException("Invalid Context");

        if (listener == null)
            throw new IllegalArgumentException("Map listener cannot be null");

        this.listener = listener;
    }

    /**
     * Does nothing.
     */
    public void reset()
    {
    }

    /**
     * the entry point of request handler.
     * 
     * @param                                          request - the sequence of parameters to map.
     */
    @Override
    public void execute(MapSettings3 request)
    {
        // Only one request runs at a time. The busy check comes before the null check, so a null
        // request while busy raises the state error.
        if (inProgress)
            throw new IllegalStateException("Another request is in progress");
        if (request == null)
            throw new IllegalArgumentException("Map parameter cannot be null");

        // The flag is set before onRequestStart and start(). A listener calling execute from
        // onRequestStart therefore gets the in-progress exception.
        activeRequest = new MapImageRequest(request, this);
        inProgress = true;
        listener.onRequestStart(this);
        activeRequest.start();
    }

    /**
     * For internal use only, see details in <code>RequestHandler</code>
     * 
     * @param                                    handler - request handler for JAR
     */
    @Override
    public void onStarted(RequestHandler4 handler)
    {
        // This callback clears the busy flag and reports a cancellation to the listener, not a
        // start.
        inProgress = false;
        listener.onRequestCancelled(this);
    }

    /**
     * For internal use only, see details in <code>RequestHandler</code>
     */
    @Override
    public void onProgress(RequestHandler4 handler, int progress)
    {
        listener.onRequestProgress(progress, this);
    }

    /**
     * For internal use only, see details in <code>RequestHandler</code>
     */
    @Override
    public void onError(RequestHandler4 handler, NBException exception)
    {
        inProgress = false;
        listener.onRequestError(exception, this);
    }

    /**
     * For internal use only, see details in <code>RequestHandler</code>
     */
    @Override
    public void onResult(RequestHandler4 handler, XmlNode message)
    {
        try
        {
            // The flag is cleared before any callback, so the listener may issue a new execute
            // from handleResponse or onRequestComplete.
            inProgress = false;
            // If getResult or building the result throws, the catch reports error code 66 to the
            // listener instead of completion.
            GridTile map = activeRequest.getResult();
            listener.handleResponse(map, map.getProjection(), new ResultList(map.layers), this);
            listener.onRequestComplete(this);
        }
        catch (Exception e)
        {
            Log2.log("Internal Exception on Map Handling", 256L, (byte) 2);
            Log2.logThrowable(e, 256L, (byte) 2);
            listener.onRequestError(new NBException(66, e), this);
        }
    }

    /**
     * For internal use only, see details in <code>RequestHandler</code>.
     */
    @Override
    public void onCompleted(RequestHandler4 handler)
    {
        // This callback clears the flag and reports a timeout to the listener.
        inProgress = false;
        listener.onRequestTimedOut(this);
    }

    /**
     * For internal use only, see details in <code>RequestHandler</code>
     */
    @Override
    public void cancelRequest()
    {
        // Cancelling acts only while busy, and the listener gets no callback from here. The flag
        // is cleared first, so a callback raised by cancel() sees no request running.
        if (inProgress)
        {
            inProgress = false;
            activeRequest.cancel();
        }
    }

    /**
     * <code>RequestHandler</code>
     * 
     * @see RequestHandler#isRequestInProgress()
     */
    @Override
    public boolean isRequestInProgress()
    {
        return inProgress;
    }

}

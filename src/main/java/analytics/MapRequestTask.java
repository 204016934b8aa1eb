package analytics;

/**
 * Runs a request for the given map session.
 */
public class MapRequestTask extends SearchCallback3
{
    private JobStatus listener;
    private TrafficNotify request;
    private boolean running;
    private MapSession mapSession;
    private LayerListener2 completionHandler;

    /**
     * Create a new request for given map session.
     * 
     * @param listener
     *            - a callback to be notified when the request completed or error out.
     * 
     * @param mapSession
     *            - the map session
     * 
     * @param completionHandler
     *            - notified with the map session when the request completes
     */
    public MapRequestTask(JobStatus listener, MapSession mapSession, LayerListener2 completionHandler)
    {
        this.listener = listener;
        this.mapSession = mapSession;
        this.completionHandler = completionHandler;
    }

    /**
     * Release the request.
     */
    public void releaseRequest()
    {
        // Repeat calls do nothing once request is null. The running flag is cleared together
        // with the request.
        if (request != null)
        {
            request.cancel();
            request = null;
            running = false;
        }
    }

    /**
     * Function which will be called when the task of request started.
     */
    @Override
    public void handle(JobStatus nextTask)
    {
        // nextTask is not used. Running is set before the request exists, so cancelRequest in that
        // window finds a null request and does nothing.
        this.running = true;
        // create the request and then start it.
        request = new TrafficNotify(mapSession, listener, this);
        request.start();
    }

    /**
     * Callback for when the request is completed.
     */
    public void onComplete()
    {
        // State is cleared before the completion handler runs, so the handler may start this task
        // again.
        running = false;
        request = null;
        completionHandler.onItemAdded(mapSession);
    }

    /**
     * @see RequestHandler#cancelRequest()
     */
    @Override
    public void cancelRequest()
    {
        // Cancelling needs both a running flag and a live request. The completion handler is not
        // notified on this path.
        if (running && (request != null))
        {
            request.cancel();
            request = null;
            this.running = false;
        }
    }

    /**
     * @see RequestHandler#isRequestInProgress()
     */
    @Override
    public boolean isRequestInProgress()
    {
        return this.running;
    }

}

package analytics;

import com.jalnetec.core.NavSessionManager;

/**
 * The <code>GeocodeRequest3</code> class provides a means of
 * resolving a specified address to a latitude/longitude position.
 */

public class GeocodeRequest3 extends RequestHandler2
{
    private SearchCallback2 listener;
    private GeocodeRequest5 request;
    private boolean inProgress;

    /**
     * Creates a Geocode request handler associated with the
     * specified listener and session manager.
     *
     * @param l Object which will receive information regarding
     *          the status of Geocode requests executed using
     *          the resultant request handler. May not be null.
     * @param nsm A NavSessionManager instance associated
     *            with the application which is creating this
     *            <code>GeocodeRequest3</code>. May not be null.
     * @throws IllegalArgumentException l is null, or nsm is null or invalid.
     */

    public GeocodeRequest3(SearchCallback2 l, NavSessionManager nsm)
    {
        if (l == null)
            throw new IllegalArgumentException("Geocode listener cannot be null");

        if (nsm == null || !nsm.isValid())
            throw new IllegalArgumentException("Invalid Context");

        listener = l;
    }

    /**
     * Holds nothing to release; a running request is not cancelled here, so use cancelRequest for
     * that.
     */
    public void release()
    {
    }

    /**
     * Retrieves the current status of a request.
     *
     * @return boolean indicating if the request is being processed
     *         or not.
     */

    @Override
    public boolean isRequestInProgress()
    {
        return inProgress;
    }

    /**
     * Executes a <code>GeocodeRequest3</code> request. An
     * <code>onRequestStart()</code> event is sent to the listener
     * before the request is started.
     *
     * @param ri Input Parameters
     * @throws IllegalArgumentException ri is null
     * @throws IllegalStateException If there is a request in
     *         progress
     */
    @Override
    public void handleResult(RouteRequest2 ri)
    {
        // The busy check comes before the null check, so a null argument during a running request
        // throws IllegalStateException.
        if (inProgress)
            throw new IllegalStateException("Another request is in progress");

        if (ri == null)
            throw new IllegalArgumentException("Invalid input parameter");

        // Marked busy before onRequestStart, so a listener that calls handleResult from that
        // callback gets IllegalStateException.
        inProgress = true;

        listener.onRequestStart(this);

        // The same listener is handed to GeocodeRequest5 together with this handler.
        request = new GeocodeRequest5(ri, this, listener);

        request.start();
    }

    /**
     * Returns the handler to idle without cancelling anything; call it only once the current
     * request has finished.
     */
    void reset()
    {
        inProgress = false;
        request = null;
    }

    /**
     * Cancels an in-progress Geocode request.
     */

    @Override
    public void cancelRequest()
    {
        // Cancelling while idle only clears the flag. The request is dropped, so a later cancel
        // does not reach it again.
        if (inProgress && request != null)
        {
            request.cancel();
            request = null;
        }

        inProgress = false;
    }
}

package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * Implementation of SingleSearchHandler.
 */
public class SingleSearchHandler extends SearchRequest7 implements
                                                       ContentListener
{

    private ResultListener5 listener;
    private SearchRequest4 currentRequest;

    /**
     * Constructor
     * 
     * @param l
     *            a listener object, the result object of the single search is returned through this listener
     * @throws IllegalArgumentException
     *             if the listener parameter is null
     */
    public SingleSearchHandler(ResultListener5 l, NavSessionManager theSessionManager)
    {

        if (l == null) {
            throw new IllegalArgumentException("single search listener parameter is null");
        }

        listener = l;
    }

    /**
     * Callback to handler on progress of the internal requests.
     */
    @Override
    public void onProgress(RequestHandler4 request, int step)
    {
        // Progress is forwarded for any request, without the currentRequest check that onResult
        // applies.
        listener.onRequestProgress(step, this);
    }

    /**
     * Callback to handler when the internal request times out.
     * 
     * @param request
     *            the request that timed out
     */
    @Override
    public void onCompleted(RequestHandler4 request)
    {
        // Reports a timeout and clears inProgress, so a new request can be dispatched.
        inProgress = false;
        listener.onRequestTimedOut(this);
    }

    /**
     * Callback to handler when the internal requests found error.
     * 
     * @param request
     *            Request Object;
     * @param exception
     *            Exception Object;
     */
    @Override
    public void onError(RequestHandler4 request, NBException exception)
    {
        inProgress = false;
        listener.onRequestError(exception, this);
    }

    /**
     * Callback to handler when the internal requests got a result.
     * 
     * @param request
     *            Request Object;
     * @param xml
     *            XML Node;
     */
    @Override
    public void onResult(RequestHandler4 request, XmlNode xml)
    {
        // Results from a request other than the current one, or arriving after a cancel, timeout
        // or error, are dropped.
        if (inProgress && (currentRequest == request)) {
            // The flag is cleared before parsing, so a parse failure still leaves the handler free
            // for the next dispatch.
            inProgress = false;
            try {
                SearchRequest5 searchParams = currentRequest
                        .getSearchParams();
                PoiSearchResult result;

                // Compact results skip summary, spelling, detail and proxmatch parsing; metadata
                // is parsed in both branches.
                if (!searchParams.isCompactResult()) {
                    result = ResultParser.parseSearchResults(xml,
                            currentRequest);
                    result.setState(parseState(xml));
                    result.setSummary(parseResultDescription(xml));
                    result.setSpellingSuggestion(ResultParser.parseSpellingSuggestion(xml));

                    ResultHelper.parseProxMatchContent(xml, result, currentRequest);
                    EventParser.parseProxmatch(xml, result);
                } else {
                    result = ResultParser.parseSearchResults(xml, currentRequest);
                    result.setState(parseState(xml));
                }

                result.setMetadata(getIterValue(xml));
                listener.onResult(result, this);
                listener.onRequestComplete(this);
            } catch (Exception e) {
                Log2.log("Internal Exception on Single Search Handling", 2199023255552L, (byte) 2);
                Log2.logThrowable(e, 2199023255552L, (byte) 2);
                listener.onRequestError(new NBException(
                        66, e), this);
            }
        }
    }

    /**
     * Starts the request.
     */
    @Override
    public synchronized void dispatch(SearchRequest5 searchParams)
    {
        // Only one request may run at a time; a second dispatch before completion, timeout, error
        // or cancel throws.
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        inProgress = true;

        // A search source of result style "geocode" builds the request with 3; any other source, or no
        // source at all, uses 1.
        if ((searchParams.getSearchSource() != null)
                && "geocode".equals(searchParams.getSearchSource().getResultStyle())) {
            currentRequest = new SearchRequest4(searchParams, this,
                    3);
        } else {
            currentRequest = new SearchRequest4(searchParams, this,
                    1);
        }
        // Start the request
        listener.onRequestStart(this);
        Log2.log("startRequest : SingleSearchHandlerImpl", 2199023255552L);
        currentRequest.start();
    }

    /**
     * Cancel the request.
     */
    @Override
    public synchronized void cancelRequest()
    {
        // Cancelling when nothing is in progress does nothing.
        if (inProgress) {
            currentRequest.cancel();
            inProgress = false;
        }
    }

    /**
     * Reports a cancelled request to the listener.
     */
    @Override
    public void onStarted(RequestHandler4 request)
    {
        listener.onRequestCancelled(this);
    }

    /** The paging state of the reply, from its "iter-result" child. */
    private ExhaustionState parseState(XmlNode reply)
    {
        return ResponseHeader.readExhaustionState(reply);
    }
}

/*
 * execute marks the request busy, wraps the PoiDetailRequest in a TypedRequest with this object as
 * its content listener, tells the listener the request started, and starts it. onResult turns the
 * reply into a PoiSearchResult. When the request carries no POI it is a full search list;
 * otherwise it is a proximity match against that POI. onResult then sends the result and a
 * completion to the listener. Errors, completion and cancel all clear the busy flag.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * Runs one POI search or POI detail request at a time and forwards its lifecycle to the listener,
 * using the inherited requestInProgress flag as the busy marker.
 */
public class LocalSearchRequest extends SearchRequest2 implements ContentListener
{
    /**
     * The in-flight request. It is replaced on each execute and cleared by cancelRequest and
     * release.
     */
    private TypedRequest searchRequest;
    private ResponseCallback3 listener;

    public LocalSearchRequest(ResponseCallback3 n, NavSessionManager nsm)
    {
        listener = n;
    }

    public void release()
    {
        searchRequest = null;
        listener = null;
    }

    @Override
    public void onStarted(RequestHandler4 handler)
    {
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(RequestHandler4 handler, int param)
    {
        listener.onRequestProgress(param, this);
    }

    @Override
    public void onError(RequestHandler4 handler, NBException exception)
    {
        // The flag is cleared before the listener is notified, so the listener may call execute
        // from inside onRequestError.
        requestInProgress = false;
        listener.onRequestError(exception, this);
    }

    @Override
    public synchronized void onResult(RequestHandler4 handler, XmlNode node)
    {
        TypedRequest h = (TypedRequest) handler;
        // Stale replies are dropped, whether they come from a cancelled handler or arrive after an
        // error, completion or cancel already cleared the flag.
        if (!requestInProgress || h.isCancelled())
            return;

        // The flag is cleared before parsing, so a failed parse still leaves the object free to
        // run a new execute.
        requestInProgress = false;

        try
        {
            PoiDetailRequest poiDetailRequest = searchRequest.getTyped();

            // With no POI, the result also gets a summary and a spelling suggestion. The POI
            // branch sets only the metadata.
            if (poiDetailRequest.getPoi() == null)
            {
                PoiSearchResult r = ResultParser.parseSearchResults(node, searchRequest);
                r.setMetadata(getIterValue(node));
                r.setSummary(parseResultDescription(node));
                r.setSpellingSuggestion(ResultParser.parseSpellingSuggestion(node));
                listener.onCallback(r, this);
            }
            else
            {
                PoiSearchResult r = ResultParser.parseProxMatchWithPoi(node, searchRequest, poiDetailRequest.getPoi());
                r.setMetadata(getIterValue(node));
                listener.onCallback(r, this);
            }

            listener.onRequestComplete(this);
        }
        catch (Exception exp)
        {
            Log2.log("Internal Exception on Local Search Handling", 2L, (byte) 2);
            Log2.logThrowable(exp, 2L, (byte) 2);
            // onRequestComplete is skipped here. Any exception, including one thrown by the
            // listener's onCallback, is wrapped and reported as an error instead.
            listener.onRequestError(new NBException(66, exp), this);
        }
    }

    @Override
    public synchronized void execute(PoiDetailRequest request)
    {
        // Only one request may run at a time. This method, onResult and cancelRequest share the
        // object's lock.
        if (requestInProgress)
            throw new IllegalStateException("Another request is in progress");

        // The flag is set before start so that a reply arriving during start passes onResult's
        // check.
        requestInProgress = true;

        searchRequest = new TypedRequest(request, this);

        // The listener hears onRequestStart before the underlying request is started.
        listener.onRequestStart(this);

        searchRequest.start();
    }

    @Override
    public void onCompleted(RequestHandler4 handler)
    {
        requestInProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest()
    {
        // Cancels only a live request, but clears the flag in every case. A reply arriving later
        // from the cancelled handler is rejected by its isCancelled check.
        if (requestInProgress && searchRequest != null)
        {
            searchRequest.cancel();
            searchRequest = null;
        }
        requestInProgress = false;
    }
}

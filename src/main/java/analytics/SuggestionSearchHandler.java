/*
 * Runs suggestion searches one at a time for a ResultListener10. dispatch cancels any running
 * SearchRequest4 and starts a new one with this object as its callback; onResult parses the reply
 * into suggested queries for the listener, and the other callbacks forward progress, completion
 * and errors. dispatch, cancelRequest and onResult synchronize on this object, so a cancel cannot
 * interleave with starting a request or delivering a result.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class SuggestionSearchHandler extends SearchRequest7 implements ContentListener
{
    private ResultListener10 listener;
    private SearchRequest4 request;

    /**
     * The session argument is not stored; only the listener is kept, and it must be non-null.
     */
    public SuggestionSearchHandler(ResultListener10 listener,
                                   NavSessionManager session)
    {
        if (listener == null) {
            throw new IllegalArgumentException(
                    "suggestion search listener parameter is null");
        }

        this.listener = listener;
    }

    @Override
    public synchronized void cancelRequest()
    {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onCompleted(RequestHandler4 request)
    {
        // Here and in onError, the per-query callback needs the request to read its query, so it
        // is skipped for a null request, while the general callback always fires.
        if (request != null) {
            listener.onResult(this, 
                              ((SearchRequest4)request).getQuery());
        }

        listener.onRequestTimedOut(this);
    }

    @Override
    public void onError(RequestHandler4 request, NBException error)
    {
        if (request != null) {
            listener.onFailure(error,
                               this,
                               ((SearchRequest4)request).getQuery());
        }

        listener.onRequestError(error, this);
    }

    @Override
    public synchronized void onResult(RequestHandler4 request,
                                      XmlNode response)
    {
        SearchRequest4 requestHandler = (SearchRequest4)request;

        // A result for a request already flagged as aborted is dropped.
        if (requestHandler.isAborted()) {
            return;
        }

        // Parser and listener exceptions are logged and swallowed; onRequestComplete still fires
        // when parsing fails.
        boolean completed = false;
        try {
            KeywordList suggestedQueries = SuggestParser.parseSuggestMatches(
                    response, requestHandler);

            Log2.log("requestComplete : SuggestionSearchHandlerImpl",
                        2199023255552L);

            listener.onData(suggestedQueries, this);
            // Setting completed before onRequestComplete keeps the catch block from calling it a
            // second time if that callback itself throws.
            completed = true;
            listener.onRequestComplete(this);
        } catch (Exception e) {
            Log2.log("Internal Exception on Suggestion Search Handling",
                        2199023255552L, (byte) 2);
            Log2.logThrowable(e, 2199023255552L, (byte) 2);
            if (!completed) {
                listener.onRequestComplete(this);
            }
        }
    }

    @Override
    public void onProgress(RequestHandler4 request, int progress)
    {
        listener.onRequestProgress(progress, this);
    }

    @Override
    public void onStarted(RequestHandler4 request)
    {
        listener.onRequestCancelled(this);
    }

    @Override
    public synchronized void dispatch(SearchRequest5 query)
    {
        // The previous request is cancelled and then replaced by the new one, so only the newest
        // request stays referenced.
        if (request != null) {
            request.cancel();
        }

        request = new SearchRequest4(query, this, 2);

        listener.onRequestStart(this);

        Log2.log("startRequest : SuggestionSearchHandlerImpl",
                    2199023255552L);

        request.start();
    }
}

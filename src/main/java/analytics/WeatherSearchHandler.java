package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * Handler of weather searches (SearchRequest7.createWeatherSearch): it runs the search request for
 * the weather parameters and hands the parsed reply to the DataResponseListener.
 */
public class WeatherSearchHandler extends SearchRequest7 implements ContentListener {

    private final DataResponseListener listener;
    private SearchRequest4 currentRequest;

    public WeatherSearchHandler(DataResponseListener l, NavSessionManager session) {
        if (l == null) {
            throw new IllegalArgumentException("weather single search listener parameter is null");
        }
        listener = l;
    }

    @Override
    public synchronized void dispatch(SearchRequest5 searchParams) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        inProgress = true;
        currentRequest = new SearchRequest4(searchParams, this, 1);
        listener.onRequestStart(this);
        currentRequest.start();
    }

    @Override
    public void onResult(RequestHandler4 request, XmlNode xml) {
        // Replies of an older or cancelled request are dropped.
        if (inProgress && currentRequest == request) {
            inProgress = false;
            try {
                PoiSearchResult result = ResultParser.parseSearchResults(xml, currentRequest);
                listener.onResponseReceived(result, this);
                listener.onRequestComplete(this);
            } catch (Exception e) {
                Log2.logThrowable(e);
                listener.onRequestError(new NBException(66, e), this);
            }
        }
    }

    @Override
    public void onStarted(RequestHandler4 request) {
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(RequestHandler4 request, int step) {
        listener.onRequestProgress(step, this);
    }

    @Override
    public void onError(RequestHandler4 request, NBException exception) {
        inProgress = false;
        listener.onRequestError(exception, this);
    }

    @Override
    public void onCompleted(RequestHandler4 request) {
        inProgress = false;
        listener.onRequestTimedOut(this);
    }

    @Override
    public synchronized void cancelRequest() {
        if (inProgress) {
            currentRequest.cancel();
            inProgress = false;
        }
    }
}

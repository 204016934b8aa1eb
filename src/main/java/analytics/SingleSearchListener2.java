package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

/**
 * SingleSearchListener is a special BaseListener which differentiates between single response search and batch response
 * search based just on the msgType.
 * 
 */
public class SingleSearchListener2 extends BaseListener {
    /**
     * Constructor.
     * 
     * @param listener
     *            that listen to the result of calling SingleResultRequest
     */
    public SingleSearchListener2(NBRequestListener listener) {
        super(listener);
    }

    /**
     * Handle search result that contains one result only.
     * 
     * @param result
     * @param request
     */
    protected void onSingleSearchResult(RecordCollection result, SearchRequest7 request) {
        // getCount() runs before the listener check, so a null result throws even when there is no
        // listener.
        log("onSingleSearch: got " + result.getCount() + " results.");
        // The listener must implement ResultListener5, or a ClassCastException is thrown. With no
        // listener the result is dropped.
        if (listener != null)
            ((ResultListener5) listener).onResult(result, request);
    }

    /**
     * Updates each time the status of a single search changes.
     * 
     */
    @Override
    public void onRequestStatusUpdate(NBRequest request, int statusCode, NBException error, int errorSource,
            Object statusArgument) {

        // Status 99 is handled here as a single result. statusArgument must then be a
        // RecordCollection and the request a SearchRequest7. Every other status goes to the base
        // class.
        switch (statusCode) {
            case 99:
                onSingleSearchResult((RecordCollection) statusArgument, (SearchRequest7) request);
                break;
            default:
                super.onRequestStatusUpdate(request, statusCode, error, errorSource, statusArgument);
        }
    }
}

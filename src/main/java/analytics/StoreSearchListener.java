package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * The listener for store requests.
 * 
 */
public class StoreSearchListener extends BaseListener {

    /**
     * Constructor with callback interface.
     * 
     * @param _listener
     *            callback interface
     */
    public StoreSearchListener(final ResponseListener3 _listener) {
        super(_listener);
    }

    /**
     * Deliver the store search results back to user.
     * 
     * @param _result
     *            store search result
     * @param _req
     *            the request
     */
    protected void deliverStoreResults(final ItemList4 _result, final Callback _req) {
        // The result count is logged even when no listener is set.
        log(new StringBuffer("StoreRequest: ").append("count - ").append(
                _result.getCount()).append(" results;").toString());

        // Without a listener the results are dropped.
        if (null != listener) {
            ((ResponseListener3) listener).onResponse(_result, _req);
        }
    }

    /**
     * Delivers store results for status 90, otherwise defers to the base
     * listener.
     */
    @Override
    public void onRequestStatusUpdate(NBRequest request,
            int method, NBException ex, int state, Object data) {
        // For method 90 the data must be an ItemList4 and the request a Callback, or the casts
        // throw. Every other method goes to the base listener.
        if (90 == method) {
            deliverStoreResults((ItemList4) data,
                    (Callback) request);
        } else {
            super.onRequestStatusUpdate(request, method, ex, state,
                    data);
        }
    }
}

/*
 * Listener for fuel searches that turns a results status into a typed callback and leaves all
 * other statuses to the base class.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

public class FuelSearchRequest extends BaseListener {
    public FuelSearchRequest(ResultCallback3 listener) {
        super(listener);
    }

    protected void onResults(AbstractItemList results, AsyncRequest3 request) {
        log("FuelSearch got " + results.getCount() + " results.");
        if (this.listener != null) {
            ((ResultCallback3) this.listener).onResult(results, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest somewhere, int reqStatus, NBException e, int detail, Object data) {
        // Status 31 carries the result list in data, which is cast and forwarded along with the
        // request; the callback is skipped when no listener is set.
        if (reqStatus == 31) {
            onResults((AbstractItemList) data, (AsyncRequest3) somewhere);
        } else {
            super.onRequestStatusUpdate(somewhere, reqStatus, e, detail, data);
        }
    }
}

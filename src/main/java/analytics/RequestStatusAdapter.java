/*
 * Routes request status updates: status 98 goes to the ResponseCallback2 listener, with the data
 * and request cast to the expected types, and every other status goes to BaseListener's handling.
 */
package analytics;

import com.jalnetec.core.NBRequest;

import com.jalnetec.core.NBException;
import com.jalnetec.core.RequestHandler;

public class RequestStatusAdapter extends BaseListener {

    public RequestStatusAdapter(ResponseCallback2 listener) {
        super(listener);
    }

    /**
     * Does nothing when no listener was given.
     */
    public void dispatch(CollectionSource source, ResultListener4 listener) {
        if (this.listener != null) {
            ((ResponseCallback2) this.listener).onResponse(source, listener);
        }
    }

    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException error,
            int progress, Object data) {

        switch (status) {
            case 98:
                dispatch((CollectionSource) data, (ResultListener4) request);
                break;

            default:
                super.onRequestStatusUpdate(request, status, error, progress, data);
        }
    }

}

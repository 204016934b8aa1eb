/*
 * A listener that handles status 96 by logging the coupon count and handing the coupon provider to
 * a ResultListener8; every other status is left to BaseListener.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Request that retrieves the existing clipped coupons.
 * 
 */

public class GetClippingRequest extends BaseListener {

    public GetClippingRequest(ResultListener8 listener) {
        super(listener);
    }

    public void notifyCouponsLoaded(ItemProvider coupons, ResultCallback2 request) {
        logResponse(new StringBuffer()
            .append("GetExistingClippingRequest: ")
            .append("coupons count - ")
            .append(coupons.getCount())
            .append(";")
            .toString());

        // The listener is cast to ResultListener8, the type the constructor takes; with a null
        // listener the response is only logged.
        if (listener != null) {   
            ((ResultListener8) listener).onResult(coupons, request);
        }
    }
    
    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException e, int n, Object data) {
        // Data is cast to ItemProvider and the request to ResultCallback2, so payloads of other
        // types throw ClassCastException here.
        if (status == 96) {
            notifyCouponsLoaded((ItemProvider) data, (ResultCallback2) request);
        } else {
            super.onRequestStatusUpdate(request, status, e, n, data);
        }
    }
    
}

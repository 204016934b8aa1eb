package analytics;

/**
 * Adapter for the coupon clipping request: status 94 carries the reply, which goes to the
 * caller's RequestDispatcher with the request that it answers.
 */
public class ClipCouponListener extends BaseListener {

    public ClipCouponListener(RequestDispatcher listener) {
        super(listener);
    }

    public void notifyCouponClipped(NamedEntity reply, FavoritesResponseListener request) {
        logResponse("ClipCouponRequest: reply received;");
        if (listener != null) {
            ((RequestDispatcher) listener).dispatch(reply, request);
        }
    }

    @Override
    public void onRequestStatusUpdate(com.jalnetec.core.NBRequest request, int status,
            com.jalnetec.core.NBException e, int n, Object data) {
        if (status == 94) {
            notifyCouponClipped((NamedEntity) data, (FavoritesResponseListener) request);
        } else {
            super.onRequestStatusUpdate(request, status, e, n, data);
        }
    }
}

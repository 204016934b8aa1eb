package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * The coupon clipping request: onResponse starts a ClipCouponRequest for the coupon; its reply
 * (status and description) goes to the dispatcher together with this request.
 */
public class FavoritesRequestTask extends AbstractRequest3 implements FavoritesResponseListener {
    RequestDispatcher dispatcher;

    public FavoritesRequestTask(RequestDispatcher dispatcher, NavSessionManager session) {
        super(dispatcher, session);
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResponse(MapObjectHolder coupon) {
        super.start(new ClipCouponRequest(coupon, this));
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode resultNode) {
        NBException error = null;
        try {
            reset();
            MarkerItem reply = new MarkerItem();
            reply.setStatus(XmlUtils.getStringOrEmpty(resultNode, "status"));
            reply.setDescription(XmlUtils.getStringOrEmpty(resultNode, "description"));
            dispatcher.dispatch(reply, this);
        } catch (Exception e) {
            error = new NBException(66, e);
        } finally {
            notifyCompletion(error);
        }
    }
}

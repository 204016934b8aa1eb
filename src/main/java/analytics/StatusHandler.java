/*
 * Handles a status request: it starts an EnrollLoyaltyRequest for a query and turns the reply's
 * status and description into a NamedEntity for the ResultListener3 callback.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class StatusHandler extends AbstractRequest3 implements StatusListener {
    ResultListener3 callback;
    EnrollLoyaltyRequest listener6;

    public StatusHandler(ResultListener3 callback, NavSessionManager session) {
        super(callback, session);
        this.callback = callback;
    }

    @Override
    public void onResult(GeocodeRequest2 queryRequest) {
        // listener6 keeps the started request, which is built with this handler passed to it.
        this.listener6 = new EnrollLoyaltyRequest(queryRequest, this);
        super.start(listener6);
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode resultNode) {
        NBException error = null;
        try {
            reset();
            NamedEntity entity = parseStatus(resultNode);
            callback.onResult(entity, this);
        } catch (Exception e) {
            error = new NBException(66, e);
        } finally {
            notifyCompletion(error);
        }
    }

    private NamedEntity parseStatus(XmlNode statusNode) {
        MarkerItem pair = new MarkerItem();
        pair.setStatus(XmlUtils.getStringOrEmpty(statusNode, "status"));
        pair.setDescription(XmlUtils.getStringOrEmpty(statusNode, "description"));
        return pair;
    }
}

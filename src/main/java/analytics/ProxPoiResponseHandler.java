/*
 * Starts a request for the given search params and turns its reply into a status-and-description
 * result for a ResultCallback, signalling completion once per reply.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class ProxPoiResponseHandler extends AbstractRequest3 implements
        ResultListener11 {

    ResultCallback callback;
    UnenrollLoyaltyRequest2 handler;

    public ProxPoiResponseHandler(ResultCallback callback,
    		NavSessionManager rm) {
        super(callback, rm);
        this.callback = callback;

    }

    private RequestData parseStatus(XmlNode node) {
        RouteRequestAdapter data = new RouteRequestAdapter();
        data.setStatus(XmlUtils.getStringOrEmpty(node, "status"));
        data.setDescription(XmlUtils.getStringOrEmpty(node, "description"));
        return data;
    }

    @Override
    public void onData(SearchRequest3 param) {
        // Keeps the started request in handler, with this object as its result listener.
        this.handler = new UnenrollLoyaltyRequest2(param, this);
        super.start(this.handler);
    }

    @Override
    public void onResult(RequestHandler4 session, XmlNode node) {
        // Any exception, including one thrown by the callback, ends in a single completion
        // carrying NBException 66 and returns early. An Error completes with null and is then
        // rethrown.
        try {
            super.reset();
            RequestData parsed = parseStatus(node);
            this.callback.onResult(parsed, this);
        } catch (Exception e) {
            // a failed parse completes the request with the error only
            super.notifyCompletion(new NBException(66, e));
            return;
        } catch (Error err) {
            super.notifyCompletion(null);
            throw err;
        }
        super.notifyCompletion(null);
    }
}

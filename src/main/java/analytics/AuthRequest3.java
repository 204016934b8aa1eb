/*
 * Runs one request through an AnalyticsEventsReporter session. When the server reply arrives, it
 * hands the query built by that session to the DataHandler listener and reports completion. The
 * requestInProgress flag blocks overlapping starts, and start must run before onResult or
 * cancelRequest because the session is created there.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class AuthRequest3 extends AbstractRequest2 implements ServerReplyListener {
    private AnalyticsEventsReporter session;

    public AuthRequest3(DataHandler listener, NavSessionManager manager) {
        super(listener, manager);
    }

    @Override
    public void onResult(RequestHandler4 req, XmlNode node) {
        try {
            // The flag is cleared before the listener is notified, so a listener may start a new
            // request from inside its callbacks.
            requestInProgress = false;
            ((DataHandler) listener).onData(session.buildQuery(), this);
            listener.onRequestComplete(this);
        } catch (Exception e) {
            Log2.log("Internal Exception on Auth Handling", 16777216L,
                    (byte) 2);
            Log2.logThrowable(e, 16777216L, (byte) 2);
            listener.onRequestError(new NBException(66, e), this);
        }
    }


    @Override
    public void start(RequestManager requestMgr) {
        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        if (requestMgr == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        // Each start creates a fresh session. Before the first start the session is null, and the
        // flag check in cancelRequest keeps it from being touched then.
        session = new AnalyticsEventsReporter(requestMgr, this);

        requestInProgress = true;
        listener.onRequestStart(this);
        session.execute();
    }

    @Override
    public void cancelRequest() {
        if (requestInProgress) {
            requestInProgress = false;
            session.cancel();
        }
    }

}

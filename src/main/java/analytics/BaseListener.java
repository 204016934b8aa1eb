package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Base of the adapters that the services report to: each subclass takes the statuses that carry
 * its results (turning them into calls on its own listener) and leaves the others to this class,
 * which hands them on to the listener: raw to one that takes status updates, as its callbacks to
 * a request listener.
 */
public class BaseListener implements IAppRequestListener {
    /** The caller's listener; subclasses cast it to the interface they report to. */
    protected Object listener;

    public BaseListener(Object listener) {
        this.listener = listener;
    }

    /** The statuses that the subclass does not take. */
    @Override
    public void onRequestStatusUpdate(NBRequest request, int status, NBException e, int detail, Object data) {
        forward(request, status, e, detail, data);
    }

    private void forward(NBRequest request, int status, NBException e, int detail, Object data) {
        if (listener instanceof IAppRequestListener) {
            ((IAppRequestListener) listener).onRequestStatusUpdate(request, status, e, detail, data);
        } else if (listener instanceof com.jalnetec.core.BaseListener && status >= 5 && status <= 10) {
            // the statuses that DispatchingRequestListener3 puts for each call of a request's listener
            com.jalnetec.core.BaseListener l = (com.jalnetec.core.BaseListener) listener;
            switch (status) {
                case 5: l.onRequestStart(request); break;
                case 6: l.onRequestCancelled(request); break;
                case 7: l.onRequestProgress(detail, request); break;
                case 8: l.onRequestTimedOut(request); break;
                case 9: l.onRequestComplete(request); break;
                default: l.onRequestError(e, request);
            }
        } else {
            log("status " + status + (e != null ? " error " + e : ""));
        }
    }

    protected void log(String message) {
        Log2.log(getClass().getName() + ": " + message, 1024L, (byte) 4);
    }

    protected void logMessage(String message) {
        log(message);
    }

    protected void logResponse(String message) {
        log(message);
    }
}

package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;

import tellanex.AppRequestListenerAdapter;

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
        } else if (listener instanceof NBRequestListener) {
            // start, cancel, progress, time-out, completion and error reach its callbacks
            new AppRequestListenerAdapter((NBRequestListener) listener).onRequestStatusUpdate(request, status, e, detail, data);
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

package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * This class handles a user authentication request and reports the result
 * to its AuthCallback.
 * 
 */
public class AuthRequestHandler extends AsyncRequest2 implements ContentListener{

    /**
     * True from handle() until a terminal callback or cancelRequest; while it is set, handle()
     * throws.
     */
    private boolean requestInProgress;

    private AuthRequest2 activeRequest;

    private AuthCallback listener;

    /**
     * Creates a new AuthRequestHandler and associates it with the given
     * AuthCallback and NavSession.
     * 
     * @param l
     *            The AuthCallback handling for this authentication request.
     * @param ns
     *            The NavSession associated with this authentication request.
     * @throws IllegalArgumentException
     *             The exception thrown when the input parameters are invalid.
     */
    public AuthRequestHandler(AuthCallback l, NavSessionManager ns) {
        // The session is checked here but not kept.
        if (l == null || ns == null || !ns.isValid()) {
            throw new IllegalArgumentException(
                    "Input parameter(s) are invalid");
        }
        listener = l;

    }

    public void clearState() {
    }

    /**
     * Starts the process of handling the authentication request.
     * 
     * @param r
     *            The authentication request.
     * @throws IllegalStateException
     *             If another request is in progress.
     * @throws IllegalArgumentException
     *             If the request is null.
     */
    @Override
    public void handle(LicenseRequest3 r) {
        // The busy check runs first, so a null request while busy gets IllegalStateException.
        if (requestInProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        if (r == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
        activeRequest = new AuthRequest2(r, this);
        // Set before the listener hears of the start, so a handle() call made from onRequestStart
        // is rejected.
        requestInProgress = true;
        listener.onRequestStart(this);
        activeRequest.start();

    }

    @Override
    public void onStarted(RequestHandler4 handler) {
        // This callback ends the request and reports it to the listener as cancelled.
        requestInProgress = false;
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(RequestHandler4 handler, int type) {
        listener.onRequestProgress(type, this);

    }

    @Override
    public void onError(RequestHandler4 handler, NBException exception) {
        requestInProgress = false;
        listener.onRequestError(exception, this);
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode data) {
        // Any failure while building the result or inside the listener is logged and passed on as
        // an NBException with code 66; the flag is cleared first, so that path also leaves the
        // handler reusable.
        try {
            requestInProgress = false;
            listener.onAuth(activeRequest.buildQuery(), this);
            listener.onRequestComplete(this);
        } catch (Exception e) {
            Log2.log("Internal Exception on Auth Handling",
                    8388608L, (byte) 2);
            Log2.logThrowable(e, 8388608L, (byte) 2);
            listener.onRequestError(new NBException(66, e),
                    this);
        }
    }

    @Override
    public void onCompleted(RequestHandler4 handler) {
        requestInProgress = false;
        // Completion is reported to the listener as a time-out.
        listener.onRequestTimedOut(this);
    }

    @Override
    public void cancelRequest() {
        // activeRequest is always set while the flag is true, because handle() assigns it before
        // setting the flag.
        if (requestInProgress) {
            requestInProgress = false;
            activeRequest.cancel();
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return requestInProgress;
    }
}

package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * This handler controls the request.
 * Its job includes submitting the request and canceling it,
 * forwarding the events to the listener.
 * 
 */
public class ProfileRequestHandler extends RequestCallback2 
    implements ContentListener  {

    private ProfileListener2 listener;
    private ProfileHandler activeRequest;
    private boolean busy;

    /**
     * Constructor
     * 
     * @param listener
     *            request listener
     * @param manager
     *            session manager
     */
    public ProfileRequestHandler(ProfileListener2 listener,
            NavSessionManager manager) {
        // The manager is only validated here and is not kept.
        if (listener == null || manager == null||!manager.isValid()) {
            throw new IllegalArgumentException("Input parameter is invalid");
        }

        this.listener = listener;
    }

    /**
     * Submit the request to server
     * 
     * @param query
     * @exception IllegalArgumentException
     *                if the input parameter is invalid
     * @exception IllegalStateException
     *                if another request is in progress
     */
    @Override
    public void handleResult(Preferences2 query) {
        // One request at a time. busy is checked before the argument, so a null query during a
        // request gets IllegalStateException.
        if (busy) {
            throw new IllegalStateException("Another request is in progress");
        }

        if (query == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        this.activeRequest = new ProfileHandler(query, this);
        // busy is set before onRequestStart and start, so a handleResult call made from inside the
        // listener is rejected.
        this.busy = true;
        listener.onRequestStart(this);
        this.activeRequest.start();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Forwards to listener
    // //////////////////////////////////////////////////////////////////////////
    
    /**
     * @see ContentListener#onStarted(RequestHandler4)
     */
    @Override
    public void onStarted(RequestHandler4 handler) {
        this.busy = false;
        listener.onRequestCancelled(this);
    }
 
    /**
     * @see ContentListener#onProgress(RequestHandler4, int)
     */
    @Override
    public void onProgress(RequestHandler4 handler, int percent) {
        listener.onRequestProgress(percent, this);
    }

    /**
     * @see ContentListener#onError(RequestHandler4, NBException)
     */
    @Override
    public void onError(RequestHandler4 handler, NBException error) {
        // An error ends the request, so a new one may be submitted.
        this.busy = false;
        listener.onRequestError(error, this);
    }

    /**
     * @see ContentListener#onResult(RequestHandler4, XmlNode)
     */
    @Override
    public void onResult(RequestHandler4 handler, XmlNode root) {
        try {
            // busy is cleared before the callbacks, so the listener may submit a new request from
            // within them.
            busy = false;
            listener.onProfile(activeRequest.buildQuery(), this);
            listener.onRequestComplete(this);
        } catch (Exception e) {
            // Failures in buildQuery or in the listener are logged and reported as NBException
            // code 66. If onProfile throws, onRequestComplete is skipped.
            Log2.log("Internal exception on Profile handling",
                    1073741824L, (byte) 2);
            Log2.logThrowable(e, 1073741824L, (byte) 2);
            listener.onRequestError(
                new NBException(66, e), this);
        }

    }

    /**
     * @see ContentListener#onCompleted(RequestHandler4)
     */
    @Override
    public void onCompleted(RequestHandler4 handler) {
        this.busy = false;
        listener.onRequestTimedOut(this);
    }
    

    /**
     * Cancels the active request, if any.
     */
    @Override
    public void cancelRequest() {
        // Does nothing when idle. busy is cleared before cancel, so callbacks raised during cancel
        // see the handler as idle.
        if (busy) {
            this.busy = false;
            this.activeRequest.cancel();
        }
    }

    /**
     * @return true if a request is in progress
     */
    @Override
    public boolean isRequestInProgress() {
        return this.busy;
    }
}

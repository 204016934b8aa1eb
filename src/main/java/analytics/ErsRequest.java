package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

/**
 * Runs one ERS request at a time and passes each outcome to the listener. inProgress blocks a
 * second handle call.
 */
public class ErsRequest extends RequestFactory6 implements ContentListener, com.jalnetec.core.NBError {
    private boolean inProgress;
    private ErrorResponseHandler errorHandler;
    private ErsInformationListener listener;

    /**
     * Instantiates an object of this class to process ERS requests.
     * The results are reported to the given
     * <code>ErsInformationListener</code>.
     * @param  listener <code>ErsInformationListener</code> callback.
     * @param  sessionManager NavSessionManager instance.
     * @exception IllegalArgumentException when input parameter is invalid
     * @see ErsInformationListener
     */
    public ErsRequest(ErsInformationListener listener, NavSessionManager sessionManager) {
        // The session manager is only checked here, not stored.
        if (listener == null || sessionManager == null || !sessionManager.
                isValid()) {
            throw new IllegalArgumentException("Input parameter is invalid");
        }
        this.listener = listener;
    }

    /**
     * Starts processing the given <code>MessageList</code>. The ERS information
     * is delivered via method <code>onERSInformation</code> in callback.
     * This is an asynchronous call.
     * @param  messages The <code>MessageList</code> object to use.
     * @exception IllegalStateException when another request is in progress.
     * @exception IllegalArgumentException when input parameter is invalid.
     */
    @Override
    public void handle(MessageList messages) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }

        if (messages == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        // inProgress is set before onRequestStart, so a handle call made from inside the listener
        // is rejected.
        errorHandler = new ErrorResponseHandler(messages, this);
        inProgress = true;
        listener.onRequestStart(this);
        errorHandler.start();
    }

    @Override
    public void onStarted(RequestHandler4 handler) {
        // Clears inProgress so a new request can start, and reports the request as cancelled.
        inProgress = false;
        listener.onRequestCancelled(this);
    }

    @Override
    public void onProgress(RequestHandler4 handler, int progressPercentage) {
        listener.onRequestProgress(progressPercentage, this);
    }

    @Override
    public void onError(RequestHandler4 handler, NBException exception) {
        inProgress = false;
        listener.onRequestError(exception, this);
    }

    @Override
    public void onResult(RequestHandler4 handler, XmlNode result) {
        try {
            inProgress = false;
            // The listener gets the parsed ERS information, not the XML node. An exception from that call
            // or from the listener is reported as error 66, with inProgress already cleared.
            listener.onERSInformation(errorHandler.getError(), this);
            listener.onRequestComplete(this);
        } catch (Exception e) {
            Log2.log("Internal exception on ERS handling", 1073741824L, (byte) 2);
            Log2.logThrowable(e, 1073741824L, (byte) 2);
            listener.onRequestError(new NBException(66, e), this);
        }
    }

    @Override
    public void onCompleted(RequestHandler4 handler) {
       
        // Clears inProgress and reports a timeout to the listener.
        inProgress = false;
        listener.onRequestTimedOut(this);
    }

    /**
     * Attempts to cancel the request currently in progress.
     */
    @Override
    public void cancelRequest() {
        // Does nothing when idle. The flag is cleared before cancel, so callbacks raised during
        // cancel see no request in progress.
        if (inProgress) {
            inProgress = false;
            errorHandler.cancel();
        }
    }

    /**
     * Signals to the caller whether there is a request that
     * is being processed. Only one request can be processed
     * at any given time.
     * @return <code>true</code> if there is a request currently
     *         in progress, <code>false</code> otherwise.
     */
    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}

package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.NBRequest;

/**
 * Interface for retrieval of map information from the server.
 */
public class MetadataRequest implements NBRequest, ContentListener {
    protected boolean inProgress;
    protected MetadataSourceRequest request;
    protected MetadataSourceListener observer;

    /**
     * Constructor for Metadata Request 
     */
    public MetadataRequest(MetadataSourceListener observer, NavSessionManager navSession) {
        if(observer == null || navSession == null || !navSession.isValid()) {
            throw new IllegalArgumentException("Input parameter is invalid"); //$NON-NLS-1$
        }
        this.observer = observer;
    }

    /**
     * The factory method to create an instance of MetadataRequest
     * 
     * @param observer The request observer to get the callback of the status of this request.
     * @param navSession The navigation session to communicate with the server.
     * 
     * @return The created instance of this request.
     */
    public static MetadataRequest create(MetadataSourceListener observer, NavSessionManager navSession) {
        return new MetadataRequest(observer, navSession);
    }

    /**
     * Starts a Metadata Request
     * <p>
     * This call is buts an asynchronous requests to retrieve metadata from the server. 
     * Immediately after it is called if the request footprint is valid, if you had not already
     * started a Metadata Request and if there are no resource constraints
     * <code>RequestObserver.onRequestStart()</code> will be called to indicate that the request was successfully initiated.
     * <p>
     * If callback to <code>RequestObserver.onRequestStart()</code> has been received, 
     * you will always get either an error, complete, cancel or a timeout callback.
     * 
     * @param params of metadata request.
     */
    public void start(MetadataSourceData params) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress"); //$NON-NLS-1$
        }
        if(params == null)
            throw new IllegalArgumentException("Invalid input parameter"); //$NON-NLS-1$
        request = new MetadataSourceRequest(params, this);
        inProgress = true;
        observer.onRequestStart(this);
        request.start();
    }

    /** {@inheritDoc} */
    @Override
    public void onStarted(RequestHandler4 request) {
        inProgress = false;
        observer.onRequestCancelled(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onProgress(RequestHandler4 request, int percentComplete) {
        observer.onRequestProgress(percentComplete, this);
    }

    /** {@inheritDoc} */
    @Override
    public void onError(RequestHandler4 request, NBException error) {
        inProgress = false;
        observer.onRequestError(error, this);
    }

    /** {@inheritDoc} */
    @Override
    public void onResult(RequestHandler4 request, XmlNode response) {
        try {
            inProgress = false;
            observer.onResult(this.request.buildQuery(), this);
            observer.onRequestComplete(this);

        } catch (Exception exp) {
            if (SdkConfig2.enableNavigation) {
                Log2.log(
                        "MSH Internal exception on MetadataSource handling", 0x1000000000L, (byte) 2); //$NON-NLS-1$
                Log2.logThrowable(exp, 0x1000000000L, (byte) 2);
            }
            observer.onRequestError(new NBException(66, exp), this);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCompleted(RequestHandler4 request) {
        inProgress = false;
        observer.onRequestTimedOut(this);
    }

    /**
     * Cancels a Metadata Request
     * <p>
     * Invoking this method will cause a previously initiated Metadata Request to 
     * unconditionally no longer service the request and thown out any results received. 
     * Once the request has been turned into an inactive state, the request observer will 
     * be notified by a call to <code>RequestObserver.onRequestCancelled()</code>
     */
    @Override
    public void cancelRequest() {
        if (inProgress) {
            inProgress = false;
            request.cancel();
        }
    }

    /**
     * Check if a operation is in progress
     * <p>
     * A request is considered to be in progress if a call has been made to start that request. 
     * All requests regardless of their status are in an inactive state be default.
     * Only one request may be in an active state at a time. If a request made by an MetadataRequest
     * is active and an effort is made to execute an application initiated request via this 
     * MetadataRequest then a <code>java.lang.IllegalStateException</code> is thrown.
     * A request becomes active when a request starts by being initiated to be serviced over 
     * the network. A request will no longer be in an active state when it has been terminated 
     * by any means; when the request completes, a error occurs, or it is cancelled.
     * 
     * 
     * @return <code>true</code> if a operation is in progress, <code>false</code> otherwise
     */
    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}

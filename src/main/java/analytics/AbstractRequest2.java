package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequestListener;
import com.jalnetec.core.NavSessionManager;

public abstract class AbstractRequest2 extends AbstractRequest implements ContentListener {

    /**
     * Flag helping to determine if a request is being performed 
     */
    protected boolean requestInProgress;
    
    /**
     * The result listener.
     */
    protected NBRequestListener listener;
    
    /**
     * The request constructor
     */
    public AbstractRequest2(NBRequestListener listener, NavSessionManager contextMgr) {
        super();
        if (listener == null || contextMgr == null || !contextMgr.isValid()) {
            throw new IllegalArgumentException("Input parameter(s) are invalid");
        }
        this.listener = listener;
    }
    
    public void reset() {
    }
    
    @Override
    public void onStarted( RequestHandler4 sender ) {
        requestInProgress = false;
        listener.onRequestCancelled(this);
    }
    
    @Override
    public void onProgress( RequestHandler4 sender, int percent ) {
        listener.onRequestProgress(percent, this);
    }
    
	/**
	 * Handle error encountered.
	 * 
	 * @param sender the request generated the error.
	 * @param e the <code>NBException</code> occurred during the request.
	 */
    @Override
    public void onError( RequestHandler4 sender, NBException e ) {
        requestInProgress = false;
        listener.onRequestError(e, this);
    }

	/**
	 * Handle request timeout.
	 * 
	 * @param sender the request sender
	 */
    @Override
    public void onCompleted( RequestHandler4 sender ) {
        requestInProgress = false;
        listener.onRequestTimedOut(this);    
    }
    
    /**
     * Return whether a request is in progress or not.
     *  
     * @return whether a request is in progress or not.
     */
    @Override
    public boolean isRequestInProgress() {
        return requestInProgress;
    }
}

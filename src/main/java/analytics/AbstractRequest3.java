/*
 * Tracks one outstanding clipping request at a time and relays its life cycle to a BaseListener.
 * start refuses a second request while inProgress is set, stores the request, tells the listener
 * it started and then runs execute. The ContentListener callbacks, cancelRequest and reset each
 * clear inProgress so that another start can follow. notifyCompletion reports an error when it is
 * given an exception and a completion otherwise.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.Request;
import com.jalnetec.core.BaseListener;

public abstract class AbstractRequest3 implements Request, ContentListener {
    ClippingRequestBase currentRequest = null;
    protected boolean inProgress = false;
    NavSessionManager context = null;
    BaseListener listener = null;

	public AbstractRequest3(BaseListener listener, NavSessionManager context) {
		this.listener = listener;
		this.context = context;
	}
	
	public ExhaustionState parseState(XmlNode response) {		
		XmlNode node = XmlElementUtil.getChild(response, "iter-result");
		
		return ExhaustionState.parse(node);
	}
	
	public void reset() {
		inProgress = false;
	}
	
	public void notifyCompletion(NBException nbe) {
		if (nbe != null) {
			listener.onRequestError(nbe, this);
		}
		else {
			listener.onRequestComplete(this);
		}
	}

  /**
   * Precondition: inProgress must be false, or an IllegalStateException is thrown. The flag is set
   * before onRequestStart runs, so a listener that calls start again from there gets the
   * exception. A null request still leaves the object busy until reset, cancelRequest or a
   * callback clears the flag.
   */
  public void start(ClippingRequestBase request) {
	  if (inProgress) {
		  throw new IllegalStateException("Another request is in progress.");
	  }
	  inProgress = true;
	  currentRequest = request; 
	  listener.onRequestStart(this);

	  if (currentRequest != null ) {
		  currentRequest.execute();
	  }
  }
  
  @Override
  public void onStarted(RequestHandler4 rh) {
	  inProgress = false;
	  listener.onRequestCancelled(this);
  }
  
  @Override
  public void onProgress(RequestHandler4 rh, int streamSize) {
	  listener.onRequestProgress(streamSize, this);
  }
  
  @Override
  public void onError(RequestHandler4 rh, NBException error) {
	  inProgress = false;
	  listener.onRequestError(error, this);
  }
  
  @Override
  public void onCompleted(RequestHandler4 rh) {
	  inProgress = false;
	  listener.onRequestTimedOut(this);
  }
  
  @Override
  public void cancelRequest() {
	  // The stored request is cancelled and dropped only when one is running; the flag is cleared
	  // in every case, so a call while idle only resets it.
	  if (inProgress && currentRequest != null) {
		  currentRequest.cancel();
		  currentRequest = null;
	  }
	  inProgress = false;
  }
  
  @Override
  public boolean isRequestInProgress() {
	  return inProgress;
  }
}

/*
 * Adapts status updates from the dispatcher into calls on a single NBRequestListener:
 * onRequestStatusUpdate picks a notify method by code, and each notify method passes an event name
 * to log and then forwards the request. The listener is fixed at construction and may be null, in
 * which case nothing is forwarded.
 */
package tellanex;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;
import com.jalnetec.core.NBRequestListener;
import analytics.ErrorLogger;

public class AppRequestListenerAdapter
  implements IAppRequestListener
{
  protected NBRequestListener listener;
  protected ErrorLogger logger;
  
  public AppRequestListenerAdapter(NBRequestListener paramListener)
  {
    // A null listener is allowed; every notify method checks for it before forwarding.
    this.listener = paramListener;
  }
  
  /**
   * Empty here, so the event names the notify methods pass are dropped unless a subclass overrides
   * it.
   */
  protected void log(String message) {}
  
  protected void notifyCancelled(NBRequest paramRequest)
  {
    log("APP: Request cancelled posted");
    if (this.listener != null) {
      this.listener.onRequestCancelled(paramRequest);
    }
  }
  
  protected void notifyComplete(NBRequest paramRequest)
  {
    log("APP: Request complete event posted");
    if (this.listener != null) {
      this.listener.onRequestComplete(paramRequest);
    }
  }
  
  protected void notifyError(NBException paramNBException, NBRequest paramRequest)
  {
    log("APP: Request error event posted");
    if (this.listener != null) {
      this.listener.onRequestError(paramNBException, paramRequest);
    }
  }
  
  /**
   * percentage is forwarded as given, without any range check.
   */
  protected void notifyProgress(int percentage, NBRequest paramRequest)
  {
    log("APP: Request progress event posted");
    if (this.listener != null) {
      this.listener.onRequestProgress(percentage, paramRequest);
    }
  }
  
  protected void notifyStart(NBRequest paramRequest)
  {
    log("APP: Request start event posted");
    if (this.listener != null) {
      this.listener.onRequestStart(paramRequest);
    }
  }
  
  protected void notifyTimedOut(NBRequest paramRequest)
  {
    log("APP: Request timed out event posted");
    if (this.listener != null) {
      this.listener.onRequestTimedOut(paramRequest);
    }
  }
  
  @Override
  public void onRequestStatusUpdate(NBRequest paramRequest, int requestStatus, NBException paramNBException, int percentage, Object responseObject)
  {
    // Codes 5 to 10 map to start, cancelled, progress, timed out, complete and error, and any
    // other code is ignored. Only progress uses percentage, and only error uses the exception.
    switch (requestStatus)
    {
    // Codes below 5 or above 10 land here and are dropped without any call to log.
    default: 
      return;
    case 5: 
      notifyStart(paramRequest);
      return;
    case 6: 
      notifyCancelled(paramRequest);
      return;
    case 7: 
      notifyProgress(percentage, paramRequest);
      return;
    // Case order does not matter: each case returns, so no code falls through to the next.
    case 10: 
      notifyError(paramNBException, paramRequest);
      return;
    case 9: 
      notifyComplete(paramRequest);
      return;
    case 8: 
      notifyTimedOut(paramRequest);
      return;
    }
  }
}

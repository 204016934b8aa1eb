/*
 * Turns each request lifecycle callback (start, progress, cancel, timeout, complete and error)
 * into an event posted to the NBDispatcher singleton. Each event carries a distinct integer code
 * and names this listener as its source. Status updates are the only callbacks that skip the
 * dispatcher; they go straight to the wrapped listener.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

/**
 * Posts request events to the NBDispatcher; status updates go straight
 * to the delegate.
 */
public class DispatchingRequestListener3 implements IAppRequestListener {

  protected IAppRequestListener delegate;

  protected DispatchingRequestListener3(IAppRequestListener l) {
    delegate = l;
  }

  public void onRequestCancelled(NBRequest request) {
    (NBDispatcher.getDispatcher()).putNBRequestEvent(request, this,
        6);

  }

  public void onRequestComplete(NBRequest request) {
    (NBDispatcher.getDispatcher()).putNBRequestEvent(request, this,
        9);

  }

  /**
   * Error and progress events carry one extra argument, the exception or the progress value, after
   * the event code.
   */
  public void onRequestError(NBException arg0, NBRequest request) {
    (NBDispatcher.getDispatcher()).putNBRequestEvent(request, this,
        10, arg0);

  }

  public void onRequestProgress(int arg0, NBRequest request) {
    (NBDispatcher.getDispatcher()).putNBRequestEvent(request, this,
        7, arg0);

  }

  public void onRequestStart(NBRequest request) {
    (NBDispatcher.getDispatcher()).putNBRequestEvent(request, this,
        5);

  }

  @Override
  public void onRequestStatusUpdate(NBRequest arg0, int arg1, NBException arg2, int arg3, Object arg4) {
    // Runs on the caller's thread, and the constructor does not check the delegate.
    delegate.onRequestStatusUpdate(arg0, arg1, arg2, arg3, arg4);
  }

  public void onRequestTimedOut(NBRequest request) {
    (NBDispatcher.getDispatcher()).putNBRequestEvent(request, this,
        8);

  }

}

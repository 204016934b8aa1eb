/*
 * Runs one license query at a time for a LicenseListener and relays the progress, errors and
 * result of the underlying LicenseRequest2. handleResult starts the request and sets inProgress,
 * and the result, error, start and completion callbacks clear the flag before they notify the
 * listener. onStarted reaches the listener as a cancellation and onCompleted as a time-out.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

public class LicenseRequest4 extends NavRequest3 implements ContentListener
{

  private boolean               inProgress;
  private LicenseRequest2 activeRequest;
  private LicenseListener             listener;

  /**
   * The context is only checked, never stored; the listener and context must both be non-null and
   * the context valid.
   */
  public LicenseRequest4(LicenseListener listener, NavSessionManager context)
  {
    if (listener != null && context != null && context.isValid())
    {
      this.listener = listener;
    }
    else
    {
      throw new IllegalArgumentException("Input parameter(s) are invalid");
    }
  }

  public void handleResult(ServiceRequest request)
  {
    // A second start while one is running is rejected before the argument is even checked for
    // null.
    if (inProgress)
    {
      throw new IllegalStateException("Another request is in progress");
    }
    else if (request == null)
    {
      throw new IllegalArgumentException("Invalid input parameter");
    }
    else
    {
      activeRequest = new LicenseRequest2(request, this);
      // The flag is set before the listener hears of the start and before the request runs, so a
      // callback that arrives during start already sees it set.
      inProgress = true;
      listener.onRequestStart(this);
      activeRequest.start();
    }
  }

  public void onStarted(RequestHandler4 cjm)
  {
    inProgress = false;
    listener.onRequestCancelled(this);
  }

  public void onProgress(RequestHandler4 cjm, int percentage)
  {
    listener.onRequestProgress(percentage, this);
  }

  public void onError(RequestHandler4 cjm, NBException e)
  {
    inProgress = false;
    listener.onRequestError(e, this);
  }

  public void onResult(RequestHandler4 cjm, XmlNode result)
  {
    try
    {
      inProgress = false;
      // The licenses come from the active request's buildQuery, not from the result node passed
      // in. An exception there or in the listener is logged and then reported as error code 66.
      listener.onLicenses(activeRequest.buildQuery(), this);
      listener.onRequestComplete(this);
    }
    catch (Exception e)
    {
      Log2.log("Internal Exception on License Handling",
                      8589934592L,
                      (byte) 2);
      Log2.logThrowable(e, 8589934592L,
                        (byte) 2);
      listener
          .onRequestError(new NBException(66, e), this);
    }
  }

  public void onCompleted(RequestHandler4 cjm)
  {
    inProgress = false;
    listener.onRequestTimedOut(this);
  }

  public void cancelRequest()
  {
    if (inProgress)
    {
      // The flag is cleared first, so a second cancel does nothing.
      inProgress = false;
      activeRequest.cancel();
    }
  }

  public boolean isRequestInProgress()
  {
    return inProgress;
  }
}

/*
 * An abstract request whose factory checks the listener and the session context and always returns
 * an AsrRequestHandler. Callers start it with a RequestConfig2, can cancel it, and can poll
 * whether it is still running.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.NBRequest;

public abstract class ServiceRequest4 implements NBRequest
{
  protected ServiceRequest4()
  {
  }

  public static ServiceRequest4 create(ResultListener13 callback,
                                       NavSessionManager nsm)
  {
    if (callback == null)
    {
      throw new IllegalArgumentException("listener can't be null");
    }
    // A null or invalid context throws, but only after the listener check has passed.
    if (nsm == null || !nsm.isValid())
    {
      throw new IllegalArgumentException("invalid context");
    }
    return new AsrRequestHandler(callback, nsm);
  }

  public abstract void start(RequestConfig2 param);

  public abstract void cancelRequest();

  public abstract boolean isRequestInProgress();
}

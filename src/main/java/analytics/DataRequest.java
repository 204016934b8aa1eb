/*
 * Abstract entry point for a request whose factories check their arguments and always return an
 * MdnRequest. The one-argument create takes its context from the SdkRuntime singleton and then
 * runs the same checks. Callers then use send with a client token and parameters, process, or
 * cancel.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class DataRequest
{
  protected DataRequest()
  {
  }

  public static DataRequest create(NavSessionManager manager,
                                   RequestListener3 callback)
  {
    if (callback == null)
    {
      throw new IllegalArgumentException("listener is null");
    }
    // Checked after the listener, so a null listener is reported even when the context is also
    // bad.
    if (manager == null || !manager.isValid())
    {
      throw new IllegalArgumentException("context is null or invalid");
    }
    return new MdnRequest(manager, callback);
  }

  public static DataRequest create(RequestListener3 callback)
  {
    return create(SdkRuntime.getInstance().getContext(), callback);
  }

  public abstract boolean send(String clientToken, RequestInfo params);

  public abstract void process(ServiceRequest2 request);

  public abstract void cancel();

}

package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.RequestHandler;

public abstract class RequestFactory6
  implements RequestHandler
{
  protected RequestFactory6() {}
  
  /**
   * Returns the ErsRequest implementation, bound to this listener and session manager.
   */
  public static RequestFactory6 create(ErsInformationListener listener, NavSessionManager navSessionManager)
  {
    return new ErsRequest(listener, navSessionManager);
  }
  
  public abstract void handle(MessageList messages);
}

/*
 * Abstract request handler whose factory, create, always returns an AuthRequestHandler built from
 * the given callback and session manager.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;
import com.jalnetec.core.RequestHandler;

public abstract class AsyncRequest2 implements RequestHandler {
  protected AsyncRequest2() {}

  public static AsyncRequest2 create(AuthCallback callback, NavSessionManager sessionManager) {
    return new AuthRequestHandler(callback, sessionManager);
  }
  public abstract void handle(LicenseRequest3 licenseRequest);
}

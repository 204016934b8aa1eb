/*
 * Abstract request type whose create factory checks that the session is non-null and valid, then
 * that the callback is non-null, and only then builds a FuelSearchRequest2; subclasses implement
 * deliver.
 */
package analytics;

import com.jalnetec.core.NavSessionManager;

public abstract class AsyncRequest3 extends AbstractNavRequest2 {
  protected AsyncRequest3() {
    super();
  }

  public static AsyncRequest3 create(ResultCallback3 callback, NavSessionManager session) {
    if (session == null || !session.isValid()) {
      throw new IllegalArgumentException("Invalid Context");
    }
    if (callback == null) {
      throw new IllegalArgumentException("listener cannot be null");
    }
    return new FuelSearchRequest2(callback, session);
  }

  public abstract void deliver(StringRequest request);
}

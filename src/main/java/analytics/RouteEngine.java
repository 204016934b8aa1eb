/*
 * Abstract route processor whose factory returns a RouteEngineImpl only when both arguments are
 * non-null and the session reports itself valid, and otherwise throws IllegalArgumentException.
 */
package analytics;

import com.jalnetec.core.NavComponent;
import com.jalnetec.core.NavSessionManager;

public abstract class RouteEngine implements NavComponent {
   protected RouteEngine() {
   }

   public static RouteEngine create(SyncListener3 config, NavSessionManager session) {
      if (config != null && session != null && session.isValid()) {
         return new RouteEngineImpl(config);
      } else {
         throw new IllegalArgumentException("Invalid input parameter");
      }
   }

   public abstract void process(RouteArray route);
}

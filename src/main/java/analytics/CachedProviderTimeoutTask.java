/*
 * Fires when the cached provider's timeout elapses, reporting its last fix or an error.
 */
package analytics;

import java.util.TimerTask;

public class CachedProviderTimeoutTask extends TimerTask{
    final CachedLocationProvider owner;
    public CachedProviderTimeoutTask (CachedLocationProvider owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
      owner.cancelTimeout3();
      // Set before handleError, which reports and stops only when failed is true and caching is
      // enabled.
      owner.failed = true;
      if(owner.lastFix != null) {
          owner.notifyLocation(owner.lastFix);
      }
      else {
          owner.handleError(9031);
      }
    }
}

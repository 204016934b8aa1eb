/*
 * Registers a continuous location listener, but only when LocationProvider2.getInstance(null)
 * returns an instance without throwing. If registration fails, the listener receives error 9031
 * and start returns false.
 */
package analytics;

public class GuardedRouteRequest extends AbstractLocationProvider {

  public GuardedRouteRequest(LocationListener2 l) {
    super(l);
    // The timeout is seeded from the superclass's maximum retry count.
    this.timeout = super.getMaxRetries();
  }

  private boolean hasLicense() {
    boolean hasLicense = false;
    try {
      if (LocationProvider2.getInstance(null) != null) {
        hasLicense = true;
      }
    } catch (Exception e) {
      // ignore
    }
    return hasLicense;
  }

  @Override
  public boolean start() {
    // This is set to true before any checks, so it stays true even when start returns false.
    repeating = true;
    boolean valid = hasLicense();
    if (valid) {
      LocationProvider2 provider = LocationProvider2.getInstance(null);
      if (provider == null ||
          !provider.addContinuousListener(this.listener)) {
        valid = false;
        if (listener != null) {
          listener.onLocationError(9031);
        }
      } else {
        valid = true;
      }

    }
    return valid;
  }
}

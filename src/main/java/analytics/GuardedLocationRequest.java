package analytics;

public class GuardedLocationRequest extends AbstractLocationProvider {

    private LocationListener2 validated;

    public GuardedLocationRequest(LocationListener2 listener) {
        super(listener);
        validated = new LocationListenerAdapter(this);
        timeout = super.getSatelliteMode();
    }

    /**
     * True only when a provider instance is returned without throwing. Any exception counts as
     * unavailable.
     */
    private boolean isServiceAvailable() {
        boolean avail = false;
        try {
            if (LocationProvider2.getInstance((NetworkConfig) null) != null) {
                avail = true;
            }
        } catch (Exception ex) {
            // do nothing
        }
        return avail;
    }

    @Override
    public boolean start() {
        // When no provider is available, start returns false without notifying the listener.
        boolean ok = isServiceAvailable();
        if (ok) {
            useCache = true;
            // The timeout starts before the listener is registered.
            startTimeout();
            LocationProvider2 lp = LocationProvider2.getInstance((NetworkConfig) null);
            // a missing provider or a refused listener is reported as an error
            if (lp == null || !lp.addOneShotListener(validated, getSatelliteMode())) {
                cancelTimeout();
                if (listener != null) {
                    int maperror = ServiceException.mapErrorCode(9030);
                    listener.onLocationError(maperror);
                }
                ok = false;
            }
        }
        return ok;
    }

    /** Keeps the fix that came in, with the time it arrived. */
    void applyFix(SegmentStats fix) {
        fixTime = System.currentTimeMillis();
        lastFix = fix;
    }

    /** Hands the kept fix to the listener: no timeout is pending any more. */
    void dispatch() {
        cancelTimeout();
        notifyLocation(lastFix);
    }

    @Override
    public boolean stop() {
        // Removes the listener even if start failed or never ran, then defers to the base stop.
        LocationProvider2 lp = LocationProvider2.getInstance((NetworkConfig) null);
        if (lp != null) {
            lp.removeListener(validated);
        }
        return super.stop();
    }

}

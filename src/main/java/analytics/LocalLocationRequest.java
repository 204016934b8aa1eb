/*
 * One-shot location request served by the shared LocationProvider2. start registers an adapter as
 * a one-shot listener with a timeout, and the adapter calls back into deliverFix and
 * notifyListener.
 */
package analytics;

public class LocalLocationRequest extends AbstractLocationProvider {
    private LocationListener2 locationListener;
    boolean active;

    public LocalLocationRequest(LocationListener2 listener) {
        super(listener);
        this.active = false;
        this.locationListener = new LocationListenerAdapter4(this);
        this.timeout = super.getMaxRetries();
    }

    /**
     * Returns true unless looking up the provider instance throws; a null instance still counts as
     * present, and start checks for null itself.
     */
    private boolean hasProvider() {
        boolean provider = false;
        try {
            if (LocationProvider2.getInstance(null) != null) {
                LocationProvider2.getInstance(null);
            }
            provider = true;
        } catch (Exception e) {
        }
        return provider;
    }

    @Override
    public boolean start() {
        // Marks the request non-repeating. If the provider is null or refuses the listener, the
        // listener gets error 9031 and false is returned.
        boolean started = false;
        this.repeating = false;
        if (hasProvider()) {
            LocationProvider2 provider = LocationProvider2.getInstance(null);
            if (provider != null && provider.addOneShotListener(this.locationListener, this.timeout)) {
                started = true;
            } else if (this.listener != null) {
                this.listener.onLocationError(9031);
                started = false;
            } else {
                started = false;
            }
        }
        return started;
    }

    /** Keeps the fix of this one-shot request with its arrival time; no timeout is pending any more. */
    void deliverFix(SegmentStats fix) {
        cancelTimeout();
        fixTime = System.currentTimeMillis();
        lastFix = fix;
    }

    /** Reports the kept fix to the listener. */
    void notifyListener() {
        notifyLocation(lastFix);
    }
}

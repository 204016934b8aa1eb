/*
 * One-shot location request served through the LocationDispatcher obtained with this request's
 * config. start registers an adapter as a pending listener with a timeout, stop removes it before
 * the base stop, and the adapter reports back through the report methods.
 */
package analytics;

class ServiceLocationRequest extends AbstractLocationProvider {
    private LocationListener2 locationListener;
    boolean active;

    public ServiceLocationRequest(LocationListener2 listener) {
        super(listener);
        this.active = false;
        this.locationListener = new LocationCallbackAdapter3(this);
        this.timeout = super.getMaxRetries();
    }

    /**
     * True when the dispatcher lookup returns an instance; a thrown exception counts as no
     * provider.
     */
    private boolean hasProvider() {
        boolean provider = false;
        try {
            LocationDispatcher dispatcher = LocationDispatcher.getInstance(getConfig());
            if (dispatcher != null) {
                provider = true;
            }
        } catch (Exception e) {
        }
        return provider;
    }

    /**
     * Marks the request non-repeating. Without a provider it returns false silently; when the
     * dispatcher is null or rejects the listener, the listener gets error 9031 and false is
     * returned.
     */
    @Override
    public boolean start() {
        boolean started = false;
        this.repeating = false;
        if (hasProvider()) {
            LocationDispatcher dispatcher = LocationDispatcher.getInstance(getConfig());
            if (dispatcher != null && dispatcher.addPendingListener(this.locationListener, this.timeout)) {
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

    /**
     * The adapter is removed from the dispatcher before the base stop runs; a null dispatcher
     * skips the removal, but the base stop still runs.
     */
    @Override
    public boolean stop() {
        LocationDispatcher dispatcher = LocationDispatcher.getInstance(getConfig());
        if (dispatcher != null) {
            dispatcher.removeListener(this.locationListener);
        }
        return super.stop();
    }

    /** A status change of the provider is handled like an error. */
    void reportStatus(int status) {
        handleError(status);
    }

    /**
     * Errors take the same handleError path as status changes.
     */
    void reportError(int error) {
        handleError(error);
    }

    /** The first fix of this one-shot request is kept and goes to the listener. */
    void reportFirstLocation(SegmentStats fix) {
        fixTime = System.currentTimeMillis();
        lastFix = fix;
        reportFix(fix);
    }

    /** A fix has come in, so no timeout is pending any more. */
    void reportUpdate() {
        cancelTimeout();
    }
}

package analytics;

/**
 * The platform's location engine (LocationTracker): started and stopped on request, it reports
 * fixes and state changes to its status listener.
 */
public interface LocationSource {
    boolean setStatusListener(StatusListener2 listener);

    boolean start();

    boolean stop();

    /** Asks for a fix now; interval is the wanted update interval. */
    void requestLocation(long interval);

    long getLastFixTime();

    SegmentStats getLastLocation();

    boolean isAvailable();

    int getState();

    boolean isTracking();

    int getProviderStatus();

    boolean isMockLocationEnabled();

    void release();
}

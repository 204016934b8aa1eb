package analytics;

import java.util.Vector;

/**
 * Extrapolates GPS fixes ahead of the current position along the route.
 */
public class StopExtrapolator
        extends BaseProcessor {

    private static final String LOG_PREFIX = "[EXTRAPP] ";

    private SpeedAndAcceleration origin;

    private ResultHandler4 locator;

    private int sampleRate;

    private long maxDuration;

    private KinematicsMath extrapolator;

    private double speedThreshold;

    private long timeLimit;

    /**
     * Constructs a <code>StopExtrapolator</code> instance.
     * 
     * @param config
     *            Sdk configuration
     */
    public StopExtrapolator(ResourceSource2 config) {
        super(config);

        // These defaults last only until loadConfig overwrites all four. requestTracker must
        // already be set by the superclass constructor.
        this.sampleRate = 5;
        this.maxDuration = 3000;
        extrapolator = new KinematicsMath();
        this.speedThreshold = 5.0d;
        this.timeLimit = 1000;

        // Must run after extrapolator is created. It also builds the locator, so extrapolate
        // cannot run before construction completes.
        loadConfig();
    }

    private void logException(Exception e) {
        DebugLog.logFlag1024Level1(e);
    }

    /**
     * Logs info messages for gps extrapolation.
     * 
     * @param msg
     *            to be logged
     */
    private void logInfo(Object msg) {
        DebugLog.logFlag1024Level8(LOG_PREFIX  + msg);
    }

    /**
     * Gets a value indicating whether or not gps extrapolation debug logging is
     * enabled.
     */
    private boolean isLoggingEnabled() {
        // Gated on the global DebugLog flag, so that flag controls the info messages below.
        return DebugLog.debugEnabled;
    }

    /**
     * Logs verbose level messages for gps extrapolation.
     * 
     * @param msg
     *            to be logged
     */
    private void logVerbose(Object msg) {
        DebugLog.logFlag1024Level4(LOG_PREFIX + msg);
    }

    /**
     * Logs warning messages for gps extrapolation.
     * 
     * @param msg
     *            to be logged
     */
    private void logWarning(Object msg) {
        DebugLog.logFlag1024Level1(LOG_PREFIX + msg);
    }

    private void loadConfig() {
        // sampleRate must be non-zero, because extrapolate divides 1000 by it.
        sampleRate = requestTracker.getSampleRate();
        maxDuration = requestTracker.getMaxDuration();
        speedThreshold = requestTracker.getMinSpeedExtrapolationThreshold();
        timeLimit = requestTracker.getTimeLimit();

        createLocator();
    }

    /**
     * Creates the locating object that will be used to extract speed and
     * direction for use in extrapolation
     */
    private void createLocator() {
        this.locator = new SpeedHistory();
    }

    /**
     * Passes the current location to the locator.
     * 
     * @param location
     *            the current location
     * @param ns
     *            the current <code>MapSession</code>
     */
    private void setLocation(ZoomableViewport location,
            MapSession ns) {
        locator.onResponse(location,
                ns.getGuidance().isValid());
    }

    /**
     * Updates the origin location for extrapolation.
     * 
     * @param status
     *            the current <code>MapSession</code>.
     */
    private void updateOrigin(MapSession status) {
        // With no locator result yet, origin becomes a zero-valued SpeedAndAcceleration, so origin is never
        // null after this.
        SpeedAndAcceleration result = locator.getResult();
        if (result != null) {
            origin = result;
        }
        else {
            origin = new SpeedAndAcceleration(0.0,
                    0.0);
        }
    }

    /**
     * Clears the held references upon shutdown.
     */
    @Override
    public void release() {
        // After clear, requestTracker is null, so extrapolate must not be called again.
        cardListControl = null;
        requestTracker = null;
    }

    /**
     * Does nothing.
     * 
     * @param reason
     *            shutdown reason
     */
    @Override
    public void onStatusChanged(int reason) {

    }

    /**
     * Extrapolates the GPS Fix using the current location.
     * 
     * @param location
     *            the current location
     * @param status
     *            the current map state
     * @param dstConfig
     *            the location provider
     * 
     */
    @Override
    public void process(ZoomableViewport location,
            MapSession status,
            LayerListener2 dstConfig) {
        super.process(location,
                status, dstConfig);

        NavigationCursor rsBase = status.getSession();

        // Order matters: the locator must receive this location before updateOrigin reads its
        // result.
        setLocation(location, status);
        updateOrigin(status);

        if (true == SdkConfig2.enableVoice) {
            TelemetryLogger.logExtrapolationSpeed(origin.getSpeed(), origin.getAcceleration());
        }

        RouteReply routeReply = (RouteReply) status.getSettings();
        NavigationState ns = (NavigationState) status.getGuidance();
        double cumDistance = ns.getWeight();
        long oteOldTime = System.currentTimeMillis();
        GpsFix2 newGps = new GpsFix2(ns.getAdjustedLat(), ns
                .getAdjustedLon());
        newGps.setHeading(ns.getHeading());
        newGps.setSpeed(origin.getSpeed());
        newGps.setDistance(cumDistance);
        newGps.setTime(oteOldTime);
        newGps.setValid(ns.isValid());
        // The time delta is cut to int before being widened to long, dropping any fraction.
        newGps.setTimeDelta((long) (int) location.getDuration());

        if (ns.isValid()) {
            // Latitude and longitude are only copied when guidance is valid; otherwise the new fix
            // keeps the values from its constructor.
            LatLon currentThaLatLon = new LatLon(ns.getAdjustedLat(), ns.getAdjustedLon());
            newGps.setLatitude(currentThaLatLon.getLatitude());
            newGps.setLongitude(currentThaLatLon.getLongitude());
        }
        rsBase.setStartItem(newGps);

        // When disabled, the start item (the fix that the update tasks hand on) is still set, and
        // the items are left unchanged.
        if (!requestTracker.isExtrapolationEnabled()) {
            return;
        }

        // In navigation state type 8 no points are extrapolated.
        if (ns.getType() == 8) {
            ((NavigationState) status.getGuidance()).setActive(true);
            // Clears earlier extrapolated points. The early return skips the logging and item
            // update below.
            if (rsBase.getItems() != null) {
                rsBase.setItems((Vector) null);
            }

            return;
        }

        if (isLoggingEnabled()) {
            this.logInfo("Current Stop extrapolation:"  + ns
                    .isActive2());
        }

        // The fix starts where guidance matched the route: its maneuver and point.
        newGps.setSegmentIndex(ns.getKey().getIndex());
        newGps.setPointIndex(ns.getKey().getCount());
        MapSettings5 routeLeg = routeReply
                .findLeg(newGps);
        Vector routeItems = new Vector(30);

        // Points are generated only when this check passes and the fix lies on a leg; that path
        // marks ns inactive. Otherwise ns is marked active and routeItems stays empty.
        boolean ec = extrapolator.isBeyondThreshold(
                ns.isValid(), origin, speedThreshold, timeLimit);

        if (ec && (routeLeg != null)) {
            // Telemetry is sent only if isActive2 was true before setActive(false) below.
            if (ns.isActive2() && true == SdkConfig2.enableVoice) {
                TelemetryLogger.logExtrapolationStatus(false,
                        (byte) 0);
            }
            ns.setActive(false);

            // A negative speed yields no points, but the items are still replaced with the empty
            // vector below.
            if (origin.getSpeed() >= 0.0) {
                double speed = origin.getSpeed();
                // Interval is whole milliseconds per sample. sampleRate 5 gives 200 ms. With
                // maxDuration 3000 the loop allows steps 1 to 14, since 14 × 200 = 2800 and 3000
                // fails the strict test. Step 1 is 0.2 s.
                long interval = 1000 / sampleRate;
                double acceleration = origin.getAcceleration();
                int steps = 1;
                double portionTime = steps * interval / 1000.0d;
                double lastDist = 0.0d;
                double concurrentSteps = extrapolator.distanceTraveled(speed,
                        acceleration, portionTime);
                double nextSpeed = extrapolator.clampedValue(speed, acceleration, portionTime);

                // Add points while the travelled distance grows and the time stays within the limit.
                while ((concurrentSteps > lastDist)
                        && (maxDuration > ((long) steps * interval))) {
                    // Moves by the distance added since the previous point, not the total from the
                    // start.
                    newGps = extrapolator.advancePosition(newGps,
                            concurrentSteps - lastDist, routeReply);

                    // A null position ends extrapolation, keeping the points gathered so far.
                    if (newGps == null) {
                        break;
                    }

                    // The vector holds the reference, so the setters below still apply to the
                    // stored point.
                    routeItems.addElement(newGps);
                    newGps.setValid(ns.isValid());
                    newGps.setSpeed(nextSpeed);
                    newGps.setTime(oteOldTime + ((long) steps * interval));
                    newGps.setTimeDelta((long) (int) location.getDuration());
                    steps++;
                    portionTime = (steps * interval) / 1000.0D;
                    double nextDist = extrapolator.distanceTraveled(speed, acceleration, portionTime);
                    nextSpeed = extrapolator.clampedValue(speed, acceleration, portionTime);
                    newGps.setDistance(cumDistance
                            + concurrentSteps);
                    lastDist = concurrentSteps;
                    concurrentSteps = nextDist;
                } // end while()
            } // end if()
        }
        else {
            if (true == SdkConfig2.enableVoice) {
                // Status code 1 is sent when guidance is valid and 2 when it is not.
                if (ns.isValid()) {
                    TelemetryLogger.logExtrapolationStatus(true,
                            (byte) 1);
                } else {
                    TelemetryLogger.logExtrapolationStatus(true,
                            (byte) 2);
                }
            }

            ns.setActive(true);
        }
        
        if (isLoggingEnabled()) {
            this.logInfo("New Stop extrapolation:" 
                    + ns.isActive2()); 
        }

        // Items are always replaced here, with an empty vector when nothing was extrapolated.
        rsBase.setItems(routeItems);
        
        if (isLoggingEnabled()){
            this.logInfo("End extrapolate process");
        }
   }
}

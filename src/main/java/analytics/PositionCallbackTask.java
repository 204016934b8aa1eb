/*
 * Base for position-handling tasks: subclasses supply run(), and this class adds tagged Log2
 * logging and a filter deciding whether a new GPS fix may replace the previous one.
 * isValidTransition accepts a fix when either fix is unusable or there is no previous one.
 * Otherwise it defers to isPreferredFix, which ranks fixes by jump distance, quality, satellite
 * count and bearing.
 */
package analytics;

public abstract class PositionCallbackTask implements Runnable {

    private static final String LOG_TAG = "[PositionCallbackTask] ";

    /**
     * Smallest angle between two bearings in degrees, allowing for wrap-around: 350 and 10 give
     * 20, not 340.
     */
    private static double angleDifference(double speed, double d1) {
        double min, max;
        max = (speed < d1) ? speed : d1;
        min = (speed > d1) ? speed : d1;

        double diff1 = min - max;
        double diff2 = max + (360 - min);

        return diff1 < diff2 ? diff1 : diff2;
    }

    /**
     * A jump longer than m always wins; otherwise lower quality loses, and at equal quality fewer
     * satellites lose. With quality and satellites equal, the fix loses when its bearing is more
     * than 10 degrees off the direction from the last fix to it. An m of 0 or less turns off the
     * distance rule.
     */
    private boolean isPreferredFix(GpsFix2 newFix, GpsFix2 lastFix, double m) {
        double[] brg = new double[1];
        double dist = GeoMath.distanceAndBearing(lastFix.getLatitude(), lastFix
                .getLongitude(), newFix.getLatitude(), newFix.getLongitude(),
                brg);
        if (m > 0 && dist > m) {
            return true;
        } else if (newFix.getQuality() < lastFix.getQuality()) {
            return false;
        } else if (newFix.getQuality() == lastFix.getQuality()) {
            if (newFix.getSatelliteCount() < lastFix.getSatelliteCount()) {
                return false;
            } else if (newFix.getSatelliteCount() == lastFix.getSatelliteCount()) {
                double diffAngle = angleDifference(newFix.getBearing(), brg[0]);
                if (diffAngle > 10) {
                    return false;
                }
            }
        }
        return true;
    }

    protected void logError(Exception ex) {
        Log2.logThrowable(ex, 1024L, (byte) 1);
    }

    protected void logVerbose(Object message) {
        Log2.log(LOG_TAG + message, 1024L, (byte) 8);
    }

    protected boolean isDebugEnabled() {
        return SdkConfig2.enableNavigation;
    }

    public boolean isValidTransition(GpsFix2 newLocation,
            GpsFix2 previousLocation) {
        return !newLocation.isValid() || previousLocation == null
                || !previousLocation.isValid()
                || isPreferredFix(newLocation, previousLocation, 50);
    }

    protected void logWarning(Object message) {
        Log2.log(LOG_TAG + message, 1024L, (byte) 1);
    }

    protected void logTrace(Object message) {
        Log2.log(LOG_TAG + message, 1024L, (byte) 4);
    }

}

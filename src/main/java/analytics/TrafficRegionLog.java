package analytics;

/**
 * Log of traffic regions added to a maneuver.
 */
public class TrafficRegionLog {

    private TrafficRegionLog() {
    }

    public static void logRegion(int maneuverId, double altitude, double accuracy, Object location) {
        Log2.log("Traffic region: maneuver=" + maneuverId + " altitude=" + altitude + " accuracy="
                + accuracy + " location=" + location);
    }
}

package analytics;

/**
 * The platform's last known locations (AndroidLocationProvider) and its time zone check, used for
 * the first fix and for sunrise and sunset times.
 */
public interface DateRangeProvider {
    TimeZoneChecker getTimeZoneChecker();

    /** The most recent location any provider knows, or null. */
    SegmentStats getLastLocation();

    /** The most recent GPS location, or null. */
    SegmentStats getRecentGpsLocation();
}

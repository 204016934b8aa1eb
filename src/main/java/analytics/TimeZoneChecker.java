package analytics;

import java.util.Date;
import java.util.TimeZone;

/**
 * Daylight-saving check that DaylightTimeChecker implements.
 */
public interface TimeZoneChecker {

    /** Whether daylight saving time is in effect in the zone at the date. */
    boolean isActiveAt(TimeZone timeZone, Date date);

    default boolean isDaylightTime(TimeZone timeZone, Date date) {
        return isActiveAt(timeZone, date);
    }
}

/*
 * Reports whether the time zone is in daylight saving time at the date, using
 * TimeZone.inDaylightTime.
 */
package analytics;

import java.util.Date;
import java.util.TimeZone;

class DaylightTimeChecker
  implements TimeZoneChecker
{
  @Override
  public boolean isActiveAt(TimeZone timeZone, Date date)
  {
    return timeZone.inDaylightTime(date);
  }
}

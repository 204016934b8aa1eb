/*
 * Converts between GPS seconds, counted from GPS_EPOCH_MILLIS, and epoch milliseconds, optionally
 * shifted by a time-zone offset. It also tests whether the current minute of the day lies inside a
 * per-month window. The fromGpsSeconds variants funnel into fromGpsSecondsFull, and the
 * toGpsSeconds variants into toGpsSeconds.
 */
package analytics;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GpsTime
{
  public static final long GPS_EPOCH_MILLIS = 315964800000L;
  public static final int HOUR_MILLIS = 3600000;
  public static int[] MONTH_DAYS_MIN = { 441, 416, 407, 397, 365, 348, 361, 388, 411, 434, 441, 438 };
  public static int[] MONTH_DAYS_MAX = { 1041, 1064, 1126, 1183, 1214, 1234, 1230, 1202, 1152, 1112, 1053, 1018 };
  
  public GpsTime() {}
  
  public static final long fromGpsSeconds(long seconds)
  {
    return fromGpsSecondsOffset(seconds, 0);
  }
  
  public static final long fromGpsSecondsOffset(long seconds, int offset)
  {
    return fromGpsSecondsFull(seconds, offset, 0L);
  }
  
  public static final long fromGpsSecondsFull(long seconds, int offset, long offsetMillis)
  {
    // Example: seconds 10, offset 2 and offsetMillis 500 give 12 * 1000 + 315964800000 - 500 =
    // 315964811500.
    long armTime = 315964800000L - offsetMillis;
    return (seconds + offset) * 1000L + armTime;
  }
  
  public static boolean isDaylight()
  {
    Calendar calendar = Calendar.getInstance();
    
    // Calendar fields 2, 11 and 12 are MONTH (zero-based), HOUR_OF_DAY and MINUTE.
    byte month = (byte)calendar.get(2);byte hour = (byte)calendar.get(11);byte minutes = (byte)calendar.get(12);
    
    return isInRange(month, hour, minutes);
  }
  
  // compares the minute of the day against the month's lower and upper bounds
  public static boolean isInRange(int month, int hour, int minutes)
  {
    int time = hour * 60 + minutes;
    // A month outside 0 to 11 throws ArrayIndexOutOfBoundsException. Example: month 0 at 08:00
    // gives 480, which lies strictly between 441 and 1041, so the result is true.
    int dayHourMin = MONTH_DAYS_MIN[month];
    int dayHourMax = MONTH_DAYS_MAX[month];
    return (time > dayHourMin) && (time < dayHourMax);
  }
  
  public static final int toGpsSeconds(long epochMillis, int offset)
  {
    long armTime = 315964800000L;
    // Integer division truncates toward zero, so sub-second remainders are dropped; for example,
    // epochMillis 315964801999 with offset 0 gives 1.
    return (int)((epochMillis + offset - armTime) / 1000L);
  }
  
  public static final long toLocalMillis(long gpsTime)
  {
    Calendar calendar = Calendar.getInstance();
    TimeZone localTimezone = calendar.getTimeZone();
    long utcTime = fromGpsSeconds(gpsTime);
    calendar.setTime(new Date(utcTime));
    // Rebuilds the time of day in milliseconds from hour, minute, second and millisecond, because
    // TimeZone.getOffset takes it in that form.
    int milliesInDay = calendar.get(11);
    milliesInDay *= 60;
    milliesInDay += calendar.get(12);
    milliesInDay *= 60;
    milliesInDay += calendar.get(13);
    milliesInDay *= 1000;
    milliesInDay += calendar.get(14);
    // Era 1 is AD, and the returned offset includes daylight saving for that date; with a +3600000
    // offset, the result lands one hour before utcTime.
    int tzOffset = localTimezone.getOffset(1, calendar.get(1), calendar.get(2), calendar.get(5), calendar.get(7), milliesInDay);
    return utcTime - tzOffset;
  }
  
  public static final int toGpsSecondsNow(long epochDeltaMillis)
  {
    return toGpsSeconds(epochDeltaMillis, 0);
  }
  
  public static final int toGpsSecondsRaw(long epochDeltaMillis)
  {
    Calendar calendar = Calendar.getInstance();
    
    // The raw offset leaves out daylight saving.
    int defaultTzOffset = calendar.getTimeZone().getRawOffset();
    return toGpsSeconds(epochDeltaMillis, defaultTzOffset);
  }
}

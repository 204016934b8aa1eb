package com.evridor.map3d.internal.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * @hide
 * This is utility for GPS to convert time format. 
 */
public class DateTimeUtil
{
	/** Epoch offset GPS epoch in milliseconds. */
	public static final long EPOCH_OFFSET = 315964800000L;
	
	/**
	 * Multiplication value between hour and milliseconds.
	 */
	public final static int MILLISECONDS_IN_HOUR = 60 * 60 * 1000;
	
	/**
	 * Utility to get GPS second from JAVA millisecond.
	 * @param tJavaMS JAVA millisecond
	 * @param msOffset offset in milliseconds added before the conversion
	 * @return GPS Time in GPS second
	 */
	public final static int getGpsServerTimeFromJavaTime(long tJavaMS, int msOffset)
	{
		// The offset is added before the epoch is subtracted. The division truncates toward zero,
		// so EPOCH_OFFSET + 1999 ms gives 1 second.
		return (int) ((tJavaMS + msOffset - EPOCH_OFFSET) / 1000);
	}
	
	/**
     * Utility to get GPS second from JAVA millisecond.
     * @param javaMS - JAVA Millisecond (delta ms from jan 1 1970 00:00
     * @return GpsTime- GPS Time in GPS second (delta second from Jan 6 1980
     */
	public final static int getGpsServerTimeFromJavaTime(long javaMS)
	{
	    return getGpsServerTimeFromJavaTime(javaMS, 0);
	}
	
	/**
	 * Converts TimeZone specified javaTime to GPS UTC Time. The method uses
	 * System Default TimeZone
	 * 
	 * @return - GPS UTC Time offset corresponding to the javaTime Time passed as
	 *         argument
	 */
	public final static int getGpsServerTimeFromJavaTimeInUTC(long javaTime)
	{
		// getRawOffset excludes daylight saving, so the shift is the zone's standard offset all
		// year.
		return getGpsServerTimeFromJavaTime(javaTime, Calendar.getInstance().getTimeZone()
		        .getRawOffset());
	}
	
	/**
     * Utility to get JAVA milliseconds from GPS time.
     * @param gpsTimeSec - GPS second from GPS tabe.
     * @return JavaTimeMS - JAVA Millisecond (delta ms from since jan 1 1970 00:00 UTC)
     */
	public final static long getJavaTimeFromGPSTime(long gpsTimeSec)
	{
	    return getJavaTimeFromGPSTime(gpsTimeSec, 0);
	}
	
	
    /**
     * Utility to get JAVA milliseconds from GPS time.
     * @param gpsTimeSec - GPS second from GPS tabe.
     * @param msOffset utc offset
     * @return JavaTimeMS - JAVA Millisecond (delta ms from since jan 1 1970 00:00 UTC)
     */
	public final static long getJavaTimeFromGPSTime(long gpsTimeSec, int msOffset)
	{
		// msOffset is subtracted in milliseconds after scaling by 1000, so gpsTimeSec 10 with
		// msOffset 2 gives EPOCH_OFFSET + 9998.
		return gpsTimeSec * 1000 - msOffset + EPOCH_OFFSET;
	}
	
	
    /**
     * Utility to get JAVA milliseconds from GPS time accounting for leap second
     * @param gpsTimeSec - GPS second from GPS tabe.
     * @param msOffset offset from the gps time
     * @param leapSecondMs leap second offset in milli second
     * @return JavaTimeMS - JAVA Millisecond (delta ms from since jan 1 1970 00:00 UTC)
     */
	public final static long getJavaTimeFromGPSTime(long gpsTimeSec, int msOffset,
			long leapSecondMs)
	{
		// Both offsets are subtracted in milliseconds after scaling. For example, gpsTimeSec 10,
		// msOffset 0 and leapSecondMs 18000 give EPOCH_OFFSET - 8000.
		return gpsTimeSec * 1000 - msOffset + EPOCH_OFFSET - leapSecondMs;
	}
	
	/**
	 * The method takes gps time and converts to java time
	 * using the local timezone. Please note this may not be always reliable
	 * when daylight saving is active, as the device may or may not be in
	 * dst mode.
	 * 
	 * @param gpsTime
	 * @see #getJavaTimeFromGPSTime(long)
	 */
	public final static long getLocaleCorrectedJavaTimeFromGPSTime(long gpsTime)
	{
		Calendar cal = Calendar.getInstance();
		TimeZone tz = cal.getTimeZone();
		long time = getJavaTimeFromGPSTime(gpsTime);
		Date dateInJava = new Date(time);
		
	
		cal.setTime(dateInJava);
		// TimeZone.getOffset needs the milliseconds into the local day. For example, 01:02:03.004
		// gives 3723004.
		int millis = (((cal.get(Calendar.HOUR_OF_DAY) * 60 + cal
				.get(Calendar.MINUTE))
				* 60 + cal.get(Calendar.SECOND))
				* 1000 + cal.get(Calendar.MILLISECOND));
		
		// using the date object to figure out if we lie in
		// daylight saving.
		int dstOffset = tz.getOffset(GregorianCalendar.AD, cal
				.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
				.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.DAY_OF_WEEK),
				millis);
		
		// Subtracting the offset moves the instant. A zone at UTC-5 gives an offset of -18000000,
		// so 5 hours are added.
		return time - dstOffset;
	}
	
	/**
	 * @hide
	 * Sunrise time in the US for each month, in minutes since midnight.
	 * index 0, month 1.
	 * index 1, month 2.
	 * index 2, month 3.
	 * ...
	 * index 11, month 12.
	 */
	public static int[] sunRiseTimeUSinMinutes = {
	    441,  // Jan,  7:21am
	    416,  // Feb,  6:56am
	    407,  // Mar,  6:47am
	    397,  // Apr,  6:37am
	    365,  // May,  6:05am
	    348,  // Jun,  5:48am
	    361,  // Jul,  6:01am
	    388,  // Aug,  6:28am
	    411,  // Sep,  6:51am
	    434,  // Oct,  7:14am
	    441,  // Nov,  7:21am
	    438,  // Dec,  7:18am
	};
	
	/**
     * @hide
	 * Sunset time in the US for each month, in minutes since midnight.
	 * index 0, month 1.
	 * index 1, month 2.
	 * index 2, month 3.
	 * ...
	 * index 11, month 12.
	 */
	public static int[] sunSetTimeUSinMinutes = {
        1041,  // Jan,  17:21 (5:21 pm)
        1064,  // Feb,  17:44
        1126,  // Mar,  18:46
        1183,  // Apr,  19:43
        1214,  // May,  20:14
        1234,  // Jun,  20:34
        1230,  // Jul,  20:30
        1202,  // Aug,  20:02
        1152,  // Sep,  19:12
        1112,  // Oct,  18:32
        1053,  // Nov,  17:33
        1018,  // Dec,  16:58
	};
	
	/**
	 * @hide
	 * returns whether the current time is in day time in US.
	 * @return true if it is day time in US
	 */
	public static boolean isDayTimeInUS() {
	    Calendar cal = Calendar.getInstance();
	    // Uses the device's default time zone, not a US zone.
	    return isDayTimeInUS(cal.get(Calendar.MONTH), 
	            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
	}
	
	/**
     * @hide
     * checks whether the given time is in day time
     * @param month zero based
     * @param hour
     * @param minute
     * @return true if it is day time in US
     */
    public static boolean isDayTimeInUS(int month, int hour, int minute) {
        // month is zero based, as Calendar.MONTH returns it; a value outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException. Both bounds are exclusive: January at 7:21 (441) is not
        // day time, but 7:22 is.
        int minutesSinceMidnight = hour * 60 + minute;
        // you may want to catch ArrayIndexOutOfBoundException.
        return (minutesSinceMidnight > sunRiseTimeUSinMinutes[month] 
                && minutesSinceMidnight < sunSetTimeUSinMinutes[month]);
    }
}

package com.evridor.search.ui.internal.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Calendar and millisecond helpers. The GPS conversions count seconds from the GPS epoch held in
 * EPOCH_OFFSET.
 */
public class DateTimeUtil {
	/** GPS Offset is the year 1980 */
	public static final long EPOCH_OFFSET = 315964800000L;

	/**
	 * 3,600,000 ms. Used to place the 4am boundaries relative to midnight.
	 */
	public static final int MILLISECONDS_IN_HOUR = 60 * 60 * 1000;

	public static boolean isAfterToday(Calendar date) {
		Calendar today = Calendar.getInstance();
		if (date.get(Calendar.YEAR) > today.get(Calendar.YEAR)
				|| date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& (date.get(Calendar.MONTH) > today.get(Calendar.MONTH)
				|| date.get(Calendar.MONTH) == today.get(Calendar.MONTH)
				&& date.get(Calendar.DATE) > today.get(Calendar.DATE))) {
			return true;
		}
		return false;
	}

	public static boolean isToday(Calendar date) {
		Calendar now = Calendar.getInstance();
		return isInRangeOf4Am(date, now);
	}

	/**
	 * Verifies the given date falls within today's range. Today's range is
	 * 4am-4am tomorrow. The time fields of today are cleared.
	 */
	public static boolean isInRangeOf4Am(Calendar date, Calendar today) {
		// This mutates the caller's Calendar. After this call, today holds 00:00:00.000 of its own
		// date.
		clearTimes(today);
		long startTime = today.getTimeInMillis() + 4 * MILLISECONDS_IN_HOUR; // 4am
		// Both ends are inclusive and 24 h apart. With midnight at T, the window runs from
		// T+14,400,000 to T+100,800,000, so exactly 4am tomorrow still counts.
		long endTime = today.getTimeInMillis() + 4 * MILLISECONDS_IN_HOUR + 24
				* MILLISECONDS_IN_HOUR; // 4am tomorrow
		if (date.getTimeInMillis() >= startTime
				&& date.getTimeInMillis() <= endTime) {
			return true;
		}
		return false;
	}

	private static void clearTimes(Calendar c) {
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		// clear() also resets HOUR and AM_PM. Setting back only year, month and date therefore
		// yields midnight of that date.
		c.clear();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DATE, day);
	}

	@SuppressWarnings("deprecation")
	public static String getFormattedTime(Calendar c) {
		// HOUR is the 12-hour field 0-11, so noon and midnight read 0. Both are shown as 12 below.
		String hour = String.valueOf(c.get(Calendar.HOUR));
		String min = String.valueOf(c.get(Calendar.MINUTE));

		// Pads single-digit minutes, e.g. 7 becomes "07" in "3:07pm".
		if (min.length() == 1) {
			min = "0" + min;
		}
		// The meridiem text comes from the default locale, is lowercased and is appended with no
		// space.
		String meridiem = c.getDisplayName(Calendar.AM_PM, Calendar.LONG,
				Locale.getDefault()).toLowerCase();
		if (hour.equals("0")) {
			hour = "12";
		}

		return hour + ":" + min + meridiem;
	}

	public static boolean isSameDate(Calendar date1, Calendar date2) {
		if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)
				&& date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH)
				&& date1.get(Calendar.DATE) == date2.get(Calendar.DATE)) {
			return true;

		}

		return false;
	}

	/**
	 * From a java standard long milliseconds we construct the GPS TimeTic value
	 * 
	 * @param timestamp
	 *            - A number of milliseconds since the start of the beginning of
	 *            the Java TimeTic (Jan 1, 1970) to be converted. Note that this
	 *            number is relatively large (i.e 666471075507) so internally
	 *            long values should be used to avoid overflow
	 * @return an int to be used as the GPS timetic value.
	 */
	public final static int getGpsServerTimeFromJavaTime(long timestamp) {
		// Java time is in milliseconds, GPS is in seconds.

		return (int) ((timestamp - EPOCH_OFFSET) / 1000);
	}

	/**
	 * Converts GPS time to java Date time.
	 */
	public final static long getJavaTimeFromGPSTime(long gpsTimetic) {
		// Inverse of getGpsServerTimeFromJavaTime, but whole seconds only, e.g. 1 gives
		// 315964801000.
		return 1000 * gpsTimetic + EPOCH_OFFSET;
	}
}

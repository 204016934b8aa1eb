/*
 * Builds display strings for distances, durations, dates and times, and reports the data
 * partition's free and total bytes and an offline flag. Every member is static. Distance callers
 * pick metric or imperial units from the user-agent value and go through formatDistanceWithUnit,
 * which can also fill a DistanceResult with the number and unit kept apart. Durations are split
 * into hours, minutes and seconds with localized unit strings. formatDate switches on an integer
 * code, with some codes recursing for their time part, and reads weekday and month names from
 * static tables that loadLocalizedNames fills on the first call.
 */
package com.jalnetec.app.nexgen.devtools;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.DateFormat;

import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.vznavigator.SCHI545.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * This class provides methods to get formatted string of a variety of data
 * types.
 */
public class DisplayFormatter {

    /**
     * Metres in one statute mile; formatDistanceWithUnit divides by it to get miles, e.g. 3218.688
     * m gives 2.0.
     */
    public static final float METERS_PER_MILE = 1609.344f;
    
    /**
     * This flag used for hour in time formatting
     * @see formatDurationWithFlags
     */
    public static final int FLAG_HOURS = 1;
    
    /**
     * This flag used for minutes in time formatting
     * @see formatDurationWithFlags
     */
    public static final int FLAG_MINUTES = 1 << 1;
    
    /**
     * This flag used for seconds in time formatting
     * @see formatDurationWithFlags
     */
    public static final int FLAG_SECONDS = 1 << 2;

    /**
     * Localized names, indexed by the matching Calendar field value.
     */
    private static String[] weekdayNames;
    /**
     * Weekday tables hold an empty string at index 0 because Calendar.DAY_OF_WEEK runs from 1
     * (Sunday) to 7; month tables start at index 0 like Calendar.MONTH, where January is 0.
     */
    private static String[] weekdayShortNames;
    private static String[] weekdayMinNames;
    private static String[] monthShortNames;
    private static String[] monthNames;

    /**
     * Separators for formatDate output; SPACE also separates numbers from units in distances and
     * durations.
     */
    private static String DATE_SEPARATOR = "/";
    private static String FIELD_SEPARATOR = ", ";
    private static String RANGE_SEPARATOR = " - ";
    private static String EMPTY = "";
    private static String SPACE = " ";

    /**
     * Return how many bytes of space are remaining.
     *
     * @return
     */
    public static long getAvailableDataBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Block size and count are multiplied as longs, so large volumes do not overflow:
        // 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000, beyond the int range.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Given a double, returns it as a string with exactly the given
     * number of fraction digits.
     *
     * @param number -
     *                a number to format
     * @param decimals -
     *                number of decimals to display
     * @return
     */
    private static String formatFixedDecimal(double number, int decimals) {
    	DecimalFormat decFormat = new DecimalFormat();
    	// Equal minimum and maximum fraction digits fix the count: 3 with one decimal gives "3.0"
    	// and 2.46 gives "2.5"; the default locale's separators and grouping apply, so 1234.5
    	// reads "1,234.5" in a US locale.
    	decFormat.setMaximumFractionDigits(decimals);
    	decFormat.setMinimumFractionDigits(decimals);
    	return decFormat.format(number);
    }

    /**
     * Format given distance into a string.
     *
     * @param context
     * @param distanceInMeter -
     *                distance in meters
     * @return
     */
    public static String formatDistance(Context context, double distanceInMeter) {

        boolean metric = false;
        // Check whether metric units are preferred
        if (NavigationApp.getInstance().getUserAgent().equals("1")) {
            metric = true;
        }
        return formatDistanceWithUnit(context,
                distanceInMeter, true, metric ? 80 : 100, true, metric, true, null);
    }
    
    /**
     * Formats a distance in meters or feet.
     *
     * @param context
     * @param distanceInMeter distance in meter
     * @param showUnit whether to append unit
     * @param threshold values below it are shown with one decimal
     * @param keepOneDecimal round to the nearest 10 meters or 50 feet
     * @param metric metric is primary
     * @param calculateUnitOnly receives the value and unit text, may be null
     * @return
     */
    private static String formatDistanceValue(Context context,
            double distanceInMeter, boolean showUnit, double threshold, boolean keepOneDecimal,boolean metric, DistanceResult calculateUnitOnly) {
        StringBuffer valueBuff = new StringBuffer();
        double distanceValue = distanceInMeter;
        String valueStr;
        String conjunct = null;
        if (metric) {
            if (keepOneDecimal) {
                // Rounds half up to the nearest 10 m: 123 gives (128/10) cast to 12, so 120, while
                // 125 gives 130.
                distanceValue = (int)((distanceValue + 5) / 10) * 10;
            }
        } else {
            // Converts at 3.2808 feet per metre, and with keepOneDecimal rounds to the nearest 50
            // ft, e.g. 100 m is 328.08 ft, (353.08/50) casts to 7, so 350.
            distanceValue *= 3.2808;
            if (keepOneDecimal) {
                distanceValue = (int)((distanceValue + 25) / 50) * 50;
            }
        }
        valueStr = String.valueOf((int)distanceValue);
        // Values under the threshold are re-rendered with one decimal, replacing the truncated
        // integer; with rounding on they end in ".0", e.g. 80 under a threshold of 100 gives
        // "80.0".
        if (distanceValue < threshold) {
            valueStr = formatFixedDecimal(distanceValue, 1);
        }

        // The caller's holder gets the number in text.first and, when showUnit is set, the
        // space-prefixed unit in text.second, matching the two halves of the returned string.
        if (calculateUnitOnly != null) {
            calculateUnitOnly.text.first = valueStr;
        }

        valueBuff.append(valueStr);
        if (showUnit) {
            if (metric) {
                conjunct = DisplayFormatter.SPACE + context.getString(R.string.IDS_METER_SMALL);
            } else {
                conjunct = DisplayFormatter.SPACE + context.getString(R.string.IDS_FT);
            }
            if (calculateUnitOnly != null) {
                calculateUnitOnly.text.second = conjunct;
            }
            
            valueBuff.append(conjunct);
        }

        return valueBuff.toString();
    }

    /**
     * Formats a distance in kilometers or miles, or in meters or feet
     * for short distances.
     */
    private static String formatDistanceWithUnit(Context context,
            double distanceInMeter, boolean showUnit, double threshold,
            boolean keepOneDecimal, boolean metric, boolean shortName, DistanceResult calculateUnitOnly) {
        StringBuffer valueBuff = new StringBuffer();
        // Converted to kilometres or miles first, so the cut-offs below compare in the larger
        // unit.
        double distanceValue = metric ? 
                distanceInMeter / 1000.0 : distanceInMeter / DisplayFormatter.METERS_PER_MILE;
        String valueStr;
        String conjunct = null;
        boolean smaller = false;
        // Only when a unit is shown, short distances switch back to the small unit: under 0.17992
        // mi (about 950 ft) or under 0.995 km (995 m). E.g. 800 m metric is 0.8 km, so "800" plus
        // the metre unit; 200 m imperial is 0.124 mi, so 656.16 ft, rounded to 650 when
        // keepOneDecimal is set.
        if ((distanceValue < 0.17992 && showUnit && !metric)
                || (distanceValue < 0.995 && showUnit && metric)) {
            smaller = true;
            distanceValue = distanceInMeter;
            if (metric) {
                if (keepOneDecimal) {
                    distanceValue = (int)((distanceValue + 5) / 10) * 10;
                }
            } else {
                distanceValue *= 3.2808;
                if (keepOneDecimal) {
                    distanceValue = (int)((distanceValue + 25) / 50) * 50;
                }
            }
            valueStr = String.valueOf((int)distanceValue);
        } else if (distanceValue < threshold) {
            valueStr = formatFixedDecimal(distanceValue, 1);
        } else {
            // At or above the threshold the int cast truncates, so 150.9 km shows "150".
            valueStr = String.valueOf((int)distanceValue);
        }
        if (calculateUnitOnly != null) {
            calculateUnitOnly.text.first = valueStr;
        }
        valueBuff.append(valueStr);
        if (showUnit) {
            // The unit starts with a space so it is set apart from the number before it.
            StringBuffer unit = new StringBuffer(DisplayFormatter.SPACE);
            if (metric) {
                // smaller is set only on the short-distance path, where the value is already in
                // metres or feet.
                if (smaller) {
                    conjunct = unit.append(context.getString(R.string.IDS_METER_SMALL))
                            .toString();
                } else {
                    conjunct = unit.append(context.getString(R.string.IDS_KM)).toString();
                }
            } else {
                if (smaller) {
                    conjunct = unit.append(context.getString(R.string.IDS_FT)).toString();
                } else {
                    conjunct = unit.append(context.getString(R.string.IDS_MI)).toString();
                }
            }

            if (calculateUnitOnly != null) {
                calculateUnitOnly.text.second = conjunct;
            }
            valueBuff.append(conjunct);
        }

        return valueBuff.toString();
    }
    
    /**
     * Format given duration into a string with FLAG_HOURS, FLAG_MINUTES and FLAG_SECONDS flags
     *
     * @param seconds -
     *                total seconds
     * @return
     */
    public static String formatDuration(Context context, long seconds) {
        // Turns on all three units with the short unit strings, e.g. 3725 s gives "1", the hour
        // unit, "2", the minute unit, "5" and the second unit, each part followed by a space.
        return formatDurationWithFlags(context, seconds, 
                FLAG_HOURS | FLAG_MINUTES | FLAG_SECONDS, false);
    }
    
    /**
     * Format given duration into a string with a flag
     * 
     * @param seconds -
     *                total seconds
     * @param flag
     *                the flag of time unit selection
     * @param omitUnit
     *                whether the full unit names are used
     * @return
     */
    public static String formatDurationWithFlags(Context context, long seconds, int flag, boolean omitUnit) {
        boolean showHour;
        boolean showMinute;
        StringBuffer returnStr = new StringBuffer();

        // Hours show only when at least 3600 s have passed and FLAG_HOURS is set.
        showHour = ((seconds / 3600) > 0 && (flag & FLAG_HOURS) > 0);
        // The minute part is the remainder within the hour, so 3605 s shows no minutes. Without
        // FLAG_HOURS the whole hours are dropped rather than folded into minutes: 3725 s with only
        // FLAG_MINUTES gives just 2 minutes.
        showMinute = ((seconds / 60) % 60 > 0 && (flag & FLAG_MINUTES) > 0);
        
        // Under a minute with seconds turned off, the text is "< 1" followed directly by a minute
        // unit and a space; 0 s gives the same text.
        if (seconds < 60 && (flag & FLAG_SECONDS) <= 0) {
            returnStr.append("< 1");
            if (omitUnit) {
                returnStr.append(context.getString(R.string.IDS_MIN_FULL));
            } else {
                returnStr.append(context.getString(R.string.IDS_MIN));
            }
            return returnStr.append(DisplayFormatter.SPACE).toString();
        }
        if (showHour) {
            returnStr.append(seconds / 3600);
            if (omitUnit) {
                returnStr.append(context.getString(R.string.IDS_HOUR_FULL));
            } else {
                // Numbers and units are joined with no space between them. The hour unit is
                // IDS_HOUR when minutes follow and IDS_HOUR_SHORT when they don't, and the minute
                // unit below likewise depends on showHour; omitUnit true picks the _FULL strings
                // instead.
                returnStr.append(context.getString(showMinute ? R.string.IDS_HOUR : R.string.IDS_HOUR_SHORT));
            }
            returnStr.append(DisplayFormatter.SPACE);
        }
        if (showMinute) {
            returnStr.append((seconds / 60) % 60);
            if (omitUnit) {
                returnStr.append(context.getString(R.string.IDS_MIN_FULL));
            } else {
                returnStr.append(context
                        .getString(showHour ? R.string.IDS_MIN : R.string.IDS_MIN_SHORT));
            }
            returnStr.append(DisplayFormatter.SPACE);
        }
        // A zero second part is skipped, so 0 s with FLAG_SECONDS set returns an empty string and
        // 120 s gives only the minutes.
        if ((seconds % 60) > 0 && (flag & FLAG_SECONDS) > 0) {
            returnStr.append(seconds % 60);
            if (omitUnit) {
                returnStr.append(context.getString(R.string.IDS_SEC_FULL));
            } else {
                returnStr.append(context.getString(R.string.IDS_SEC));
            }
            returnStr.append(DisplayFormatter.SPACE);
        }
        return returnStr.toString();
    }

    /**
     * Format a <code>Date</code> according to the given format code.
     * @param context
     * @param date
     * @param format
     * @return
     */
    public static final String formatDate(Context context, Date date, int format) {
        // Name tables are loaded once, from the first caller's context, and reused by later calls.
        if (weekdayNames == null) {
            loadLocalizedNames(context);
        }
        // Locale.US applies to the SimpleDateFormat time patterns below, so the 'a' marker prints
        // in US form such as AM or PM.
        Locale locale = Locale.US;
        // The Calendar uses the default time zone and locale, and every field below is read from
        // it.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        StringBuffer content = new StringBuffer();
        switch (format) {
        // Code 0 gives the full weekday name, a space, then the unpadded month/day and the
        // four-digit year, e.g. 1/5/2010.
        case 0:
            content.append(weekdayNames[c.get(Calendar.DAY_OF_WEEK)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.MONTH) + 1)
            .append(DATE_SEPARATOR)
            .append(c.get(Calendar.DATE))
            .append(DATE_SEPARATOR)
            .append(c.get(Calendar.YEAR));
            break;
        case 1:
            // Code 1 keeps the last two characters of the year, so 2010 gives "10" and 2005 gives
            // "05".
            String year = String.valueOf(c.get(Calendar.YEAR));
            if (year.length() > 2) {
                year = year.substring(year.length() - 2);
            }
            content.append(weekdayNames[c.get(Calendar.DAY_OF_WEEK)]).append(RANGE_SEPARATOR)
            .append(c.get(Calendar.MONTH) + 1)
            .append(DATE_SEPARATOR)
            .append(c.get(Calendar.DATE))
            .append(DATE_SEPARATOR)
            .append(year);
            break;
        case 2:
            content.append(monthShortNames[c.get(Calendar.MONTH)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.DATE));
            break;
        case 3:
            // Code 3 gives the short weekday, a comma, the short month and day, a comma, then the
            // four-digit year.
            content.append(weekdayShortNames[c.get(Calendar.DAY_OF_WEEK)]).append(FIELD_SEPARATOR)
            .append(monthShortNames[c.get(Calendar.MONTH)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.DATE)).append(FIELD_SEPARATOR)
            .append(c.get(Calendar.YEAR));
            break;
        case 4:
            content.append(weekdayShortNames[c.get(Calendar.DAY_OF_WEEK)]);
            break;
        case 5:
            content.append(weekdayMinNames[c.get(Calendar.DAY_OF_WEEK)]);
            break;
        // Composite codes append another code's result by recursion: 7, 12 and 15 add code 6; 9,
        // 10 and 17 add code 11; 16 adds code 14.
        case 7:
            content.append(weekdayMinNames[c.get(Calendar.DAY_OF_WEEK)]).append(FIELD_SEPARATOR)
            .append(monthShortNames[c.get(Calendar.MONTH)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.DATE)).append(FIELD_SEPARATOR)
            .append(formatDate(context, date, 6));
            break;
        case 8:
            // Code 8 gives the hour of day, 0 to 23, unpadded and regardless of the 12/24-hour
            // setting.
            content.append(EMPTY + c.get(Calendar.HOUR_OF_DAY));
            break;
        case 9:
            // Codes 9, 10 and 12 zero-pad the two-digit year by hand: 2007 % 100 is 7, so "0" is
            // prepended to give "07"; e.g. code 9 for 3 March 2007 at 14:05 in 24-hour mode gives
            // "3/3/07 14:05".
            content.append(c.get(Calendar.MONTH) + 1).append(DATE_SEPARATOR)
            .append(c.get(Calendar.DATE)).append(DATE_SEPARATOR)
            .append(c.get(Calendar.YEAR) % 100 < 10 ? "0" : EMPTY)
            .append(c.get(Calendar.YEAR) % 100).append(DisplayFormatter.SPACE)
            .append(formatDate(context, date, 11));
            break;
        case 10:
            content.append(weekdayShortNames[c.get(Calendar.DAY_OF_WEEK)]).append(FIELD_SEPARATOR)
            .append(c.get(Calendar.MONTH) + 1).append(DATE_SEPARATOR)
            .append(c.get(Calendar.DATE)).append(DATE_SEPARATOR)
            .append(c.get(Calendar.YEAR) % 100 < 10 ? "0" : EMPTY)
            .append(c.get(Calendar.YEAR) % 100).append(DisplayFormatter.SPACE)
            .append(formatDate(context, date, 11));
            break;
        case 6:
            // Code 6 follows the device's 12/24-hour setting with an unpadded hour, e.g. "9:05" or
            // "9:05AM"; code 11 pads the hour ("09:05", "09:05AM") and code 13 adds seconds.
            SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormat
                    .is24HourFormat(context) ? "H:mm"
                            : "h:mma", locale);
            // The formatter takes the same Calendar, so its time zone matches the fields read
            // above.
            timeFormat.setCalendar(c);
            content.append(timeFormat.format(date));
            break;
        case 11:
            SimpleDateFormat timeFormatSimple = new SimpleDateFormat(DateFormat
                    .is24HourFormat(context) ? "HH:mm"
                            : "hh:mma", locale);
            timeFormatSimple.setCalendar(c);
            content.append(timeFormatSimple.format(date));
            break;
        case 12:
            content.append(weekdayShortNames[c.get(Calendar.DAY_OF_WEEK)]).append(FIELD_SEPARATOR)
            .append(c.get(Calendar.MONTH) + 1).append(DATE_SEPARATOR)
            .append(c.get(Calendar.DATE)).append(DATE_SEPARATOR)
            .append(c.get(Calendar.YEAR) % 100 < 10 ? "0" : EMPTY)
            .append(c.get(Calendar.YEAR) % 100).append(FIELD_SEPARATOR)
            .append(formatDate(context, date, 6));
            break;
        case 13:
            SimpleDateFormat timeFormatArriveDepart = new SimpleDateFormat(DateFormat
                    .is24HourFormat(context) ? "H:mm:ss"
                            : "h:mm:ssa", locale);
            timeFormatArriveDepart.setCalendar(c);
            content.append(timeFormatArriveDepart.format(date));
            break;
        case 15:
            content.append(monthNames[c.get(Calendar.MONTH)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.DATE)).append(FIELD_SEPARATOR)
            .append(formatDate(context, date, 6));
            break;
        case 16:
            content.append(monthShortNames[c.get(Calendar.MONTH)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.DATE)).append(FIELD_SEPARATOR)
            .append(formatDate(context, date, 14));
            break;
        case 17:
            content.append(monthShortNames[c.get(Calendar.MONTH)]).append(DisplayFormatter.SPACE)
            .append(c.get(Calendar.DATE)).append(FIELD_SEPARATOR)
            .append(formatDate(context, date, 11));
            break;
        case 14:
            // Code 14 always uses the padded 12-hour pattern, whatever the device setting.
            SimpleDateFormat timeFormat12H = new SimpleDateFormat("hh:mma", locale);
            timeFormat12H.setCalendar(c);
            content.append(timeFormat12H.format(date));
            break;

        default:
            // Any unlisted code, such as 18 or a negative value, falls back to Date.toString().
            content.append(date.toString());
            break;
        }
        return content.toString();
    }
    
    public static boolean isOfflineMode(Context context) {
    	NexgenApplication app = NexgenApplication.getInstance();
        // True whenever the application singleton reports that its lifecycle is not ready.
        return !app.isLifecycleReady();
    }
    
    public static long getTotalDataBytes() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Uses the total block count rather than the available blocks, so this is the partition's
        // capacity, not its free space.
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static DistanceResult formatDistanceResult(Context context,
            double distanceInMeter) {
        DistanceResult result = new DistanceResult();

        // Same unit choice and threshold as formatDistance, so both give matching text.
        boolean metric = false;
        // Check whether metric units are preferred
        if (NavigationApp.getInstance().getUserAgent().equals("1")) {
            metric = true;
        }
        // Called only to fill result; the string it returns is discarded here.
        formatDistanceWithUnit(context,
                distanceInMeter, true, metric ? 80 : 100, true, metric, true,
                result);
        return result;
    }

    /**
     * formatDate calls this only while weekdayNames is null; each call rebuilds every table from
     * the context's string resources.
     */
    private static final void loadLocalizedNames(Context context) {
        weekdayNames = new String[] {EMPTY,
                context.getString(R.string.IDS_DATE_SUNDAY),
                context.getString(R.string.IDS_DATE_MONDAY),
                context.getString(R.string.IDS_DATE_TUESDAY),
                context.getString(R.string.IDS_DATE_WEDNESDAY),
                context.getString(R.string.IDS_DATE_THURSDAY),
                context.getString(R.string.IDS_DATE_FRIDAY),
                context.getString(R.string.IDS_DATE_SATURDAY)};

        weekdayShortNames = new String[] {EMPTY,
                context.getString(R.string.IDS_DATE_SUN),
                context.getString(R.string.IDS_DATE_MON),
                context.getString(R.string.IDS_DATE_TUE),
                context.getString(R.string.IDS_DATE_WED),
                context.getString(R.string.IDS_DATE_THUR),
                context.getString(R.string.IDS_DATE_FRI),
                context.getString(R.string.IDS_DATE_SAT)};

        weekdayMinNames = new String[] {EMPTY,
                context.getString(R.string.IDS_DATE_SU),
                context.getString(R.string.IDS_DATE_M),
                context.getString(R.string.IDS_DATE_TU),
                context.getString(R.string.IDS_DATE_WED_SMALL),
                context.getString(R.string.IDS_DATE_TH),
                context.getString(R.string.IDS_DATE_F),
                context.getString(R.string.IDS_DATE_SA)};

       monthShortNames = new String[] {
                context.getString(R.string.IDS_DATE_JAN),
                context.getString(R.string.IDS_DATE_FEB),
                context.getString(R.string.IDS_DATE_MAR),
                context.getString(R.string.IDS_DATE_APR),
                context.getString(R.string.IDS_DATE_MAY),
                context.getString(R.string.IDS_DATE_JUN),
                context.getString(R.string.IDS_DATE_JUL),
                context.getString(R.string.IDS_DATE_AUG),
                context.getString(R.string.IDS_DATE_SEPT),
                context.getString(R.string.IDS_DATE_OCT),
                context.getString(R.string.IDS_DATE_NOV),
                context.getString(R.string.IDS_DATE_DEC)};

       // The same May resource fills both the short and the full month tables.
       monthNames = new String[] {
               context.getString(R.string.IDS_DATE_JANUARY),
               context.getString(R.string.IDS_DATE_FEBRUARY),
               context.getString(R.string.IDS_DATE_MARCH),
               context.getString(R.string.IDS_DATE_APRIL),
               context.getString(R.string.IDS_DATE_MAY),
               context.getString(R.string.IDS_DATE_JUNE),
               context.getString(R.string.IDS_DATE_JULY),
               context.getString(R.string.IDS_DATE_AUGUST),
               context.getString(R.string.IDS_DATE_SEPTEMBER),
               context.getString(R.string.IDS_DATE_OCTOBER),
               context.getString(R.string.IDS_DATE_NOVEMBER),
               context.getString(R.string.IDS_DATE_DECEMBER)};

    }

}

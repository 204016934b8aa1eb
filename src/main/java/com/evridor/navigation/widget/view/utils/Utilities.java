/*
 * Turns dates, distances and durations into display strings built from Android string resources
 * and the device's 12/24-hour setting. formatDate fills the static day and month name arrays from
 * the given Context the first time it runs, then picks a layout from a DATE_FORMAT code. Combined
 * layouts call formatDate again with a time-only code for their time part. getDistanceByPreference
 * reads the measurement system from Preferences and passes it to formatDistance, which chooses
 * between small units (meters, yards, feet) and large units (km, miles). getTimeIntervalFromSecond
 * rounds a duration into hour and minute text.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.evridor.common.LTKContext.Measurement;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utilities {
  /**
   * Meters in one statute mile; formatDistance divides by it to get miles.
   */
  public static final float MILE2METER = 1609.344f;

  /**
   * Separators shared by the composite date layouts in formatDate.
   */
  private static String SLASH = "/";
  private static String COMMASPACE = ", ";
  private static String DASH = " - ";

  /**
   * The day arrays are indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7
   * (Saturday). The month arrays are indexed by Calendar.MONTH, which runs from 0 (January) to 11.
   */
  private static String[] daysFull;
  private static String[] daysTruncated;
  private static String[] daysUltraTruncated;
  private static String[] monthsTruncated;
  private static String[] monthsFull;

  private static String dateLanguage = "";

  /**
   * Codes chosen by formatDate's switch. The values do not follow declaration order:
   * FORMAT_MMM_DD_HH_MM_A is 15. Any code without a case falls through to Date.toString().
   */
  public static final class DATE_FORMAT {
    /**
     * The full day name, a space, then M/D/YYYY without padding, for example the Wednesday string
     * followed by " 2/11/2009".
     */
    public static final int FORMAT_1 = 0;

    /**
     * date format like "Wednesday - 2/11/09"
     */
    public static final int FORMAT_2 = 1;

    /**
     * date format like "Feb. 9"
     */
    public static final int FORMAT_MONTH_DAY = 2;

    /**
     * date format like "Wed, Feb. 11, 2009"
     */
    public static final int FORMAT_EEE_MMM_D_YYYY = 3;

    /**
     * The truncated day name alone, taken from daysTruncated.
     */
    public static final int FORMAT_EEE = 4;

    /**
     * The shortest day name alone, taken from daysUltraTruncated.
     */
    public static final int FORMAT_EE = 5;

    /**
     * Time with an unpadded hour, as "h:mm a" or "H:mm" depending on the device setting.
     */
    public static final int FORMAT_H_MM_A = 6;

    /**
     * date format like "W, Feb. 11, 3:30 pm"
     */
    public static final int FORMAT_E_MMM_DD_HH_MM_A = 7;

    /**
     * date format like "February 11, 3:30 pm"
     */
    public static final int FORMAT_MMM_DD_HH_MM_A = 15;

    /**
     * hour of day only, like "15" (24-hour clock)
     */
    public static final int FORMAT_HH_24_HOUR = 8;

    /**
     * date format like 2/11/09 03:30 pm
     */
    public static final int FORMAT_MM_DD_YY_HH_MM_A = 9;

    /**
     * date format like Wed, 2/11/09 03:30 pm
     */
    public static final int FORMAT_EEE_MM_DD_YY_HH_MM_A = 10;

    /**
     * date format like "03:30 pm"
     */
    public static final int FORMAT_HH_MM_A = 11;

    /**
     * date format like Wed, 2/11/09, 12:47 am
     */
    public static final int FORMAT_EEE_MM_DD_YY_H_MM_A = 12;

    /**
     * date format like "3:30:30pm"
     */
    public static final int FORMAT_HH_MM_SS_A = 13;

    /**
     * date format like "03:30 pm", always 12-hour
     */
    public static final int FORMAT_HH_MM_A_12 = 14;
  }

  /**
   * Keeps the number and its unit label as separate strings, so callers can style them apart.
   */
  public static class ValueWithUnit {
    public String value;
    public String unit;

    public ValueWithUnit() {
      // Blank class constructor
    }

    public ValueWithUnit(String value, String unit) {
      this.value = value;
      this.unit = unit;
    }

    /**
     * The wrapped ValueWithUnit is created up front, so formatDistance can write into its fields
     * without a null check.
     */
    public static class Distance {
      public ValueWithUnit distance = new ValueWithUnit();
    }

    public static class Speed {
      public ValueWithUnit speed = new ValueWithUnit();
    }

    public static class Time {
      public ValueWithUnit hour = new ValueWithUnit();
      public ValueWithUnit minute = new ValueWithUnit();
    }
  }

  public static final String formatDate(Context context, long time, int dateFormatType) {
    return formatDate(context, new Date(time), dateFormatType);
  }

  /**
   * Builds each field by indexing the resource arrays with Calendar values. Time-only codes are
   * formatted by a SimpleDateFormat whose AM/PM markers are lowercased.
   */
  public static final String formatDate(Context context, Date date, int dateFormatType) {
    // Only daysFull is tested, because initDateArrays fills all five arrays in the same call.
    if (daysFull == null) {
      initDateArrays(context);
    }
    SimpleDateFormat formatter = null;
    // Calendar.getInstance uses the default time zone, so the day, month and year fields follow
    // local time.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    StringBuffer builder = new StringBuffer();
    String result;

    switch (dateFormatType) {
      case DATE_FORMAT.FORMAT_1:
        result = builder.append(daysFull[calendar.get(Calendar.DAY_OF_WEEK)]).append(" ")
            .append(calendar.get(Calendar.MONTH) + 1).append(SLASH).append(calendar.get(Calendar.DAY_OF_MONTH)).append(SLASH)
            .append(calendar.get(Calendar.YEAR)).toString();
        break;

      case DATE_FORMAT.FORMAT_2:
        // Keeps the last two characters of the year, so 2009 becomes "09".
        String strYear = String.valueOf(calendar.get(Calendar.YEAR));
        if(strYear.length()>2){
          strYear = strYear.substring(strYear.length()-2);          
        }
        result = builder.append(daysFull[calendar.get(Calendar.DAY_OF_WEEK)]).append(DASH)
            .append(calendar.get(Calendar.MONTH) + 1).append(SLASH).append(calendar.get(Calendar.DAY_OF_MONTH)).append(SLASH)
            .append(strYear).toString();
        break;
      case DATE_FORMAT.FORMAT_MONTH_DAY:
        // Calendar.MONTH is zero-based and indexes the array directly, so February gives index 1.
        result = builder.append(monthsTruncated[calendar.get(Calendar.MONTH)]).append(" ")
            .append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
        break;
      case DATE_FORMAT.FORMAT_EEE_MMM_D_YYYY:
        result = builder.append(daysTruncated[calendar.get(Calendar.DAY_OF_WEEK)]).append(COMMASPACE)
            .append(monthsTruncated[calendar.get(Calendar.MONTH)]).append(" ")
            .append(calendar.get(Calendar.DAY_OF_MONTH)).append(COMMASPACE).append(calendar.get(Calendar.YEAR)).toString();
        break;
      case DATE_FORMAT.FORMAT_EEE:
        result = daysTruncated[calendar.get(Calendar.DAY_OF_WEEK)];
        break;
      case DATE_FORMAT.FORMAT_EE:
        result = daysUltraTruncated[calendar.get(Calendar.DAY_OF_WEEK)];
        break;
      // Follows the device's 12/24-hour setting. The combined formats reuse this case.
      case DATE_FORMAT.FORMAT_H_MM_A:
        boolean is24Hour = DateFormat.is24HourFormat(context);
        String formatStr = is24Hour ? "H:mm" : "h:mm a";
        formatter = generateDateFormatter(formatStr);
        // Gives the formatter the same default-zone calendar that the other fields are read from.
        formatter.setCalendar(calendar);
        result = formatter.format(date);
        break;
      case DATE_FORMAT.FORMAT_E_MMM_DD_HH_MM_A:
        // Short day name, truncated month, day, then the unpadded time from FORMAT_H_MM_A, which
        // formatDate builds again from the same Date.
        result = builder.append(daysUltraTruncated[calendar.get(Calendar.DAY_OF_WEEK)]).append(COMMASPACE)
            .append(monthsTruncated[calendar.get(Calendar.MONTH)]).append(" ")
            .append(calendar.get(Calendar.DAY_OF_MONTH)).append(COMMASPACE).append(formatDate(context, date, DATE_FORMAT.FORMAT_H_MM_A)).toString();
        break;
      case DATE_FORMAT.FORMAT_HH_24_HOUR:
        // The hour is 0 to 23 with no padding, so 9 am gives "9".
        result = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        break;
      case DATE_FORMAT.FORMAT_MM_DD_YY_HH_MM_A:
        // The year is printed as two digits with a leading zero, for example 2009 gives "09". The
        // time part reuses FORMAT_HH_MM_A, so it also follows the 24-hour setting.
        result =
            builder.append(calendar.get(Calendar.MONTH) + 1).append(SLASH).append(calendar.get(Calendar.DAY_OF_MONTH))
            .append(SLASH).append(((calendar.get(Calendar.YEAR)%100)<10)?"0":"").append(calendar.get(Calendar.YEAR)% 100).append(" ")
            .append(formatDate(context, date, DATE_FORMAT.FORMAT_HH_MM_A)).toString();
        break;
      case DATE_FORMAT.FORMAT_EEE_MM_DD_YY_HH_MM_A:
        // The same layout as FORMAT_MM_DD_YY_HH_MM_A, with the truncated day name and a comma in
        // front.
        result = builder.append(daysTruncated[calendar.get(Calendar.DAY_OF_WEEK)]).append(COMMASPACE)
            .append(calendar.get(Calendar.MONTH) + 1).append(SLASH).append(calendar.get(Calendar.DAY_OF_MONTH)).append(SLASH)
            .append(((calendar.get(Calendar.YEAR)%100)<10)?"0":"").append(calendar.get(Calendar.YEAR)% 100).append(" ")
            .append(formatDate(context, date, DATE_FORMAT.FORMAT_HH_MM_A)).toString();
        break;
      case DATE_FORMAT.FORMAT_HH_MM_A:
        boolean is1224Hour = DateFormat.is24HourFormat(context);
        // HH and hh pad the hour to two digits, so 9:05 am gives "09:05" on a 24-hour device and
        // "09:05 am" otherwise.
        String formatStr1 = is1224Hour ? "HH:mm" : "hh:mm a";
        formatter = generateDateFormatter(formatStr1);
        formatter.setCalendar(calendar);
        result = formatter.format(date);
        break;
      case DATE_FORMAT.FORMAT_EEE_MM_DD_YY_H_MM_A:
        // Uses a comma before the time and the unpadded FORMAT_H_MM_A, which gives layouts like
        // "Wed, 2/11/09, 12:47 am".
        result = builder.append(daysTruncated[calendar.get(Calendar.DAY_OF_WEEK)]).append(COMMASPACE)
            .append(calendar.get(Calendar.MONTH) + 1).append(SLASH).append(calendar.get(Calendar.DAY_OF_MONTH)).append(SLASH)
            .append(((calendar.get(Calendar.YEAR)%100)<10)?"0":"").append(calendar.get(Calendar.YEAR)% 100).append(COMMASPACE)
            .append(formatDate(context, date, DATE_FORMAT.FORMAT_H_MM_A)).toString();
        break;
      case DATE_FORMAT.FORMAT_HH_MM_SS_A:
        boolean is24HourSS = DateFormat.is24HourFormat(context);
        // The 12-hour pattern has no space before the marker, so the result reads like
        // "3:30:30pm".
        String formatStrSS = is24HourSS ? "H:mm:ss" : "h:mm:ssa";
        formatter = generateDateFormatter(formatStrSS);
        formatter.setCalendar(calendar);	
        result = formatter.format(date);
        break;
      case DATE_FORMAT.FORMAT_HH_MM_A_12:	
        // Ignores the device setting and keeps the padded 12-hour form.
        formatter = generateDateFormatter("hh:mm a");
        formatter.setCalendar(calendar);	
        result = formatter.format(date);
        break;
      case DATE_FORMAT.FORMAT_MMM_DD_HH_MM_A:	
        // Full month name, day, then the unpadded time, which gives layouts like "February 11,
        // 3:30 pm".
        result = builder.append(monthsFull[calendar.get(Calendar.MONTH)]).append(" ")
        .append(calendar.get(Calendar.DAY_OF_MONTH)).append(COMMASPACE)
        .append(formatDate(context, date, DATE_FORMAT.FORMAT_H_MM_A)).toString();
        break;
      default:
        // Unknown codes get the platform's Date.toString() text, which uses none of the resource
        // arrays.
        result = date.toString();
        break;
    }
    return result;
  }

  /**
   * Converts meters to km or miles and then chooses how to show the value. Small units apply only
   * when a unit is appended and the value is under the limit. Below tmpPrecisionThreshold the
   * value gets one decimal; above it, the value is cut to an integer. When outFormatedDistance is
   * non-null, it gets the number and, if appended, the unit.
   */
  private static String formatDistance(Context ctx, double meter, boolean isAppendUnit, double tmpPrecisionThreshold,
      boolean isTrunkEnabled, boolean isMetric, boolean isNonMetricYard, boolean isUseTenThreshold,
      ValueWithUnit.Distance outFormatedDistance) {
    StringBuffer strBuffer = new StringBuffer();

    double distance = 0;
    if (isMetric) {
      distance = meter / 1000;
    } else {
      distance = meter / MILE2METER;
    }

    // With isAppendUnit false the value stays in km or miles, even below these limits. Example:
    // 500 m metric gives 0.5 km, which is under 0.995, so the small unit is used.
    boolean shouldUseSmallUnit =
        (distance < 0.17992 && isAppendUnit && !isMetric) || (distance < 0.995 && isAppendUnit && isMetric);
    String formatedDistance = null;
    if (shouldUseSmallUnit) {
      if (isMetric) {
        // round to the nearest 10 meters
        if (isTrunkEnabled) {
          // Adds 5 and cuts to tens, which rounds half up to 10 meters: 345 gives 350 and 344
          // gives 340.
          meter = ((int) ((meter + 5) / 10)) * 10;
        }

        // Without rounding, any fraction of a meter is cut off by the int cast.
        formatedDistance = String.valueOf((int) meter);
      } else {
        if (isNonMetricYard) {
          // Converts meters straight to yards or feet; the mile value computed above is not used
          // in this branch.
          distance = meter * 1.0936;
        } else {
          distance = meter * 3.2808;
        }

        // round to the nearest 50 yards or feet
        if (isTrunkEnabled) {
          // Rounds to 50 by adding 25 and cutting. For example, 160.9 m is about 176 yards, 176 +
          // 25 = 201, and 201 / 50 cuts to 4, giving 200.
          distance = ((int) ((distance + 25) / 50)) * 50;
        }
        formatedDistance = String.valueOf((int) distance);
      }
    } else if (distance < tmpPrecisionThreshold) {
      // For example, 12340 m metric with threshold 80 is 12.34 km, shown as "12.3". Then 85600 m
      // is past the threshold and shows "85".
      formatedDistance = formatFloat(distance, 1);
    } else {
      formatedDistance = String.valueOf((int) distance);
    }

    if (outFormatedDistance != null) {
      // Only the number is stored here; the unit is stored below, and only when one is appended.
      outFormatedDistance.distance.value = formatedDistance;
    }
    strBuffer.append(formatedDistance);

    if (isAppendUnit) {
      String unit = null;
      // Starts with a space, so the result reads as the number, a space, and the unit resource
      // string.
      StringBuffer unitBuffer = new StringBuffer(" ");
      if (isMetric) {
        if (shouldUseSmallUnit) {
          unit = unitBuffer.append(ctx.getString(R.string.com_evridor_navui_meter_small)).toString();
        } else {
          unit = unitBuffer.append(ctx.getString(R.string.com_evridor_navui_km)).toString();
        }
      } else {
        if (shouldUseSmallUnit) {
          if (isNonMetricYard) {
            unit = unitBuffer.append(ctx.getString(R.string.com_evridor_navui_yd)).toString();
          } else {
            unit = unitBuffer.append(ctx.getString(R.string.com_evridor_navui_ft)).toString();
          }
        } else {
          unit = unitBuffer.append(ctx.getString(R.string.com_evridor_navui_mi)).toString();
        }
      }

      if (outFormatedDistance != null) {
        outFormatedDistance.distance.unit = unit;
      }

      strBuffer.append(unit);
    }
    return strBuffer.toString();
  }

  /**
   * Always prints exactly jumlahDesimal fraction digits, so 2 with one digit gives "2.0". The
   * separators and grouping come from the default locale.
   */
  private static String formatFloat(double value, int jumlahDesimal) {
    DecimalFormat fm = new DecimalFormat();
    fm.setMaximumFractionDigits(jumlahDesimal);
    fm.setMinimumFractionDigits(jumlahDesimal);
    return fm.format(value);
  }

  /**
   * generates a date formatter for the given pattern, with lowercase AM/PM markers.
   */
  private static SimpleDateFormat generateDateFormatter(String format) {
    // Symbols come from the default locale. Each marker is lowercased, so "PM" becomes "pm".
    DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
    String[] ampm = dateFormatSymbols.getAmPmStrings();
    for (int i = 0; i < ampm.length; i++) {
      ampm[i] = ampm[i].toLowerCase();
    }

    dateFormatSymbols.setAmPmStrings(ampm);

    return new SimpleDateFormat(format, dateFormatSymbols);
  }
  
  /**
   * METRIC gives km and meters, and NON_METRIC_YARDS gives miles and yards. Any other setting
   * gives miles and feet. Values under 80 km or 100 miles keep one decimal, and small units are
   * rounded.
   */
  public static String getDistanceByPreference(Context context, Preferences pref, double meter) {
    boolean isMetric = (pref.getMeasurement() == Measurement.METRIC);
    double tmpPrecisionThreshold = isMetric ? 80 : 100;
    String distance =
        formatDistance(context, meter, true, tmpPrecisionThreshold, true, isMetric,
            pref.getMeasurement() == Measurement.NON_METRIC_YARDS, true, null);

    return distance;
  }
  
  public static String getTimeByMillis(Context context, long millis) {
    // Follows the device's 12/24-hour setting, with an unpadded hour.
    return formatDate(context, millis, DATE_FORMAT.FORMAT_H_MM_A);
  }
  
  public static String getTimeIntervalFromSecond(Context context, long second) {
    long count = second;
    // Any partial minute counts as a whole one: 61 s becomes 121 and shows 2 minutes, while 120 s
    // stays at 2 minutes.
    if (count % 60 != 0) {
      count += 60;
    }
    long hour = count / 60 / 60;
    long minute = (count / 60) % 60;
    StringBuffer strBuffer = new StringBuffer();
    // At ten hours or more, more than 15 leftover minutes round the hour up. So 10 h 20 min shows
    // 11 with the hours label, and 10 h 15 min shows 10.
    if (hour >= 10) {
      if (minute > 15) {
        strBuffer.append(hour + 1);
      } else {
        strBuffer.append(hour);
      }
      strBuffer.append(" ");
      strBuffer.append(context.getString(R.string.com_evridor_navui_hrs));
    } else if (hour > 0 && hour < 10) {
      strBuffer.append(hour);
      strBuffer.append(" ");
      if (minute > 0) {
        strBuffer.append(context.getString(R.string.com_evridor_navui_h));
        strBuffer.append(" ");
        strBuffer.append(minute);
        strBuffer.append(" ");
        strBuffer.append(context.getString(R.string.com_evridor_navui_min_small));
      } else {
        strBuffer.append(context.getString(R.string.com_evridor_navui_hrs));
      }
    } else {
      // Under an hour, 0 or 1 minute prints "<1". For example, 59 s becomes 119, which is 1 minute
      // and shows "<1", and 90 s becomes 150, which is 2 minutes.
      if (minute > 1) {
        strBuffer.append(minute);
        strBuffer.append(" ");
        strBuffer.append(context.getString(R.string.com_evridor_navui_min));
      } else {
        strBuffer.append("<1");
        strBuffer.append(" ");
        strBuffer.append(context.getString(R.string.com_evridor_navui_min));
      }
    }
    return strBuffer.toString();
  }

  /**
   * Reads every name from the given Context's resources. The leading "" in the day arrays lets
   * Calendar.DAY_OF_WEEK, which starts at 1, index them directly. The May entry uses the same
   * resource in both month arrays.
   */
  private static final void initDateArrays(Context context) {
    // initialized daysFull
    daysFull =
        new String[] {
            "", context.getString(R.string.com_evridor_navui_SUNDAY),
            context.getString(R.string.com_evridor_navui_MONDAY),
            context.getString(R.string.com_evridor_navui_TUESDAY),
            context.getString(R.string.com_evridor_navui_WEDNESDAY),
            context.getString(R.string.com_evridor_navui_THURSDAY),
            context.getString(R.string.com_evridor_navui_FRIDAY),
            context.getString(R.string.com_evridor_navui_SATURDAY)
        };

    // initialized daysTruncated
    daysTruncated =
        new String[] {
            "", context.getString(R.string.com_evridor_navui_SUN),
            context.getString(R.string.com_evridor_navui_MON),
            context.getString(R.string.com_evridor_navui_TUE),
            context.getString(R.string.com_evridor_navui_WED),
            context.getString(R.string.com_evridor_navui_THUR),
            context.getString(R.string.com_evridor_navui_FRI),
            context.getString(R.string.com_evridor_navui_SAT)
        };
    // The shortest day names, used by FORMAT_EE and FORMAT_E_MMM_DD_HH_MM_A.
    daysUltraTruncated =
        new String[] {
            "", context.getString(R.string.com_evridor_navui_SU),
            context.getString(R.string.com_evridor_navui_M),
            context.getString(R.string.com_evridor_navui_TU),
            context.getString(R.string.com_evridor_navui_WED_SMALL),
            context.getString(R.string.com_evridor_navui_TH),
            context.getString(R.string.com_evridor_navui_F),
            context.getString(R.string.com_evridor_navui_SA)
        };

    // initialized monthsTruncated
    monthsTruncated =
        new String[] {
            context.getString(R.string.com_evridor_navui_JAN),
            context.getString(R.string.com_evridor_navui_FEB),
            context.getString(R.string.com_evridor_navui_MAR),
            context.getString(R.string.com_evridor_navui_APR),
            context.getString(R.string.com_evridor_navui_MAY),
            context.getString(R.string.com_evridor_navui_JUN),
            context.getString(R.string.com_evridor_navui_JUL),
            context.getString(R.string.com_evridor_navui_AUG),
            context.getString(R.string.com_evridor_navui_SEPT),
            context.getString(R.string.com_evridor_navui_OCT),
            context.getString(R.string.com_evridor_navui_NOV),
            context.getString(R.string.com_evridor_navui_DEC),
        };
    
    // initialized monthsFull
    monthsFull =
        new String[] {
            context.getString(R.string.com_evridor_navui_JANUARY),
            context.getString(R.string.com_evridor_navui_FEBRUARY),
            context.getString(R.string.com_evridor_navui_MARCH),
            context.getString(R.string.com_evridor_navui_APRIL),
            context.getString(R.string.com_evridor_navui_MAY),
            context.getString(R.string.com_evridor_navui_JUNE),
            context.getString(R.string.com_evridor_navui_JULY),
            context.getString(R.string.com_evridor_navui_AUGUST),
            context.getString(R.string.com_evridor_navui_SEPTEMBER),
            context.getString(R.string.com_evridor_navui_OCTOBER),
            context.getString(R.string.com_evridor_navui_NOVEMBER),
            context.getString(R.string.com_evridor_navui_DECEMBER),
        };
  }
}

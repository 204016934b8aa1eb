package com.evridor.search.ui.internal.utils;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKContext.Measurement;
import com.evridor.search.ui.R;

import java.text.DecimalFormat;

/**
 * Utils for formatting the distance value string.
 */
public class DistanceUtils {
  /**
   * Meters in one statute mile. It divides meters into miles.
   */
  public final static float MILE2METER = 1609.344f;
  private static final String BLANK = " "; //$NON-NLS-1$

  /**
   * General function for formatting distance. With approx set, short distances are shown in
   * meters (metric) or feet (non-metric), optionally rounded to the nearest 10 m or 50 ft.
   * Larger distances are shown in kilometers or miles, with one decimal place below
   * metricThreshold.
   */
  public static String formatDistance(Context context, double distanceInMeters, boolean approx,
                                      double metricThreshold, boolean round2nearest, boolean metric,
                                      boolean shortUnit) {
    StringBuffer r = new StringBuffer();
    String val;
    boolean useMeters;
    double distance = 0;
    // convert first to check the metric of distanceInMeters
    double divider = 1000.0;
    if (!metric) {
      divider = MILE2METER;
    }
    distance = distanceInMeters / divider;
    // The cut-offs are 0.17992 mi (about 290 m, or about 950 ft) and 0.995 km. From 995 m, one
    // decimal already shows as 1.0 km.
    if ((distance < 0.17992 && approx && !metric)
        || (distance < 0.995 && approx && metric)) {
      // 1 km
      useMeters = true;
      if (metric) {
        // X.X m
        distance = distanceInMeters;
        if (round2nearest) {
          // Rounds half up to 10 m, e.g. 14 gives 10 and 15 gives 20.
          distance = ((int)((distance + 5) / 10)) * 10;
        }
      } else {
        // X.X ft
        // converting meters to feet
        distance = distanceInMeters * 3.2808;
        if (round2nearest) {
          // Rounds half up to 50 ft, e.g. 24 gives 0 and 949 gives 950.
          distance = ((int)((distance + 25) / 50)) * 50;
        }
      }
      // The cast truncates toward zero.
      val = String.valueOf((int)distance);
    } else if (distance < metricThreshold) {
      // less than some threshold
      useMeters = false;
      val = formatFloat(distance, 1);
    } else {
      // more than some threshold
      useMeters = false;
      val = String.valueOf((int)distance);
    }
    r.append(val);
    // Plural is judged on the number after unit selection, so 1 m or exactly 1.0 km is singular.
    boolean isPlural = distance > 1.0;
    StringBuffer strBuf = new StringBuffer(BLANK);
    // Without approx the number is returned with no unit appended.
    if (approx) {
      if (shortUnit) {
        if (metric) {
          r.append(useMeters ? strBuf.append(context.getString(R.string.ltk_suk_unit_meter_short)).toString() :
            strBuf.append(context.getString(R.string.ltk_suk_unit_kilometer_short)).toString());
        } else {
          r.append(useMeters ? strBuf.append(context.getString(R.string.ltk_suk_unit_foot_short)).toString() :
            strBuf.append(context.getString(R.string.ltk_suk_unit_mile_short)).toString());
        }
      } else {
        if (metric) {
          r.append(useMeters ? strBuf.append((isPlural ? context.getString(R.string.ltk_suk_unit_meters) : context.getString(R.string.ltk_suk_unit_meter))).toString() :
            strBuf.append((isPlural ? context.getString(R.string.ltk_suk_unit_kilometers) : context.getString(R.string.ltk_suk_unit_kilometer))).toString());
        } else {
          r.append(useMeters ? strBuf.append((isPlural ? context.getString(R.string.ltk_suk_unit_feet) : context.getString(R.string.ltk_suk_unit_foot))).toString() :
            strBuf.append((isPlural ? context.getString(R.string.ltk_suk_unit_miles) : context.getString(R.string.ltk_suk_unit_mile))).toString());
        }
      }
    }
    return r.toString();
  }

  /**
   * Metric distance format: meters below about 1 km, otherwise kilometers with one decimal
   * place below metricThreshold and without fractional digits above it.
   *
   * @param context Context
   * @param metricThreshold (in km's)
   * @param approx format the value
   * @return distance string
   */
  public static String formatDistanceMetric(Context context, double Meters, double metricThreshold,
                                            boolean approx) {
    StringBuffer r = new StringBuffer();
    String val;
    boolean useMeters;
    double distance = 0;
    double MetricThousand = 1000.0;
    distance = Meters / MetricThousand;
    // Below 995 m the value stays in meters. At 995 m or more, one decimal would already read 1.0
    // km.
    if (distance < 0.995) {
      useMeters = true;
      distance = Meters;
      if (approx) {
        if (distance <= 150) {
          distance = 100;
        } else if (distance <= 250) {
          distance = 200;
        } else if (distance <= 375) {
          distance = 300;
        }
      }
      val = String.valueOf((int)distance);
    } else if (distance < metricThreshold) {
      useMeters = false;
      val = formatFloat(distance, 1);
    } else {
      useMeters = false;
      val = String.valueOf((int)distance);
    }
    r.append(val);
    // Plural for any value above 1.0 in the chosen unit.
    boolean isPlural = distance > 1.0;

    r.append(" ");
    if (useMeters) {
      r.append((isPlural ? context.getString(R.string.ltk_suk_unit_meters) : context.getString(R.string.ltk_suk_unit_meter)));
    } else {
      r.append((isPlural ? context.getString(R.string.ltk_suk_unit_kilometers) : context.getString(R.string.ltk_suk_unit_kilometer)));
    }
    return r.toString();
  }

  /**
   * non-metric only the meters are converted to non metric.
   *
   * @param distance distance in meters
   * @param metricThreshold threshold in miles below which one decimal place is shown
   * @return string
   */
  public static String formatDistanceNonMetric(Context context, double distance,
                                               double metricThreshold, boolean approx) {
    double miles;
    StringBuffer r = new StringBuffer();
    String val;
    boolean feet = true;
    miles = distance / DistanceUtils.MILE2METER; // meters on mile
    // Below 0.17992 mi (about 950 ft) the output is in feet.
    if (miles < 0.17992) {
      feet = true;
      if (approx) {
        // APPROXIMATION !!!
        if (miles <= 0.03) {
          // Buckets, with miles holding feet from here on: up to 0.03 mi (about 158 ft) shows 100,
          // 0.05 mi (about 264 ft) shows 200, 0.07 mi (about 370 ft) shows 300, the rest up to the
          // feet limit shows 500.
          miles = 100;
        } else if (miles <= 0.05) {
          miles = 200;
        } else if (miles <= 0.07) {
          miles = 300;
        } else {
          miles = 500;
        }
      } else {
        // converting meters to feet
        miles = distance * 3.2808;
      }
      val = String.valueOf((int)miles);
    } else if (miles < metricThreshold) {
      // less than some threshold
      feet = false;
      val = formatFloat(miles, 1);
    } else {
      // more than some threshold
      feet = false;
      val = String.valueOf((int)miles);
    }
    r.append(val);
    // Singular only for the exact texts "0.1" and "1.0". That match needs a period decimal
    // separator in the default locale, and an integer "1" counts as plural.
    boolean isPlural = (val != null) && !val.equals("0.1") && !val.equals("1.0"); //$NON-NLS-1$ //$NON-NLS-2$

    r.append(" ");
    if (feet) {
      r.append(isPlural ? context.getString(R.string.ltk_suk_unit_feet) : context.getString(R.string.ltk_suk_unit_foot));
    } else {
      r.append(isPlural ? context.getString(R.string.ltk_suk_unit_miles) : context.getString(R.string.ltk_suk_unit_mile));
    }
    return r.toString();
  }

  /**
   * express the distance in non metric. e.g. 30 or 50.7 yards.
   *
   * @param distance distance in meters
   * @param metricThreshold threshold in miles below which one decimal place is shown
   * @return string
   */
  public static String formatDistanceNonMetricYards(Context context, double distance,
                                                    double metricThreshold, boolean approx) {
    double miles;
    StringBuffer r = new StringBuffer();
    String val;
    boolean isYard = true;
    miles = distance / DistanceUtils.MILE2METER; // meters on mile
    // Below 0.17992 mi (about 317 yd) the output is in yards.
    if (miles < 0.17992) {
      isYard = true;
      if (approx) {
        // APPROXIMATION !!!
        if (miles <= 0.04) {
          // Buckets: up to 0.04 mi (about 70 yd) shows 50, 0.07 mi (about 123 yd) shows 100, 0.17
          // mi (about 299 yd) shows 200.
          miles = 50;
        } else if (miles <= 0.07) {
          miles = 100;
        } else if (miles <= 0.17) {
          miles = 200;
        } else {
          miles = distance * 1.0936;
        }
      } else {
        // converting meters to yards
        miles = distance * 1.0936;
      }
      val = String.valueOf((int)miles);
    } else if (miles < metricThreshold) {
      // less than some threshold
      isYard = false;
      val = formatFloat(miles, 1);
    } else {
      // more than some threshold
      isYard = false;
      val = String.valueOf((int)miles);
    }
    r.append(val);
    boolean isPlural = (val != null) && !val.equals("0.1") && !val.equals("1.0"); //$NON-NLS-1$ //$NON-NLS-2$

    r.append(" ");
    if (isYard) {
      r.append(isPlural ? context.getString(R.string.ltk_suk_unit_yards) : context.getString(R.string.ltk_suk_unit_yard));
    } else {
      r.append(isPlural ? context.getString(R.string.ltk_suk_unit_miles) : context.getString(R.string.ltk_suk_unit_mile));
    }
    return r.toString();
  }

  /**
   * Always exactly fractions digits, using default-locale grouping and separators, e.g. 1234.56
   * gives "1,234.6" in English.
   */
  private static String formatFloat(double value, int fractions) {
    DecimalFormat df = new DecimalFormat();
    df.setMaximumFractionDigits(fractions);
    df.setMinimumFractionDigits(fractions);
    return df.format(value);
  }

  /**
   * return formatted distance
   */
  public static String getFormatDistance(Context context, double distance,
                                         LTKContext.Measurement currentMeasurement) {
    String result = "";
    String away = context.getString(R.string.ltk_suk_away);
    // Zero distance or no measurement gives an empty string. An unmatched measurement also falls
    // through to empty.
    if ((distance == 0.0) || (currentMeasurement == null)) {
      return result;
    }
    if (currentMeasurement.equals(LTKContext.Measurement.METRIC)) {
      // A threshold of 100 shows one decimal below 100 km or mi and whole numbers from 100 up.
      result = formatDistanceMetric(context, distance, (double)100.f,true) + away;
    } else if (currentMeasurement.equals(LTKContext.Measurement.NON_METRIC)) {
      result = formatDistanceNonMetric(context, distance, (double)100.f,true) + away;
    } else if (currentMeasurement.equals(LTKContext.Measurement.NON_METRIC_YARDS)) {
      result = formatDistanceNonMetricYards(context, distance, (double)100.f,true) + away;
    }
    return result;
  }
}

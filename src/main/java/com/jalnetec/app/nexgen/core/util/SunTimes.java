/*
 * Decides whether a moment is daytime at a place by computing that date's sunrise and sunset from
 * solar position formulas and comparing them with the local minute of day. isDaytime turns the
 * calendar date into a Julian Day, negates the longitude and asks sunriseMinutes and sunsetMinutes
 * for UTC minutes after midnight. Each of these computes the event once at solar noon and again at
 * its own first estimate. The helpers work in Julian centuries and degrees, converting to radians
 * only for trig, and the results are shifted by the calendar's offset before the comparison.
 */
package com.jalnetec.app.nexgen.core.util;

import java.util.Calendar;

/**
 * This class can be used to determine if it is currently daytime or night
 * at a given lat/lon location.
 */
public final class SunTimes {
  /**
   * Counts centuries of 36525 days from Julian Day 2451545.0; fromJulianCentury is its inverse.
   */
  private static final double toJulianCentury(double julianDay) {
    return (julianDay - 2451545.0) / 36525.0;
  }

  /**
   * Sunrise minutes (minutes since midnight). The given lat & lon are 
   * assumed to be in degrees.
   *  
   * @param julianDay Julian Day of local date (in UT)
   * @param lat Latitude in degrees
   * @param lon Longitude in degrees
   * 
   * @return Sunrise minutes
   */
  private static final double sunriseMinutes(double julianDay, double lat, double lon) {
    // Exact sunrise...
    double julianCent = toJulianCentury(julianDay);
    // The first pass evaluates the sun at solar noon, turning noon minutes into a day fraction by
    // dividing by 1440.
    double timeCent = toJulianCentury(julianDay + solarNoon(julianCent, lon) / 1440.0);
    double eqTime = equationOfTime(timeCent);
    double solarDec = solarDeclination(timeCent);
    double hourAngle = sunriseHourAngle(lat,solarDec);
    // The hour angle in degrees is offset from the longitude, then multiplied by 4 because a
    // degree of rotation takes 4 minutes (1440/360); 720 is noon in minutes.
    double delta = lon - Math.toDegrees(hourAngle);
    double timeDiff = 4 * delta;
    double timeUTC = 720 + timeDiff - eqTime;
    // Consolidated sunrise...
    double newDay = fromJulianCentury(julianCent) + timeUTC / 1440.0;
    timeCent = toJulianCentury(newDay);
    eqTime = equationOfTime(timeCent);
    solarDec = solarDeclination(timeCent);
    hourAngle = sunriseHourAngle(lat,solarDec);
    delta = lon - Math.toDegrees(hourAngle);
    timeDiff = 4 * delta;
    timeUTC = 720 + timeDiff - eqTime;
    
    return timeUTC;
  }

  /**
   * Runs the same two passes as sunriseMinutes, differing only in the sign of the hour angle.
   */
  private static final double sunsetMinutes(double julianDay, double lat, double lon) {
    // Exact sunset...
    double julianCent = toJulianCentury(julianDay);
    double timeCent = toJulianCentury(julianDay + solarNoon(julianCent, lon) / 1440.0);
    double eqTime = equationOfTime(timeCent);
    double solarDec = solarDeclination(timeCent);
    double hourAngle = sunsetHourAngle(lat,solarDec);
    double delta = lon - Math.toDegrees(hourAngle);
    double timeDiff = 4 * delta;
    double timeUTC = 720 + timeDiff - eqTime;
    // Consolidated sunset...
    double newDay = fromJulianCentury(julianCent) + timeUTC / 1440.0;
    timeCent = toJulianCentury(newDay);
    eqTime = equationOfTime(timeCent);
    solarDec = solarDeclination(timeCent);
    hourAngle = sunsetHourAngle(lat,solarDec);
    delta = lon - Math.toDegrees(hourAngle);
    timeDiff = 4 * delta;
    timeUTC = 720 + timeDiff - eqTime;
    
    return timeUTC;
  }
 
  /**
   * When the acos argument leaves [-1, 1], as in polar day or night, Math.acos gives NaN, which
   * runs through both passes. isDaytime then casts NaN to 0, so sunrise equals sunset and the
   * result is false.
   */
  private static final double sunriseHourAngle(double lat, double solarDec) {
    return Math.acos(
        Math.cos(Math.toRadians(90.833)) / (Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(solarDec)))
        - (Math.tan(Math.toRadians(lat)) * Math.tan(Math.toRadians(solarDec))));
  }
  
  private static final double sunsetHourAngle(double lat, double declination) {
    return -sunriseHourAngle(lat, declination);
  }
  
  /**
   * Julian Day (since, 4713 BCE, January 1st, 12 hours UTC, Monday)
   * @return Julian day
   */
  private static final double toJulianDay(int year, int month, int day) {
    // January and February count as months 13 and 14 of the previous year. Worked for 2000-01-01:
    // year 1999, month 13, a=19 and b=-13 give 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5, the
    // midnight that starts that day.
    if (month <= 2) {
      year -= 1;
      month += 12;
    }
    // year / 100 is integer division, so the floor changes nothing for positive years.
    double a = Math.floor(year / 100);
    double b = 2 - a + Math.floor(a / 4);
    return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
  }
  
  /**
   * Solar noon in minutes (UTC), refined with a second pass.
   * @param julianCent Julian century of the day
   * @param lon Longitude in degrees
   * @return Utc
   */
  private static final double solarNoon(double julianCent, double lon) {
    double julianDay = fromJulianCentury(julianCent);
    double noonCent = toJulianCentury(julianDay + lon / 360.0);
    // 4 * lon turns degrees into minutes; the second pass re-evaluates the equation of time at
    // this first noon estimate.
    double noonUTC = 720 + (4 * lon) - equationOfTime(noonCent);
    double newCent = toJulianCentury(julianDay - 0.5 + noonUTC / 1440.0);
    return 720 + (4 * lon) - equationOfTime(newCent);
  }
  private static final double trueLongitude(double julianCent) {
    return meanLongitude(julianCent) + equationOfCenter(julianCent);
  }
  private static final double meanLongitude(double julianCent) {
    // The loops below keep the result in [0, 360]; meanAnomaly has no such step, since its result
    // is only used inside sin.
    double longitude = 280.46646 + julianCent * (36000.76983 + julianCent * 0.0003032);
    while (longitude > 360) longitude -= 360;
    while (longitude < 0) longitude += 360;
    return longitude;
  }
  private static final double meanAnomaly(double julianCent) {
    return 357.52911 + (julianCent * (35999.05029 - (0.0001537 * julianCent)));
  }
  private static final double eccentricity(double julianCent) {
    return 0.016708634 - julianCent * (0.000042037 + 0.0000001267 * julianCent);
  }
  private static final double equationOfTime(double jc) {
    double epsilon = correctedObliquity(jc);
    double l0 = meanLongitude(jc);
    double e = eccentricity(jc);
    double m = meanAnomaly(jc);
    double y = Math.tan(Math.toRadians(epsilon)/2.0);
    y *= y;
    double sinL0 = Math.sin(2.0 * Math.toRadians(l0));
    double sinM = Math.sin(Math.toRadians(m));
    double cos2L0 = Math.cos(2.0 * Math.toRadians(l0));
    double sin4L0 = Math.sin(4.0 * Math.toRadians(l0));
    double sin2M = Math.sin(2.0 * Math.toRadians(m));
    double eTime = y * sinL0 - 2.0 * e * sinM + 4.0 * e * y * sinM * cos2L0 - 0.5 * y * y * sin4L0 - 1.25 * e * e * sin2M;
    // Converts the radian result to degrees and then to minutes, at 4 minutes per degree.
    return Math.toDegrees(eTime) * 4.0;
  }
  private static final double solarDeclination(double julianCent) {
    double epsilon = correctedObliquity(julianCent);
    double lambda = apparentLongitude(julianCent);
    return Math.toDegrees(Math.asin(Math.sin(Math.toRadians(epsilon)) * Math.sin(Math.toRadians(lambda))));
  }
  
  private static final double equationOfCenter(double julianCent) {
    double m = meanAnomaly(julianCent);
    double mrad = Math.toRadians(m);
    double sinm = Math.sin(mrad);
    double sin2m = Math.sin(2.0 * mrad);
    double sin3m = Math.sin(3.0 * mrad);
    return sinm * (1.914602 - julianCent * (0.004817 + 0.000014 * julianCent))
        + sin2m * (0.019993 - 0.000101 * julianCent) + sin3m * 0.000289;
  }
 
  private static final double obliquity(double julianCent) {
    return 23.0 + (26.0 + ((21.448 - julianCent *
        (46.8150 + julianCent *
            (0.00059 - julianCent * 0.001813)))) / 60.0) / 60.0;
  }
  private static final double correctedObliquity(double julianCent) {
    double epsilon = obliquity(julianCent);
    return epsilon + 0.00256
        * Math.cos(Math.toRadians(125.04 - 1934.136 * julianCent));
  }
  private static final double apparentLongitude(double julianCent) {
    double o = trueLongitude(julianCent);
    return o - 0.00569 - 0.00478
        * Math.sin(Math.toRadians(125.04 - 1934.136 * julianCent));
  }
  private static final double fromJulianCentury(double julianCent) {
    return (julianCent * 36525.0) + 2451545.0;
  }
  public static final boolean isDaytime(Calendar cal, double lat, double lon) {
    boolean isDaytime = false;
    // Calendar.MONTH counts from 0, hence the +1.
    double julianDay = toJulianDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    
    // The raw offset in milliseconds divided by 60000 gives minutes, plus a flat 60 in daylight
    // time, so a zone one hour east of UTC in summer gives 120.
    int timezone = (cal.getTimeZone().getRawOffset() / 60000)
      + (cal.getTimeZone().inDaylightTime(cal.getTime()) ? 60 : 0);
    
    // Longitude is negated because the helpers treat west as positive; the int cast drops the
    // fractional minute.
    int sunrise = (int)sunriseMinutes(julianDay, lat, -lon) + timezone;
    int sunset = (int)sunsetMinutes(julianDay, lat, -lon) + timezone; 
    int now = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

    // Daytime is the half-open range from sunrise inclusive to sunset exclusive, in minutes since
    // local midnight.
    isDaytime = sunrise <= now && sunset > now;
    
    return isDaytime;
  }
  
  public static final boolean isDaytimeNow(double lat, double lon) {
    boolean isDaytime = false;
    // Uses the current time in the default time zone and locale.
    Calendar cal = Calendar.getInstance();
    if (cal != null) {
      isDaytime = isDaytime(cal, lat, lon);
    }
    return isDaytime;
  }
}

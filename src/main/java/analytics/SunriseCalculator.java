/*
 * Decides whether a calendar moment falls between local sunrise and sunset at a given latitude and
 * longitude, using low-precision solar-position formulas. The date becomes a Julian day, then
 * Julian centuries since J2000. Sunrise and sunset are found in UTC minutes after midnight by
 * starting from solar noon and refining once with the declination and equation of time at the
 * first estimate. The local offset comes from the configured date-range provider when there is
 * one, otherwise from the calendar's time zone.
 */
package analytics;

import java.util.Calendar;

public final class SunriseCalculator {

	/**
	 * Julian centuries since JD 2451545.0; e.g. JD 2488070.0 gives 1.0.
	 */
	private static final double toJulianCentury(double jd) {
		return (jd - 2451545.0) / 36525.0;
	}

	/**
	 * Pass one uses declination and equation of time at solar noon. Pass two recomputes them at
	 * the first sunrise estimate. Longitude is positive westward here, and each degree of hour
	 * angle adds 4 minutes.
	 */
	private static final double sunriseMinutes(double jd, double lat, double lng) {
		double jcentury = toJulianCentury(jd);
		double jcenturytmp = toJulianCentury(jd + (solarNoonMinutes(jcentury, lng) / 1440.0));
		double eqtime = equationOfTime(jcenturytmp);
		double decl = solarDeclination(jcenturytmp);
		double hangle = hourAngle(lat, decl);
		double delta = lng - Math.toDegrees(hangle);
		double timediff = 4.0 * delta;
		double timeUTC = (720.0 + timediff - eqtime);
		double newt = toJulianCentury(toJulianDay(jcentury) + (timeUTC / 1440.0));
		double eqtime1 = equationOfTime(newt);
		double deccl1 = solarDeclination(newt);
		double hangle1 = hourAngle(lat, deccl1);
		double delta1 = lng - Math.toDegrees(hangle1);
		double timediff1 = 4.0 * delta1;
		double timeUTC1 = 720.0 + timediff1 - eqtime1;
		return timeUTC1;
	}

	/**
	 * Gregorian date to Julian day at 0h UTC, with January and February treated as months 13 and
	 * 14 of the previous year. Example: 2000-01-01 gives A 19 and B -13, then -13 + 2452653 + 428
	 * + 1 - 1524.5 = 2451544.5.
	 */
	private static final double toJulianDay(int year, int month, int day) {
		int adjustedyear = year;
		int adjustedmonth = month;
		boolean earlier = (month <= 2);
		if (earlier) {
			adjustedyear -= 1;
			adjustedmonth += 12;
		}

		double A = Math.floor(adjustedyear / 100);
		double B = 2 - A + Math.floor(A / 4.0);

		double jd = (B + 
				Math.floor(365.25 * (adjustedyear + 4716)) +
				Math.floor(30.6001 * (adjustedmonth + 1)) + day) - 1524.5;
		return jd;
	}

	/**
	 * Evaluates at the current moment in the default time zone.
	 */
	public static final boolean isDaytime(double latitude, double longitude) {
		Calendar cal = Calendar.getInstance();
		if (cal != null) {
			return isDaytime(cal, latitude, longitude);
		} else {
			return false;
		}
	}

	public static final boolean isDaytime(Calendar cal, double latitude, double longitude) {
		double jd = toJulianDay(cal.get(Calendar.YEAR),
							   cal.get(Calendar.MONTH) + 1,
							   cal.get(Calendar.DAY_OF_MONTH));

		// Offset in minutes east of UTC. With a provider it is the raw offset plus 60 when the
		// checker reports daylight time, e.g. 60 + 60 = 120. Otherwise TimeZone.getOffset gives it
		// for the calendar's date and time of day.
		int offset = 0;
		TimeZoneChecker tzc = null;
		DateRangeProvider drp = SdkRuntime.getInstance().getConfig().getDateRangeProvider();
		if (drp != null) {
			tzc = drp.getTimeZoneChecker();
			offset = cal.getTimeZone().getRawOffset() / 60000;
			offset += tzc.isDaylightTime(cal.getTimeZone(), cal.getTime()) ? 60 : 0;
		} else {
			int millis = cal.get(Calendar.HOUR_OF_DAY) * 60 * 60000 +
					cal.get(Calendar.MINUTE) * 60000 +
					cal.get(Calendar.MILLISECOND);
			offset = cal.getTimeZone().getOffset(1,
					cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH),
					cal.get(Calendar.DAY_OF_WEEK), millis) / 60000;
		}
		// Longitude is negated because the solar formulas take west as positive.
		double riseMins = sunriseMinutes(jd, latitude, -longitude);
		double setMins = sunsetMinutes(jd, latitude, -longitude);

		// Minutes are truncated before the offset is added; e.g. 365.7 UTC with offset 120 gives
		// 485, which is 08:05. The test counts sunrise as day but not sunset, and now ignores
		// seconds.
		int sunrise = (int) riseMins + offset;
		int sunset = (int) setMins + offset;
		int now = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
		return sunrise <= now && sunset > now;
	}

	/**
	 * Degrees as 23°26′ plus a polynomial in arc seconds; at jcentury 0 this is about 23.4393.
	 */
	private static final double meanObliquity(double jcentury) {
		double seconds = 21.448 - jcentury * ((46.8150 + jcentury * (0.00059 - jcentury * (0.001813))));
		return 23 + (26 + (seconds / 60)) / 60; // degrees
	}

	/**
	 * 720 minutes plus 4 per degree of west longitude, minus the equation of time, refined once at
	 * the first estimate. E.g. lng 0 with equation of time 0 gives 720, noon UTC.
	 */
	private static final double solarNoonMinutes(double jcentury, double lng) {
		double tnoon = toJulianCentury(toJulianDay(jcentury) + (lng / 360.0));
		double eqtime = equationOfTime(tnoon);
		double timediff = lng * 4.0;
		double timeUTC = 720.0 + timediff - eqtime;
		double newt = toJulianCentury((timeUTC / 1440.0) + (toJulianDay(jcentury) - 0.5));
		eqtime = equationOfTime(newt);
		timeUTC = 720.0 + timediff - eqtime;
		return timeUTC;
	}

	/**
	 * Same two-pass scheme as sunriseMinutes, but with negativeHourAngle, so subtracting the
	 * negated angle places the time after noon.
	 */
	private static final double sunsetMinutes(double jd, double lat, double lng) {
		double jcentury = toJulianCentury(jd);
		double jcenturytmp = toJulianCentury(jd + (solarNoonMinutes(jcentury, lng) / 1440.0));
		double eqtime = equationOfTime(jcenturytmp);
		double decl = solarDeclination(jcenturytmp);
		double hangle = negativeHourAngle(lat, decl);
		double delta = lng - Math.toDegrees(hangle);
		double rhs = delta * 4.0;
		double timeUTC = 720.0 + rhs - eqtime;
		double newt = toJulianCentury(toJulianDay(jcentury) + (timeUTC / 1440.0));
		double eqtime1 = equationOfTime(newt);
		double deccl1 = solarDeclination(newt);
		double hangle1 = negativeHourAngle(lat, deccl1);
		double delta1 = lng - Math.toDegrees(hangle1);
		double timeUTC1 = 720.0 + (delta1 * 4.0) - eqtime1;
		return timeUTC1;
	}

	/**
	 * Corrects the mean obliquity by a small term in omega, the same angle apparentLongitude uses.
	 */
	private static final double apparentObliquity(double jcentury) {
		double moe = meanObliquity(jcentury);
		double omega = 125.04 - 1934.136 * jcentury;
		double omegarad = Math.toRadians(omega);
		return moe + 0.00256 * Math.cos(omegarad);
	}

	/**
	 * Hour angle in radians at which the sun's center is 90.833 degrees from the zenith; the
	 * result depends on NumberCodec2.acos.
	 */
	private static final double hourAngle(double lat, double sdec) {
		double latrad = Math.toRadians(lat);
		double sdecrad = Math.toRadians(sdec);
		double elrad = Math.toRadians(90.833);
		return (NumberCodec2.acos((Math.cos(elrad) /
				(Math.cos(latrad) * Math.cos(sdecrad)) - Math.tan(latrad) * Math.tan(sdecrad))));
	}

	/**
	 * Brought into 0 to 360 in steps of 360; exactly 360 is left unchanged.
	 */
	private static final double meanSunLongitude(double jcentury) {
		double longitude = 280.46646 + jcentury * ((36000.76983 + jcentury *
					(0.0003032)));
		while (longitude > 360.0) {
			longitude -= 360.0;
		}

		while (longitude < 0.0) {
			longitude += 360.0;
		}
		return longitude;
	}

	private static final double negativeHourAngle(double lat, double sdec) {
		double latrad = Math.toRadians(lat);
		double sdecrad = Math.toRadians(sdec);
		double elrad = Math.toRadians(90.833);
		return -(NumberCodec2.acos((Math.cos(elrad) / (Math.cos(latrad) *
				Math.cos(sdecrad)) - Math.tan(latrad) * Math.tan(sdecrad))));
	}

	private static final double meanAnomaly(double jcentury) {
		double anomaly = 357.52911 + jcentury * ((35999.05029 - 0.0001537 * jcentury));
		return anomaly;
	}

	private static final double equationOfCenter(double jcentury) {
		double anomaly = meanAnomaly(jcentury);
		double anomalyrad = Math.toRadians(anomaly);
		double seqcent = Math.sin(anomalyrad) *
				(1.914602 - jcentury * ((0.004817 + 0.000014 * jcentury))) +
				Math.sin(anomalyrad + anomalyrad) *
				(0.019993 - 0.000101 * jcentury) +
				Math.sin(anomalyrad + anomalyrad + anomalyrad) * 0.000289;
		return seqcent;
	}

	private static final double trueLongitude(double jcentury) {
		double longitude = meanSunLongitude(jcentury);
		double center = equationOfCenter(jcentury);
		return longitude + center;
	}

	private static final double apparentLongitude(double jcentury) {
		double longitude = trueLongitude(jcentury);
		double omega = 125.04 - 1934.136 * jcentury;
		double omegarad = Math.toRadians(omega);
		return longitude - 0.00569 - 0.00478 * Math.sin(omegarad);
	}

	/**
	 * Inverse of toJulianCentury; isDaytime's date gives a Julian day ending in .5, so adding
	 * minutes/1440 lands on that UTC time.
	 */
	private static final double toJulianDay(double jcentury) {
		return jcentury * 36525.0 + 2451545.0;
	}

	private static final double eccentricity(double jcentury) {
		return 0.016708634 - jcentury * ((0.000042037 + 0.0000001267 * jcentury));
	}

	/**
	 * Returns minutes: the radian result is turned into degrees and multiplied by 4 minutes per
	 * degree; eq2 is tan²(ε/2).
	 */
	private static final double equationOfTime(double jcentury) {
		double epsilon = apparentObliquity(jcentury);
		double longitude = meanSunLongitude(jcentury);
		double e = eccentricity(jcentury);
		double ma = meanAnomaly(jcentury);
		double eq1 = Math.tan(Math.toRadians(epsilon) / 2.0);
		double eq2 = eq1 * eq1;
		double eq3 = Math.sin(2.0 * Math.toRadians(longitude));
		double eq4 = Math.sin(Math.toRadians(ma));
		double eq5 = Math.cos(2.0 * Math.toRadians(longitude));
		double eq6 = Math.sin(4.0 * Math.toRadians(longitude));
		double eq7 = Math.sin(2.0 * Math.toRadians(ma));
		double Etime = eq2 * eq3 - 2.0 * e * eq4 + 4.0 * e * eq2 * eq4 * eq5
				- 0.5 * eq2 * eq2 * eq6 - 1.25 * e * e * eq7;
		return Math.toDegrees(Etime) * 4.0;
	}

	/**
	 * Degrees, from asin(sin ε · sin λ) with apparent obliquity and apparent longitude.
	 */
	private static final double solarDeclination(double jcentury) {
		double e = apparentObliquity(jcentury);
		double lambda = apparentLongitude(jcentury);
		double erad = Math.toRadians(e);
		double lamrad = Math.toRadians(lambda);
		double sint = Math.sin(erad) * Math.sin(lamrad);
		double theta = Math.toDegrees(NumberCodec2.asin(sint));
		return theta;
	}
}

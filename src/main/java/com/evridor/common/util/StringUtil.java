/*
 * String helpers that forward their arguments unchanged to StringUtils2 for distance formatting,
 * navigation-time formatting and emptiness checks. Callers such as LocationUtils depend on its
 * emptiness rule.
 */
package com.evridor.common.util;

import analytics.StringUtils2;

public class StringUtil {
	public static String formatDistance(double dist, boolean addUnitsName,
			double convertMToTenthMileThreshold, boolean abbreviated,
			boolean internationalSpec, boolean twoDecimalPrecision) {
		return StringUtils2.formatDistance(dist, addUnitsName,
				convertMToTenthMileThreshold, abbreviated, internationalSpec,
				twoDecimalPrecision);
	}

	public static String formatNavTime(long seconds,
			boolean includeSecondsField, boolean includeHourlyField,
			boolean threeLetterMonth, boolean dotSeparator) {
		return StringUtils2.formatNavTime(seconds, includeSecondsField,
				includeHourlyField, threeLetterMonth, dotSeparator);
	}

	/**
	 * The result is whatever StringUtils2.isEmpty reports for the argument.
	 */
	public static boolean stringEmpty(String type) {
		return StringUtils2.isEmpty(type);
	}
}

/*
 * Builds display strings for map locations. The two-argument formatLocation and
 * formatLocationStreetInfo walk a format order: a list of lines, each an int array of part codes.
 * Each code is rendered through formatPart, and the lines are joined with newlines or ", ". The
 * one-argument formatLocation and getCompactAddress instead join the location's prebuilt compact
 * address lines. All four clean up the result the same way: they trim it, drop one leading comma
 * and any trailing commas, and collapse doubled newlines. The two format orders are filled once in
 * the static block and only read afterwards.
 */
package com.evridor.common.util;

import android.util.Log;

import com.evridor.common.data.MapLocation;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.GeoMath;

public class LocationUtils {

	/**
	 * Part codes 0 to 6 select a location field in formatPart; codes 7 to 9 are layout codes for
	 * nothing, a comma and a single space.
	 */
	private static final int ADDRESS_PART = 0;

	private static final int STREET_PART = 1;

	private static final int AREA_NAME_PART = 2;

	private static final int CITY_PART = 3;

	private static final int COUNTY_PART = 4;

	private static final int STATE_PART = 5;

	private static final int POSTAL_CODE_PART = 6;

	private static final int EMPTY_PART = 7;

	private static final int COMMA_PART = 8;

	private static final int SPACE_PART = 9;

	private static final String EMPTY = "";

	private static final String SPACE = " ";

	private static final String COMMA_SPACE = ", ";

	private static final String DOUBLE_SPACE = "  ";

	private static final String COMMA = ",";

	/**
	 * Each element is an int[] of part codes that forms one output line; lines are emitted in
	 * vector order.
	 */
	private static Vector defaultFormatOrder = new Vector();

	private static Vector streetInfoFormatOrder = new Vector();

	static {
		// Default layout: an area-name line, then a number-and-street line, then "city, state
		// postal," whose trailing comma formatWithOrder strips.
		defaultFormatOrder.add(new int[] { AREA_NAME_PART });
		defaultFormatOrder.add(new int[] { ADDRESS_PART, SPACE_PART,
				STREET_PART });
		defaultFormatOrder.add(new int[] { CITY_PART, COMMA_PART, STATE_PART,
				SPACE_PART, POSTAL_CODE_PART, COMMA_PART, EMPTY_PART });

		streetInfoFormatOrder.add(new int[] { ADDRESS_PART, SPACE_PART,
				STREET_PART });
	}

	/**
	 * Appends the area name. The airport in parentheses, followed by a newline, is added only when
	 * stringEmpty says the area name is not empty. Then come the city, and the state and country,
	 * each prefixed with ", ".
	 */
	private static String formatArea(MapLocation location) {
		StringBuilder sb = new StringBuilder();
		String areaName = location.getAreaName();
		String airport = location.getAirport();
		String city = location.getCity();
		String state = location.getState();
		String country = location.getCountry();

		if (areaName != null) {
			sb.append(areaName);
		}
		if (airport != null && airport.length() > 0
				&& !StringUtil.stringEmpty(areaName)) {
			sb.append(" (").append(airport).append(")").append("\n");
		}
		if (city != null && city.length() > 0) {
			sb.append(city);
		}
		if (state != null && state.length() > 0) {
			sb.append(COMMA_SPACE).append(state);
		}
		if (country != null && country.length() > 0) {
			sb.append(COMMA_SPACE).append(country);
		}
		return sb.toString();
	}

	/**
	 * Renders one part code. Null fields become empty, and a non-empty cross street follows the
	 * street after two spaces. An unknown code is logged and yields an empty string.
	 */
	private static String formatPart(MapLocation location, int part) {
		StringBuilder sb = new StringBuilder();
		switch (part) {
		case ADDRESS_PART:
			sb.append(location.getAddress() == null ? EMPTY : location.getAddress());
			break;
		case STREET_PART:
			sb.append(location.getStreet() == null ? EMPTY : location.getStreet());
			if (location.getCrossStreet() != null
					&& location.getCrossStreet().length() > 0) {
				sb.append(DOUBLE_SPACE);
				sb.append(location.getCrossStreet());
			}
			break;
		case AREA_NAME_PART:
			sb.append(location.getAreaName() == null ? EMPTY : location.getAreaName());
			break;
		case CITY_PART:
			sb.append(location.getCity() == null ? EMPTY : location.getCity());
			break;
		case COUNTY_PART:
			sb.append(location.getCounty() == null ? EMPTY : location.getCounty());
			break;
		case COMMA_PART:
			sb.append(COMMA_SPACE);
			break;
		case SPACE_PART:
			sb.append(SPACE);
			break;
		case STATE_PART:
			sb.append(location.getState() == null ? EMPTY : location.getState());
			break;
		case POSTAL_CODE_PART:
			sb.append(location.getPostalCode() == null ? EMPTY : location.getPostalCode());
			break;
		case EMPTY_PART:
			break;
		default:
			Log.e("Utilities",
					"formatLocation(String countryCode, Location location) wrong format: ");
			break;
		}
		return sb.toString();
	}

	private static String formatLocationText(MapLocation location, Locale locale) {
		String text = "";

		if (null == locale) {
			locale = Locale.US;
		}

		if (null == location) {
			return text;
		}

		// area-type location
		if (location.getType() == 3) {
			text = formatArea(location);
			return text;
		}

		// Builds "address street  cross\ncity, state postal". The regex then keeps the text from
		// the first character that is neither newline nor comma through the next line. For
		// example, "12 Main St\nReno, NV 89501" matches whole. If every field is empty, the
		// trimmed text is ",", which is too short to match, so the area name is returned, and it
		// may be null.
		StringBuffer sb = new StringBuffer();
		sb.append(location.getAddress() == null ? "" : location.getAddress());
		sb.append(" ").append(
				location.getStreet() == null ? "" : location.getStreet());
		sb.append((location.getCrossStreet() == null || location
				.getCrossStreet().trim().length() == 0) ? ""
				: "  " + location.getCrossStreet());
		sb.append("\n");
		sb.append(location.getCity() == null ? "" : location.getCity());
		sb.append(", ")
				.append(location.getState() == null ? "" : location.getState());
		sb.append(" ").append(
				(location.getPostalCode() == null) ? "" : location
						.getPostalCode());
		Pattern p = Pattern.compile("[^\n,]{1}.+\n?.+");
		Matcher matcher = p.matcher(sb.toString().trim());
		if (matcher.find()) {
			text = matcher.group();
		} else {// get area name
			text = location.getAreaName();
		}
		return text;
	}

	private static String formatWithOrder(MapLocation location,
			boolean isCommaSeparated, Vector formatOrder) {
		StringBuilder sb = new StringBuilder();
		int lineCount = formatOrder.size();
		for (int i = 0; i < lineCount; i++) {
			int[] format = (int[]) formatOrder.get(i);
			StringBuilder lineString = new StringBuilder();
			for (int j = 0; j < format.length; j++) {
				// A non-empty cross street suppresses the house number, so that line shows the
				// street and the cross street only.
				if ((location.getCrossStreet() != null)
						&& (location.getCrossStreet().length() > 0)
						&& (format[j] == ADDRESS_PART)) {
					continue;
				}
				String partStr = formatPart(location, format[j]);
				// Skips a comma part while the line is still blank, so an empty city does not
				// leave the line starting with ", ".
				if (COMMA.equals(partStr.trim())
						&& EMPTY.equals(lineString.toString().trim())) {
					continue;
				}
				lineString.append(partStr);
			}
			// A line that is blank or only a comma is dropped whole, together with its separator.
			if (lineString.toString().trim().equals(COMMA)
					|| lineString.toString().trim().length() <= 0) {
				continue;
			}
			// Every kept line except the last gets a separator. If the last line is dropped, the
			// separator left on the previous line is removed by the trim and comma stripping
			// below.
			if (i != lineCount - 1) {
				if (isCommaSeparated) {
					lineString.append(COMMA_SPACE);
				} else {
					lineString.append("\n");
				}
			}
			sb.append(lineString);
		}
		String text = sb.toString().trim();
		if (text.startsWith(COMMA)) {
			text = text.substring(1);
		}
		// Example: "12 Main St\nReno, NV 89501, " trims to "...89501," and loses the comma here.
		while (text.endsWith(COMMA)) {
			text = text.substring(0, text.length() - 1).trim();
		}
		// One pass only: three newlines in a row become two.
		text = text.replace("\n\n", "\n");
		return text;
	}

	/**
	 * Joins the compact address lines with newlines, then applies the same cleanup as
	 * formatWithOrder; a null location gives "".
	 */
	public static String formatLocation(MapLocation location) {
		String retString = "";
		if (null == location) {
			return retString;
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < location.getCompactAddressCount(); i++) {
				sb.append(location.getCompactAddress(i));
				sb.append("\n");
			}
			retString = sb.toString().trim();

			if (retString.startsWith(COMMA)) {
				retString = retString.substring(1);
			}
			while (retString.endsWith(COMMA)) {
				retString = retString.substring(0, retString.length() - 1)
						.trim();
			}
			retString = retString.replace("\n\n", "\n");

			return retString;
		}
	}

	public static String formatLocation(MapLocation location,
			boolean isCommaSeparated) {
		if (null == location) {
			return "";
		}

		// The text-based formatter is used only if the default order is null.
		if (null == defaultFormatOrder) {
			return formatLocationText(location, null);
		}

		return formatWithOrder(location, isCommaSeparated, defaultFormatOrder);
	}

	/**
	 * Number and street only, one line per entry. The location must not be null, because
	 * formatWithOrder reads its cross street.
	 */
	public static String formatLocationStreetInfo(MapLocation location) {
		return formatWithOrder(location, false, streetInfoFormatOrder);
	}

	/**
	 * Two decimals, no grouping: 3.5 gives "3.50" and 1234.5 gives "1234.50".
	 */
	public static String formatPrice(double price) {
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(price);
	}

	/**
	 * The separator depends on isCommaSeparated. With commas, the final ", " trims to "," and the
	 * loop below strips it.
	 */
	public static String getCompactAddress(MapLocation location,
			boolean isCommaSeparated) {
		String retString = "";
		if (null == location) {
			return retString;
		} else {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < location.getCompactAddressCount(); i++) {
				sb.append(location.getCompactAddress(i));
				if (isCommaSeparated) {
					sb.append(COMMA_SPACE);
				} else {
					sb.append("\n");
				}
			}
			retString = sb.toString().trim();

			if (retString.startsWith(COMMA)) {
				retString = retString.substring(1);
			}
			while (retString.endsWith(COMMA)) {
				retString = retString.substring(0, retString.length() - 1)
						.trim();
			}
			retString = retString.replace("\n\n", "\n");
			return retString;
		}
	}

	/**
	 * Passes the coordinates and the viewAngleRef array straight to GeoMath.distanceAndBearing and
	 * returns its result.
	 */
	public static double losDistance(double lat1, double lon1, double lat2,
			double lon2, double[] viewAngleRef) {
		return GeoMath.distanceAndBearing(lat1, lon1, lat2, lon2,
				viewAngleRef);
	}
}

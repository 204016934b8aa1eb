/*
 * Builds display strings and drawable IDs for a navigation trip from a RouteInformation, a
 * destination Place and device state. Destination and origin names fall back to localized defaults
 * when they are missing. Time, distance and ETA text pass the route's values to Utilities
 * formatters, and isLongTrip compares route distance and time against the two thresholds. The
 * voice-call checks build a fresh DeviceMonitorEngine on each call, and the traffic and transport
 * lookups map codes to drawables, with a default for unknown values.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Place;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.util.Logt;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.util.DeviceMonitorEngine;

public final class TripUtils {
    /**
     * Compared with getTime's value, which getETAText treats as seconds by scaling it by 1000, so
     * this bound is 24 hours.
     */
    public static final long DURATION_THRESHOLD = 86400L;
    public static final double DISTANCE_THRESHOLD = 804672.0;

    public static String getDestinationLineString(Context context, Place currentDestination, Maneuver.ManeuverCode maneuverCode) {
        String desName = getDestinationName(context, currentDestination);
        return getDestinationLineString(context, desName, maneuverCode);
    }

    /**
     * A null or empty name falls back to the generic destination string, followed by a space and a
     * position phrase. maneuverCode must not be null, since a switch on a null enum throws
     * NullPointerException. Any code other than the two destination-side codes yields the "is
     * ahead" phrase.
     */
    public static String getDestinationLineString(Context context, String destinationName, Maneuver.ManeuverCode maneuverCode) {
        StringBuffer buffer = new StringBuffer();
        if (!StringUtil.stringEmpty(destinationName)) {
            buffer.append(destinationName);
        } else {
            buffer.append(context.getResources().getString(R.string.com_evridor_navui_destination));
        }
        buffer.append(" ");
        int relatedSymbol = R.string.com_evridor_navui_is_ahead;
        switch (maneuverCode) {
            case DESTINATION_LEFT:
                relatedSymbol = R.string.com_evridor_navui_is_ontheleft;
                break;
            case DESTINATION_RIGHT:
                relatedSymbol = R.string.com_evridor_navui_is_ontheright;
                break;
        }
        buffer.append(context.getString(relatedSymbol));
        return buffer.toString();
    }

    /**
     * Unlike the overload above, this accepts a null Place as well as a blank name and uses the
     * default string for both.
     */
    public static String getDestinationName(Context context, Place currentDestination) {
        return currentDestination != null && !StringUtil.stringEmpty(currentDestination.getName()) ?
                currentDestination.getName() : context.getString(R.string.com_evridor_navui_destination);
    }

    public static String getOriginName(Context context, Place origin) {
        return origin != null && !StringUtil.stringEmpty(origin.getName()) ?
                origin.getName() : context.getString(R.string.com_evridor_navui_start);
    }

    /**
     * The cast drops any fractional part, and the raw value is logged on every call.
     */
    static long getTime(RouteInformation routeInfo) {
        Logt.i("triptime", " = " + routeInfo.getTime());
        return (long) routeInfo.getTime();
    }

    static double getDistance(RouteInformation routeInfo) {
        Logt.i("routedis", " = " + routeInfo.getDistance());
        return routeInfo.getDistance();
    }

    public static boolean isLongTrip(RouteInformation routeInfo) {
        long time = getTime(routeInfo);
        // Distance is read straight from routeInfo instead of through getDistance, so only the
        // time is logged here.
        double distance = routeInfo.getDistance();
        return isLongTrip(distance, time);
    }

    public static boolean isLongTrip(double distance, long time) {
        // Both comparisons are strict, so a distance equal to the threshold or a time of exactly
        // 86400 is not long; exceeding either bound alone is enough.
        if (distance > DISTANCE_THRESHOLD || time > DURATION_THRESHOLD) {
            return true;
        }
        return false;
    }

    public static String getTimeText(Context context, RouteInformation routeInfo) {
        return Utilities.getTimeIntervalFromSecond(context, getTime(routeInfo));
    }

    public static String getDistanceText(Context context, Preferences preferences, RouteInformation routeInfo) {
        return Utilities.getDistanceByPreference(context, preferences, getDistance(routeInfo));
    }

    public static String getETAText(Context context, long currentTime, RouteInformation routeInfo) {
        // currentTime is in milliseconds and the route time in seconds: for example, 1,000,000 ms
        // plus 600 s gives 1,600,000 ms.
        long arrivalTime = currentTime + getTime(routeInfo) * 1000L;
        return Utilities.getTimeByMillis(context, arrivalTime);
    }

    public static boolean isVoiceCalling(Context context) {
        // A new engine is built on each call, so nothing is kept between checks; this and
        // isCurrentlyVoiceCalling differ only in which engine query they return.
        DeviceMonitorEngine engine = new DeviceMonitorEngine(context);
        return engine.isCallTriggered();
    }

    public static boolean isCurrentlyVoiceCalling(Context context) {
        DeviceMonitorEngine engine = new DeviceMonitorEngine(context);
        return engine.isCurrentOnCall();
    }

    public static int getTrafficDelayResId(Context context, RouteInformation routeInformation) {
        String trafficColor = routeInformation.getTrafficColor();
        // Matching is case-insensitive on the single letters r, y and g; null, empty or any other
        // value falls through to the gray drawable.
        if (!StringUtil.stringEmpty(trafficColor)) {
            if (trafficColor.equalsIgnoreCase("r")) {
                return R.drawable.com_evridor_navui_traffic_delay_red;
            } else if (trafficColor.equalsIgnoreCase("y")) {
                return R.drawable.com_evridor_navui_traffic_delay_yellow;
            } else if (trafficColor.equalsIgnoreCase("g")) {
                return R.drawable.com_evridor_navui_traffic_delay_green;
            }
        }

        return R.drawable.com_evridor_navui_traffic_delay_gray;
    }

    public static int getTransportationIconResId(int transportationType) {
        // Codes 0 to 3 each have their own icon; any other code, including a negative one, shows
        // the car icon like code 0.
        switch (transportationType) {
            case 0:
                return R.drawable.com_evridor_navui_routeoption_car;
            case 1:
                return R.drawable.com_evridor_navui_routeoption_truck;
            case 2:
                return R.drawable.com_evridor_navui_routeoption_bicycle;
            case 3:
                return R.drawable.com_evridor_navui_routeoption_ped;
            default:
                return R.drawable.com_evridor_navui_routeoption_car;
        }
    }

}

/*
 * Turns location and place records into single display strings. formatLocation always places fixed
 * separators between address, street, city, state and postal code, and falls back to the area name
 * when every part is empty. formatPlace joins only the non-empty parts of a place's name and
 * location with commas. Both methods are static and keep no state.
 */
package com.jalnetec.app.nexgen.devtools;

import android.text.TextUtils;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

public class AddressFormatter {
    /**
     * Builds two lines, "address street" and "city,state postal". If every part is an empty
     * string, the buffer holds a space, a newline, a comma and a space, which trims to a lone
     * comma and selects the area name. A null part appends the text null, so that case does not
     * match.
     */
    public static String formatLocation(MapLocation location) {
        StringBuffer sb = new StringBuffer("");

        sb.append(location.getAddress());
        sb.append(" ");
        sb.append(location.getStreet());
        sb.append("\n");

        sb.append(location.getCity());
        sb.append(",");
        sb.append(location.getState());
        sb.append(" ");
        sb.append(location.getPostalCode());

        if (sb.toString().trim().equals(",")) {
            return location.getAreaName();
        }
        return sb.toString().trim();
    }

    /**
     * Returns an empty string when the place or its location is null. Example: name Cafe, address
     * 12, street Main St, cross street Oak, city Springfield, state IL and postal code 62701 give
     * "Cafe, 12 Main St&Oak, Springfield, IL 62701".
     */
    public static String formatPlace(Place place) {
        String info = "";
        if (place != null && place.getLocation() != null) {
            StringBuilder nameInfo = new StringBuilder();
            StringBuilder addressInfo = new StringBuilder();
            StringBuilder locationInfo = new StringBuilder();

            if (!TextUtils.isEmpty(place.getName())) {
                nameInfo.append(place.getName());
            }

            MapLocation mapLoc = place.getLocation();
            if (!TextUtils.isEmpty(mapLoc.getAddress())) {
                addressInfo.append(mapLoc.getAddress());
            }

            if (!TextUtils.isEmpty(mapLoc.getStreet())) {
                if (addressInfo.length() > 0) {
                    addressInfo.append(' ');
                }
                addressInfo.append(mapLoc.getStreet());

                // The cross street is added only after a non-empty street, joined by an ampersand
                // with no spaces.
                if (!TextUtils.isEmpty(mapLoc.getCrossStreet())) {
                    addressInfo.append('&').append(mapLoc.getCrossStreet());
                }
            }

            if (!TextUtils.isEmpty(mapLoc.getCity())) {
                if (addressInfo.length() > 0) {
                    addressInfo.append(", ");
                }
                addressInfo.append(mapLoc.getCity());
            }

            if (!TextUtils.isEmpty(mapLoc.getState())) {
                locationInfo.append(mapLoc.getState());
            }

            if (!TextUtils.isEmpty(mapLoc.getPostalCode())) {
                if (locationInfo.length() > 0) {
                    locationInfo.append(' ');
                }
                locationInfo.append(mapLoc.getPostalCode());
            }

            StringBuilder finalInfo = new StringBuilder();
            finalInfo.append(nameInfo);

            if (addressInfo.length() > 0) {
                if (finalInfo.length() > 0) {
                    finalInfo.append(',').append(' ');
                }
                finalInfo.append(addressInfo);
            }

            if (locationInfo.length() > 0) {
                if (finalInfo.length() > 0) {
                    finalInfo.append(',').append(' ');
                }
                finalInfo.append(locationInfo);
            }
            info = finalInfo.toString();
        }
        return info;
    }
}

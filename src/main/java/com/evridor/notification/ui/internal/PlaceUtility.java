/*
 * Turns a place's location into display text and moves locations, categories and phone numbers
 * through Data streams as binary records. Display text is built from two lines chosen by location
 * type: airports get a name-and-code line and a city, state and country line, and other locations
 * get a street line and a city, state and postal line. parseAddressFromLocation joins the two
 * lines and keeps a regex match. Each write method writes its fields in a fixed order and then
 * closes the stream. The matching read method reads them in the same order and closes its stream
 * too, so each stream holds a single record.
 */
package com.evridor.notification.ui.internal;

import android.text.TextUtils;

import com.evridor.common.data.Category;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Phone;
import com.evridor.common.data.Place;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceUtility {

    private static final String BLANK = " ";
    private static final String COMMASPACE = ", ";
    private static final String EMPTY = "";
    private static final String SPACEANDSPACE = " & ";

    /**
     * An airport location shows the location's airport value instead of the place name.
     */
    public static String getPlaceName(Place place) {
        // Neither value is checked, so a null place, or a place whose location is null, throws
        // NullPointerException here.
        MapLocation location = place.getLocation();
        return location.getType() == MapLocation.AIRPORT ? location.getAirport() : place.getName();
    }

    /**
     * A null location yields the empty string. Otherwise the two lines are joined with a newline
     * and trimmed, and the first regex match is kept. A match must start with a character that is
     * neither a newline nor a comma, must span at least three characters, and may cross at most
     * one line break. Example: a non-airport location with every field null builds " " and ",  ",
     * which join and trim to ","; nothing matches, so the area name is returned.
     */
    public static String parseAddressFromLocation(MapLocation location) {
        String address = "";
        if (location != null) {
            String [] addressTexts = parseAddressFromLocationWithTwoLines(location); 
            StringBuilder builder = new StringBuilder();
            builder.append(addressTexts[0]).append("\n").append(addressTexts[1]);
            Pattern p = Pattern.compile("[^\n,]{1}.+\n?.+");
            Matcher m = p.matcher(builder.toString().trim());
            if (m.find()) {
                address = m.group();
            } else {
                address = location.getAreaName();
            }
        }
        return address;
    }

    /**
     * For a null location both entries stay null. Separators stay in place even when parts are
     * missing: with only the city "Austin" set, line one is " " and line two is "Austin,  ". The
     * cross street is added after " & " only when it is non-blank after trimming, so address "12",
     * street "Main St" and cross street "Oak" give "12 Main St & Oak".
     */
    public static String[] parseAddressFromLocationWithTwoLines(MapLocation location) {
        String[] addressText = new String[2];
        if (location != null) {
            if (location.getType() == MapLocation.AIRPORT) {
                addressText = parseAirportFromLocationWithTwoLines(location);
            } else {
                StringBuilder line1Builder = new StringBuilder();
                line1Builder.append((location.getAddress() == null) ? EMPTY : location.getAddress()).append(BLANK)
                        .append((location.getStreet() == null) ? EMPTY : location.getStreet())
                        .append((location.getCrossStreet() == null || location.getCrossStreet().trim().length() <= 0) ?
                                EMPTY : SPACEANDSPACE + location.getCrossStreet());
                addressText[0] = line1Builder.toString();

                StringBuilder line2Builder = new StringBuilder();
                line2Builder.append((location.getCity() == null) ? EMPTY : location.getCity())
                        .append(COMMASPACE).append((location.getState() == null) ? EMPTY : location.getState())
                        .append(BLANK).append((location.getPostalCode() == null) ? EMPTY : location.getPostalCode());
                addressText[1] = line2Builder.toString();
            }
        }
        return addressText;
    }

    /**
     * The newline and second line are added only when the second line is non-empty, so an airport
     * with no city, state or country yields one line.
     */
    private static String parseAirportFromLocation(MapLocation location) {
        String[] addressText = parseAirportFromLocationWithTwoLines(location);
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(addressText[0]);
        if (!TextUtils.isEmpty(addressText[1])) {
            addressBuilder.append("\n").append(addressText[1]);
        }
        return addressBuilder.toString();
    }

    /**
     * The code appears in parentheses only when the area name is also non-empty, so a code on its
     * own leaves line one empty. City, state and country are joined with ", ", and a missing city
     * leaves a leading separator: state "TX" and country "US" alone give ", TX, US".
     */
    private static String[] parseAirportFromLocationWithTwoLines(MapLocation location) {
        String[] addressText = new String[2];
        StringBuilder airportNameBuilder = new StringBuilder();
        String airportNameOnly = location.getAreaName();
        String airportCode = location.getAirport();
        String city = location.getCity();
        String state = location.getState();
        String country = location.getCountry();
        if (airportNameOnly != null) {
            airportNameBuilder.append(airportNameOnly);
        }
        if (airportCode != null && airportCode.length() > 0) {
            if (!TextUtils.isEmpty(airportNameOnly)) {
                airportNameBuilder.append(" (").append(airportCode).append(")");
            }
        }
        addressText[0] = airportNameBuilder.toString();

        StringBuilder locationBuilder = new StringBuilder();
        if (city != null && city.length() > 0) {
            locationBuilder.append(city);
        }
        if (state != null && state.length() > 0) {
            locationBuilder.append(COMMASPACE).append(state);
        }
        if (country != null && country.length() > 0) {
            locationBuilder.append(COMMASPACE).append(country);
        }
        addressText[1] = locationBuilder.toString();
        return addressText;
    }

    public static void writeLocation(DataOutputStream out, MapLocation location) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("out is null");
        }
        if (location == null) {
            throw new IllegalArgumentException("location is null");
        }
        // This field order is the record layout that readLocation reads back, so the two must
        // change together. writeUTF throws NullPointerException on a null string, so every string
        // getter must return a value. Closing out also closes the stream it wraps.
        out.writeInt(location.getType());
        out.writeDouble(location.getLatitude());
        out.writeDouble(location.getLongitude());
        out.writeUTF(location.getAreaName());
        out.writeUTF(location.getAddress());
        out.writeUTF(location.getStreet());
        out.writeUTF(location.getCrossStreet());
        out.writeUTF(location.getCity());
        out.writeUTF(location.getCounty());
        out.writeUTF(location.getState());
        out.writeUTF(location.getPostalCode());
        out.writeUTF(location.getCountry());
        out.writeUTF(location.getAirport());
        out.writeUTF(location.getFreeform());
        out.close();
    }

    public static MapLocation readLocation(DataInputStream in) throws IOException {
        MapLocation l = new MapLocation();

        // Reads the fourteen values in the order writeLocation wrote them; a short or differently
        // ordered stream throws or misreads. readUTF never returns null, which is why the airport
        // check compares against the empty string.
        int type = in.readInt();
        double latitude = in.readDouble();
        double longitude = in.readDouble();
        String name = in.readUTF();
        String address = in.readUTF();
        String street = in.readUTF();
        String crossStreet = in.readUTF();
        String city = in.readUTF();
        String county = in.readUTF();
        String state = in.readUTF();
        String postalCode = in.readUTF();
        String country = in.readUTF();
        String airport = in.readUTF();
        String freeform = in.readUTF();
        in.close();

        // any stored airport code marks the location as an airport
        if (!airport.equals("")) {
            type = 3;
        }

        // Type 1 restores a full address and type 2 an intersection plus the address line. Type 3
        // restores an airport plus street, cross street and postal code, with county not passed
        // on. Type 5 is stored back as type 1 with the full address. Type 9 keeps its freeform
        // text and then, like every other type, only the type and coordinates.
        switch (type) {
            case 1:
                l.setAddress(name, address, street, city, county, state, postalCode, country, latitude, longitude);
                break;
            case 2:
                l.setIntersection(street, crossStreet, city, county, state, postalCode, country, latitude, longitude);
                l.setAddress(address);
                break;
            case 3:
                l.setAirport(airport, name, city, state, country, latitude, longitude);
                l.setAddress(address);
                l.setStreet(street);
                l.setCrossStreet(crossStreet);
                l.setPostal(postalCode);
                break;
            case 5:
                l.setType(1);
                l.setAddress(name, address, street, city, county, state, postalCode, country, latitude, longitude);
                break;
            case 9:
                l.setFreeform(freeform);
                // falls through
            default:
                l.setType(type);
                l.setLatitude(latitude);
                l.setLongitude(longitude);
                break;
        }
        return l;
    }

    public static void writeCategory(DataOutputStream out, Place place) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("out is null");
        }
        if (place == null) {
            throw new IllegalArgumentException("place is null");
        }
        // Writes the count first, then a code and a name for each entry, the layout readCategories
        // expects; both strings must be non-null for writeUTF.
        int count = place.getCategoriesCount();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            Category category = place.getCategory(i);
            out.writeUTF(category.getCode());
            out.writeUTF(category.getName());
        }
        out.close();
    }

    /**
     * The count read is outside the try, so a failure there propagates. A failure inside an entry
     * closes the stream and is rethrown, and the categories added before it stay on the place. A
     * count of zero or below adds nothing.
     */
    public static void readCategories(DataInputStream in, Place place) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            try {
                String code = in.readUTF();
                String name = in.readUTF();
                place.addCategory(new Category(code, name));
            } catch (Exception e) {
                in.close();
                throw e;
            }
        }
        in.close();
    }

    public static void writePhoneNum(DataOutputStream out, Place place) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("out is null");
        }
        if (place == null) {
            throw new IllegalArgumentException("place is null");
        }
        // The layout is the count, then for each phone an int type followed by the country, area
        // and number strings, which readPhoneNumber reads in that order.
        int count = place.getPhoneNumberCount();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            Phone phoneNumber = place.getPhoneNumber(i);
            out.writeInt(phoneNumber.getPhoneType());
            out.writeUTF(phoneNumber.getCountry());
            out.writeUTF(phoneNumber.getArea());
            out.writeUTF(phoneNumber.getNumber());
        }
        out.close();
    }

    /**
     * Entry failures close the stream and are rethrown, and phones already added are kept. A
     * failure reading the count also propagates.
     */
    public static void readPhoneNumber(DataInputStream in, Place place) throws IOException {
        // A null place fails inside the first entry, so the stream is closed before the exception
        // propagates; with a count of zero the place is never touched.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            try {
                int type = in.readInt();
                String country = in.readUTF();
                String area = in.readUTF();
                String number = in.readUTF();
                place.addPhoneNumber(new Phone(type, country, area, number));
            } catch (Exception e) {
                in.close();
                throw e;
            }
        }
        in.close();
    }

}

/*
 * Turns a query-style message of the form header?name=value&name=value into a SessionConfig. parse
 * checks the header against the one set at construction, splits the rest into pairs, decodes each
 * value and dispatches on the name, ignoring case, to setters on the config's two locations,
 * places, categories, fixes and route options, or to local phone variables. The private helpers
 * turn enumerated or flag-style values into integers, and most of them throw
 * IllegalArgumentException on input they don't recognize. After the loop, parse applies any
 * address clears, builds the phone numbers and gives a null location to any place whose address
 * flag was never raised.
 */
package analytics;

/**
 * Util class to parse the app2app message
 *
 */
public class App2AppParser {
    /**
     * Computed as 315964800 × 1000 = 315964800000 milliseconds; the L suffix makes the product a
     * long, which is needed because it is far beyond the int range of about 2.1 billion.
     * MessageList.currentGpsSeconds divides it back by 1000 to offset the current time.
     */
    public static final long gpsEpochMillis = 315964800L * 1000;

    /**
     * parse requires this header before '?', and compares it with equals, so case and whitespace
     * must match exactly.
     */
    private String appHeader = "vznavigator:app2app";

    /**
     * A null or empty argument keeps the default header, so new App2AppParser(null) still accepts
     * messages that use that default prefix.
     */
    public App2AppParser(String theHeader) {
        if (theHeader != null && !"".equals(theHeader)) {
            appHeader = theHeader;
        }
    }

    /**
     * Compares data with three literals in order, ignoring case, and returns 0, 1 or 2 for the
     * first match. No match throws IllegalArgumentException, which parse does not catch, so the
     * whole message is rejected.
     */
    private short parseTraffic(String data) {
        short traffic = 0;
        if (data.equalsIgnoreCase("")) {
            traffic = 0;
        } else if (data.equalsIgnoreCase("")) {
            traffic = 1;
        } else if (data.equalsIgnoreCase("")) {
            traffic = 2;
        } else {
            throw new IllegalArgumentException("Illegal navigation navtraffic = " + data);
        }
        return traffic;
    }

    /**
     * Builds a bit mask: each of four substring searches that succeeds ORs in 1, 2, 4 or 8, so
     * several can combine, up to 15. Because indexOf is used, each test looks for its literal
     * anywhere in data rather than requiring an exact match, and no input is ever rejected.
     */
    private int parseShow(String data) {
        int show = 0;

        if (data.indexOf("") != -1) {
            show |= 1;
        }

        if (data.indexOf("") != -1) {
            show |= 2;
        }

        if (data.indexOf("") != -1) {
            show |= 4;
        }

        if (data.indexOf("") != -1) {
            show |= 8;
        }

        return show;
    }

    /**
     * Ignores case, so "Fastest" or "FASTEST" gives 0, shortest gives 1 and easiest gives 2; any
     * other word throws IllegalArgumentException and aborts parse.
     */
    private int parseRouteType(String data) {
        int type = 0;
        if (data.equalsIgnoreCase("fastest")) {
            type = 0;
        } else if (data.equalsIgnoreCase("shortest")) {
            type = 1;
        } else if (data.equalsIgnoreCase("easiest")) {
            type = 2;
        } else {
            throw new IllegalArgumentException("Illegal property navroutetype = " + data);
        }
        return type;
    }

    /**
     * Reads data one character at a time, with case, and ORs C=1, T=2, H=4, F=16 into the result.
     * For example, "CHF" gives 1|4|16 = 21, repeats such as "CC" still give 1, and an empty string
     * gives 0. Any other character, including lowercase "c", throws IllegalArgumentException.
     */
    private int parseAvoid(String data) {
        int avoid = 0;
        for (int i = 0; i < data.length(); i++) {
            if (data.charAt(i) == 'C') {
                avoid |= 1;
            } else if (data.charAt(i) == 'H') {
                avoid |= 4;
            } else if (data.charAt(i) == 'T') {
                avoid |= 2;
            } else if (data.charAt(i) == 'F') {
                avoid |= 16;
            } else {
                throw new IllegalArgumentException("Illegal property navavoid = " + data);
            }
        }
        return avoid;
    }

    /**
     * Returns 0 for the first literal, then truck 1, bicycle 2 and pedestrian 3, ignoring case;
     * anything else throws IllegalArgumentException.
     */
    private int parseVehicleType(String data) {
        int vehicleType = 0;

        if (data.equalsIgnoreCase("")) {
            vehicleType = 0;
        } else if (data.equalsIgnoreCase("truck")) {
            vehicleType = 1;
        } else if (data.equalsIgnoreCase("bicycle")) {
            vehicleType = 2;
        } else if (data.equalsIgnoreCase("pedestrian")) {
            vehicleType = 3;
        } else {
            throw new IllegalArgumentException("Illegal property navvehicletype = " + data);
        }
        return vehicleType;
    }

    /**
     * Unlike the other helpers, this uses case-sensitive equals and never throws: "secondary"
     * gives 1, "national" 2, "mobile" 3 and a fourth literal 4. Anything else, such as "Mobile",
     * falls back to 0.
     */
    private int parsePhoneType(String phoneTypeString) {
        if (phoneTypeString.equals("secondary"))
            return 1;
        else if (phoneTypeString.equals("national"))
            return 2;
        else if (phoneTypeString.equals("mobile"))
            return 3;
        else if (phoneTypeString.equals(""))
            return 4;
        else
            return 0;
    }

    /**
     * Returns a new SessionConfig built from param, or throws, in which case no partly filled
     * config is returned. Pairs are handled left to right, so when a key repeats, its setter runs
     * again for the later occurrence.
     */
    public SessionConfig parse(String param) {

        // The first piece of the '?' split must equal appHeader exactly; otherwise the message is
        // rejected before any pair is read.
        String[] partsMarked = StringUtils2.split(param, '?', true);
        String header = partsMarked[0];
        if (!appHeader.equals(header)) {
            throw new IllegalArgumentException("Illegal app2app header" + header);
        }

        // The second piece of the '?' split holds the name=value pairs, separated by '&'.
        String[] parts = StringUtils2.split(partsMarked[1], '&', true);

        SessionConfig sc = new SessionConfig();
        // Phone number, country and type may arrive in any order, so they are kept in locals and
        // combined into PhoneNumber objects only after every pair has been read.
        String phoneNumber = null;
        String phoneCountry = null;
        String phoneNumber2 = null;
        String phoneCountry2 = null;
        int phoneType = 0;
        int phoneType2 = 0;
        // These flags record whether an address key for the primary or secondary location was
        // seen; after the loop, a place whose flag is unset gets a null location. The clear flags
        // put off location resets until the loop has finished.
        boolean primaryAddressSet = false;
        boolean secondaryAddressSet = false;
        boolean clearPrimaryAddress = false;
        boolean clearSecondaryAddress = false;
        for (int i = 0; i < parts.length; i++) {
            String text = parts[i];
            // Pairs without '=' are skipped without error. Only the first '=' splits, so "a=b=c"
            // gives name "a" and value "b=c".
            int eq = text.indexOf('=');
            if (eq != -1) {
                String name = text.substring(0, eq);
                String value = text.substring(eq + 1);
                // Only the value is decoded; the name is compared exactly as it arrived, with only
                // its case ignored.
                value = StringUtils2.decode(value);
                // The credential value is masked in the debug log; every other value is logged as
                // decoded.
                DebugLog.debug(name + " = " + (name.equalsIgnoreCase("credential") ? "****" : value));
                // Only NumberFormatException is caught here; it is logged and then rethrown.
                // IllegalArgumentExceptions from the helpers pass straight out of parse.
                try {
                    // Branches are tested top to bottom and names compare ignoring case, so "City"
                    // and "CITY" both reach the city branch, and only the first branch that
                    // matches a name runs.
                    if (name.equalsIgnoreCase("commands")) {
                        sc.setCommands(value);
                    } else if (name.equalsIgnoreCase("immediate")) {
                        sc.setImmediate(value.equalsIgnoreCase(""));
                    } else if (name.equalsIgnoreCase("name")) {
                        // Double quotes become spaces rather than being removed, which keeps the
                        // length the same: Joe"s becomes Joe s.
                        sc.getPlace().setName(value.replace('\"', ' '));
                    } else if (name.equalsIgnoreCase("name2")) {
                        sc.getPlace2().setName(value.replace('\"', ' '));
                    } else if (name.equalsIgnoreCase("locname")) {
                        sc.getLocation().setName(value);
                        // Each primary address key sets primaryAddressSet, which stops the place's
                        // location from being nulled after the loop.
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("street")) {
                        sc.getLocation().setDistrict(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("xstreet")) {
                        // The keys that also set a location type (xstreet 2, airportcode 3, lat
                        // and lon 4, freeform 9) overwrite one another, so the last one in the
                        // message decides the type: lat followed by xstreet ends as 2.
                        sc.getLocation().setType(2);
                        sc.getLocation().setCounty(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("city")) {
                        sc.getLocation().setState(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("county")) {
                        sc.getLocation().setCountry(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("state")) {
                        sc.getLocation().setLatitude(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("postal")) {
                        sc.getLocation().setZip(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("country")) {
                        sc.getLocation().setPostalCode(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("airportcode")) {
                        sc.getLocation().setType(3);
                        sc.getLocation().setCity(value);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("freeform")) {
                        StringUtils2.replace(value, "", "");
                        value = StringUtils2.replace(value, "", "");
                        sc.getLocation().setAirportCode(value);
                        sc.getLocation().setType(9);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("name2")) {
                        sc.getPlace2().setName(value);
                    } else if (name.equalsIgnoreCase("locname2")) {
                        // The secondary-location keys mirror the primary ones with a 2 suffix;
                        // they write to getLocation2 and set secondaryAddressSet instead.
                        sc.getLocation2().setName(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("street2")) {
                        sc.getLocation2().setDistrict(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("xstreet2")) {
                        sc.getLocation2().setType(2);
                        sc.getLocation2().setCounty(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("city2")) {
                        sc.getLocation2().setState(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("county2")) {
                        sc.getLocation2().setCountry(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("state2")) {
                        sc.getLocation2().setLatitude(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("postal2")) {
                        sc.getLocation2().setZip(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("country2")) {
                        sc.getLocation2().setPostalCode(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("airportcode2")) {
                        sc.getLocation2().setType(3);
                        sc.getLocation2().setCity(value);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("freeform2")) {
                        value = StringUtils2.replace(value, "", "");
                        sc.getLocation2().setAirportCode(value);
                        sc.getLocation2().setType(9);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("catname")) {
                        sc.getCategory().setName(value);
                    } else if (name.equalsIgnoreCase("catcode")) {
                        sc.getCategory().setCode(value);
                    } else if (name.equalsIgnoreCase("phone")) {
                        // Stored for the phone step after the loop; if the phone key repeats, only
                        // its last value remains.
                        phoneNumber = value;
                    } else if (name.equalsIgnoreCase("phonetype")) {
                        // Phone type text that isn't recognized yields 0 here instead of an error.
                        phoneType = parsePhoneType(value);
                    } else if (name.equalsIgnoreCase("phonecountry")) {
                        phoneCountry = value;
                    } else if (name.equalsIgnoreCase("catname2")) {
                        sc.getCategory2().setName(value);
                    } else if (name.equalsIgnoreCase("catcode2")) {
                        sc.getCategory2().setCode(value);
                    } else if (name.equalsIgnoreCase("phone2")) {
                        phoneNumber2 = value;
                    } else if (name.equalsIgnoreCase("phonetype2")) {
                        phoneType2 = parsePhoneType(value);
                    } else if (name.equalsIgnoreCase("phonecountry2")) {
                        phoneCountry2 = value;
                    } else if (name.equalsIgnoreCase("lat")) {
                        // Latitude and longitude go through Double.parseDouble, so text such as
                        // "12,5" throws NumberFormatException. The catch below logs and rethrows
                        // it, and the whole parse fails.
                        sc.getLocation().setLatitude(Double.parseDouble(value));
                        sc.getLocation().setType(4);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("lon")) {
                        sc.getLocation().setLongitude(Double.parseDouble(value));
                        sc.getLocation().setType(4);
                        primaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("lat2")) {
                        sc.getLocation2().setLatitude(Double.parseDouble(value));
                        sc.getLocation2().setType(4);
                        secondaryAddressSet = true;
                    } else if (name.equalsIgnoreCase("lon2")) {
                        sc.getLocation2().setLongitude(Double.parseDouble(value));
                        secondaryAddressSet = true;
                        sc.getLocation2().setType(4);
                    } else if (name.equalsIgnoreCase("") &&
                            "".equalsIgnoreCase(value)) {
                        clearPrimaryAddress = true;
                    } else if (name.equalsIgnoreCase("altitude")) {
                        // The fix keys fill getFix. altitude goes through Integer.parseInt, so a
                        // decimal such as "12.5" throws NumberFormatException, while the other fix
                        // keys accept decimals.
                        sc.getFix().setZoomLevel(Integer.parseInt(value));
                    } else if (name.equalsIgnoreCase("heading")) {
                        sc.getFix().setLatitude(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("speed")) {
                        sc.getFix().setLongitude(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("huncangle")) {
                        sc.getFix().setAltitude(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("hunc")) {
                        sc.getFix().setSpeed(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("huncperp")) {
                        sc.getFix().setBearing(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("") && "".equalsIgnoreCase(value)) {
                        clearSecondaryAddress = true;
                    } else if (name.equalsIgnoreCase("altitude2")) {
                        // The fix keys with a 2 suffix fill getFix2, using the same parsing rules.
                        sc.getFix2().setZoomLevel(Integer.parseInt(value));
                    } else if (name.equalsIgnoreCase("heading2")) {
                        sc.getFix2().setLatitude(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("speed2")) {
                        sc.getFix2().setLongitude(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("huncangle2")) {
                        sc.getFix2().setAltitude(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("hunc2")) {
                        sc.getFix2().setSpeed(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("huncperp2")) {
                        sc.getFix2().setBearing(Double.parseDouble(value));
                    } else if (name.equalsIgnoreCase("searchcatcode")) {
                        sc.setSearchCategoryCode(value);
                    } else if (name.equalsIgnoreCase("searchwhat")) {
                        sc.setSearchWhat(value);
                    } else if (name.equalsIgnoreCase("navroutetype")) {
                        // Fastest, Shortest, Easiest
                        sc.getRouteOptions().setRouteType(parseRouteType(value));
                    } else if (name.equalsIgnoreCase("navavoid")) {
                        // Route options come from the helpers above; a route type, avoid character
                        // or vehicle type that isn't recognized throws IllegalArgumentException
                        // out of parse.
                        sc.getRouteOptions().setAvoidFlags(parseAvoid(value));
                    } else if (name.equalsIgnoreCase("navvehicletype")) {
                        sc.getRouteOptions().setVehicleType(parseVehicleType(value));
                    } else if (name.equalsIgnoreCase("message")) {
                        sc.setMessage(value);
                    } else if (name.equalsIgnoreCase("navshow")) {
                        // Show flags never fail: text that matches nothing just gives 0.
                        int options = parseShow(value);
                        sc.getRouteOptions().setNavShow(options);
                    } else if (name.equalsIgnoreCase("navtraffic")) {
                        // Traffic is stored as a short in the range 0 to 2.
                        short traffic = parseTraffic(value);
                        sc.setTraffic(traffic);
                    } else if (name.equalsIgnoreCase("version")) {
                        //skip
                    } else if (name.equalsIgnoreCase("credential")) {
                        //skip
                    } else if (name.equalsIgnoreCase("address")) {
                        // Unlike the address keys above, address and address2 change neither the
                        // location type nor the address flag. A message whose only location key is
                        // address therefore still has the place's location set to null at the end.
                        sc.getLocation().setAirportCode(value); // free-form address
                    } else if (name.equalsIgnoreCase("address2")) {
                        sc.getLocation2().setAirportCode(value);
                    } else if (name.equalsIgnoreCase("navsubtype")) {
                        sc.setNavSubtype(value);
                    } else if (name.equalsIgnoreCase("stepcount")) {
                        // Short.parseShort rejects values outside -32768 to 32767, such as 40000,
                        // with NumberFormatException.
                        sc.setStepCount(Short.parseShort(value));
                    } else {
                        // Any name not listed above is logged and then rejected, so a single
                        // unknown key fails the whole message.
                        DebugLog.warn("name = " + name + ", value = " + value);
                        throw new IllegalArgumentException("Illegal property name = " + value);
                    }
                } catch (NumberFormatException nfe) {
                    DebugLog.error("Parsing number failed!");
                    DebugLog.logException(nfe);
                    throw nfe;
                }
            }
        }

        // The reset runs after every pair has been read. The flag is then forced to true, so the
        // place keeps the reset location instead of getting null.
        if (clearPrimaryAddress) {
            sc.getLocation().reset();
            primaryAddressSet = true;
        }

        if (clearSecondaryAddress) {
            sc.getLocation2().reset();
            secondaryAddressSet = true;
        }

        // A number of exactly 10 characters is split into its first 3 and last 7: "5551234567"
        // gives "555" and "1234567". Any other length passes an empty first part and the whole
        // number. Without a phonetype key the type stays 0, and without a phonecountry key the
        // country is null.
        if (phoneNumber != null) {
            boolean assume10 = phoneNumber.length() == 10;
            PhoneNumber phone = new PhoneNumber(
                    phoneType,
                    phoneCountry,
                    assume10 ? phoneNumber.substring(0, 3) : "",
                    assume10 ? phoneNumber.substring(3) : phoneNumber);
            sc.getPlace().addPhone(phone);
        }

        // The secondary place's phone follows the same split rule.
        if (phoneNumber2 != null) {
            boolean assume10 = phoneNumber2.length() == 10;
            PhoneNumber phone2 = new PhoneNumber(
                    phoneType2,
                    phoneCountry2,
                    assume10 ? phoneNumber2.substring(0, 3) : "",
                    assume10 ? phoneNumber2.substring(3) : phoneNumber2);
            sc.getPlace2().addPhone(phone2);
        }

        // A place whose address flag stayed false gets a null location, so the returned config has
        // no location for it.
        if (!primaryAddressSet) {
            sc.getPlace().setLocation((Location2) null);
        }
        if (!secondaryAddressSet) {
            sc.getPlace2().setLocation((Location2) null);
        }
        return sc;
    }
}

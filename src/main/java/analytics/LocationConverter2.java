package analytics;

/**
 * Converts between a Location2 and the "location" element of the protocol: its name and type,
 * the address fields, the point (latitude and longitude) and, read only, the compact address's
 * lines. LocationInfo elements are read by LocationInfo.parse.
 */
public class LocationConverter2 {
    /** The location's name (its label), read from the element. */
    String name;
    private final Location2 location;

    public LocationConverter2(XmlNode element) {
        location = new Location2();
        if (element == null) {
            return;
        }
        name = XmlUtils.getStringOrEmpty(element, "name");
        location.setLabel(name);
        String type = XmlUtils.getStringOrEmpty(element, "type");
        location.setType(typeCode(type));
        // each address field goes where MapLocation's getter of that name reads it
        ContactRecord address = location.getAddress();
        address.setName(XmlUtils.getStringOrEmpty(element, "sa"));
        address.setStreet(XmlUtils.getStringOrEmpty(element, element.hasAttribute("str") ? "str" : "street"));
        address.setCity(XmlUtils.getStringOrEmpty(element, "xstr"));
        address.setState(XmlUtils.getStringOrEmpty(element, "city"));
        address.setCountry(XmlUtils.getStringOrEmpty(element, "state"));
        address.setPhone(XmlUtils.getStringOrEmpty(element, "postal"));
        address.setEmail(XmlUtils.getStringOrEmpty(element, "country"));
        address.setPostalCode(XmlUtils.getStringOrEmpty(element, "county"));
        address.setFax(XmlUtils.getStringOrEmpty(element, "airport"));
        // the compact address's lines, as MapLocation.addCompactAddress keeps them
        CompactAddress compact = CompactAddress.parse(XmlElementUtil.getChild(element, "compact-address"));
        for (int i = 0; compact != null && i < compact.getAddressLines().size(); i++) {
            if (address.getLocation() == null) {
                address.setLocation(new NamedStringList());
            }
            address.getLocation().add(((AddressLine) compact.getAddressLines().elementAt(i)).getText());
        }
        XmlNode point = XmlElementUtil.getChild(element, "point");
        if (point != null) {
            location.setCoordinatesOnly(DoubleAttributes.readDouble(point, "lat"), DoubleAttributes.readDouble(point, "lon"));
        }
    }

    public LocationConverter2(Location2 location) {
        this.location = location;
        this.name = location != null ? location.getLabel() : null;
    }

    public Location2 toLocation() {
        return location;
    }

    public WrappedNode toElement() {
        return buildLocationElement(location);
    }

    public static LocationInfo parseLocationInfo(XmlNode element) {
        return LocationInfo.parse(element);
    }

    public static WrappedNode buildLocationElement(Location2 location) {
        WrappedNode element = new WrappedNode("location");
        if (location == null) {
            return element;
        }
        putIfSet(element, "name", location.getLabel());
        XmlUtils.putString(element, "type", typeName(location.getType()));
        // each attribute, set or empty as in the server's locations, from the address field that
        // the reader above fills from it
        ContactRecord address = location.getAddress();
        String[][] fields = {{"sa", address.getName()}, {"street", address.getStreet()}, {"xstr", address.getCity()},
                {"city", address.getState()}, {"state", address.getCountry()}, {"postal", address.getPhone()},
                {"country", address.getEmail()}, {"county", address.getPostalCode()}, {"airport", address.getFax()}};
        for (String[] field : fields) {
            XmlUtils.putString(element, field[0], StringUtils2.nullToEmpty(field[1]));
        }
        if (location.getLatitude() != ZoomableViewport.INVALID_LATITUDE) {
            WrappedNode point = new WrappedNode("point");
            DoubleAttributes.writeDouble(point, "lat", location.getLatitude());
            DoubleAttributes.writeDouble(point, "lon", location.getLongitude());
            element.addChild(point);
        }
        return element;
    }

    private static void putIfSet(WrappedNode element, String key, String value) {
        if (value != null && value.length() > 0) {
            XmlUtils.putString(element, key, value);
        }
    }

    private static final String[] TYPES = {"", "address", "intersection", "airport", "latlon",
            "place", "route", "stop", "poi", "description", "area"};

    private static int typeCode(String type) {
        for (int i = 1; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        return Location2.TYPE_NONE;
    }

    private static String typeName(int type) {
        return type > 0 && type < TYPES.length ? TYPES[type] : "";
    }
}

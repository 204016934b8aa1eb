/*
 * Holds one location as a label, a latitude and longitude (-999 when unset), and a ContactRecord
 * that carries the record type and the address strings, plus distance, quality, precision, flags
 * and extras. Most setters that choose a kind of location first call reset and then set the record
 * type, so switching kinds clears earlier address data and coordinates. Many accessors map onto a
 * ContactRecord field under a different name, so the field each one uses is noted where it is
 * defined. readFrom and writeTo share one binary layout that starts with a version number: writeTo
 * emits version 2, and readFrom accepts versions 1 and 2.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Location2 {
    /**
     * Record type values kept in the address. The setters below store 1 for a full address, 2 for
     * an intersection, 3 for an airport and 4 for coordinates. setAirportType stores 5, and the
     * route, stop, POI, description and area setters store 6 to 10.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_INTERSECTION = 2;
    public static final int TYPE_AIRPORT = 3;
    public static final int TYPE_LAT_LON = 4;
    public static final int TYPE_PLACE = 5;
    public static final int TYPE_ROUTE = 6;
    public static final int TYPE_STOP = 7;
    public static final int TYPE_POI = 8;
    public static final int TYPE_DESCRIPTION = 9;
    public static final int TYPE_AREA = 10;
    private static final int FORMAT_VERSION_1 = 1;
    private static final int FORMAT_VERSION_2 = 2;
    private String label = "";
    /**
     * -999 marks an unset coordinate, and reset restores it.
     */
    private double latitude = -999.0D;
    private double longitude = -999.0D;
    private ContactRecord address;
    /**
     * reset, copy, equals and hashCode leave distance, quality, precision and flags alone; only
     * readFrom, writeTo and their own accessors touch them.
     */
    public double distance;
    private int quality;
    private int precision;
    private int flags;
    /**
     * Never serialized by writeTo or carried over by copy.
     */
    private GeoBox extras;

    public Location2() {
        this.address = new ContactRecord();
        this.reset();
    }

    /**
     * The code goes into the fax field through setCity, which throws IllegalArgumentException on
     * null. The type is then set to 3 even for an empty code.
     */
    public Location2(String airportCode) {
        this.address = new ContactRecord();
        this.setCity(airportCode);
        this.setType(3);
    }

    /**
     * setAirportCode resets and stores the description, then setPostalCode writes the second
     * argument into the email field; the final type is 9.
     */
    public Location2(String description, String email) {
        this.address = new ContactRecord();
        this.setAirportCode(description);
        this.setPostalCode(email);
        this.setType(9);
    }

    /**
     * Delegates to setIntersection, which rejects a null street1 or street2.
     */
    public Location2(String street1, String street2, String state, String postalCode, String country, String phone, String email) {
        this.address = new ContactRecord();
        this.setIntersection(street1, street2, state, postalCode, country, phone, email);
        this.setType(2);
    }

    /**
     * Null arguments become empty strings. No reset runs here, so the coordinates keep their -999
     * defaults.
     */
    public Location2(String label, String name, String street, String state, String postalCode, String country, String phone, String email) {
        this.label = StringUtils2.nullToEmpty(label);
        this.address = new ContactRecord(1, StringUtils2.nullToEmpty(name), StringUtils2.nullToEmpty(street), StringUtils2.nullToEmpty(state), StringUtils2.nullToEmpty(postalCode), StringUtils2.nullToEmpty(country), StringUtils2.nullToEmpty(phone), StringUtils2.nullToEmpty(email));
    }

    /**
     * Clears the address and label and unsets the coordinates; distance, quality, precision, flags
     * and extras are kept.
     */
    void reset() {
        this.address.reset();
        this.label = "";
        this.latitude = -999.0D;
        this.longitude = -999.0D;
    }

    /**
     * Synchronized on this instance. The copy gets its address through ContactRecord.copy() and
     * shares the label string. Its distance, quality, precision, flags and extras stay at their
     * defaults.
     */
    public synchronized Location2 copy() {
        Location2 copy = new Location2();
        copy.address = this.address.copy();
        copy.label = this.label;
        copy.latitude = this.latitude;
        copy.longitude = this.longitude;
        return copy;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Resets first, so any earlier address data is lost, then marks the location as type 4.
     */
    public void setCoordinates(double latitude, double longitude) {
        this.reset();
        this.address.setRecordType(4);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setType(int type) {
        this.address.setRecordType(type);
    }

    /**
     * Reads the layout that writeTo produces: version, type, label, nine address strings from name
     * to fax, two coordinates, description, distance, quality, precision and flags. Then comes the
     * attachment block and, in version 2 only, the location block. Any other version throws
     * IOException before any field changes. A truncated stream throws EOFException and leaves the
     * fields partly overwritten.
     */
    public void readFrom(DataInputStream stream) throws IOException {
        int version = stream.readInt();
        if(version != 1 && version != 2) {
            throw new IOException("Unsupported data format version.  Location only supports version 1 and version 2.");
        } else {
            this.address.setRecordType(stream.readInt());
            this.label = stream.readUTF();
            this.address.setName(stream.readUTF());
            this.address.setStreet(stream.readUTF());
            this.address.setCity(stream.readUTF());
            this.address.setState(stream.readUTF());
            this.address.setPostalCode(stream.readUTF());
            this.address.setCountry(stream.readUTF());
            this.address.setPhone(stream.readUTF());
            this.address.setEmail(stream.readUTF());
            this.address.setFax(stream.readUTF());
            this.latitude = stream.readDouble();
            this.longitude = stream.readDouble();
            this.address.setDescription(stream.readUTF());
            this.distance = stream.readDouble();
            this.quality = stream.readInt();
            this.precision = stream.readInt();
            this.flags = stream.readInt();
            int count = stream.readInt();
            StringList attachment;
            int index;
            // A zero or negative count clears any existing attachment.
            if(count > 0) {
                attachment = new StringList();

                for(index = 0; index < count; ++index) {
                    attachment.add(stream.readUTF());
                }

                this.address.setAttachment(attachment);
            } else {
                this.address.setAttachment(null);
            }

            // The location is cleared first, so neither a version 1 record nor a version 2 record
            // with count 0 keeps an earlier location.
            this.address.setLocation(null);
            if(version == 2) {
                count = stream.readInt();
                // The list name is present only when the count is positive, matching writeTo.
                if(count > 0) {
                    NamedStringList location = new NamedStringList();
                    location.setName(stream.readUTF());

                    for(index = 0; index < count; ++index) {
                        location.add(stream.readUTF());
                    }

                    this.address.setLocation(location);
                }
            }

        }
    }

    /**
     * Always writes version 2. Each string must be non-null and encode to at most 65535 bytes,
     * since writeUTF throws on both. For example, two attachments and no location list write int
     * 2, the type, ten strings, two doubles, the description, a double, three ints, int 2, two
     * strings and a final int 0.
     */
    public void writeTo(DataOutputStream stream) throws IOException {
        stream.writeInt(2);
        stream.writeInt(this.address.getRecordType());
        stream.writeUTF(this.label);
        stream.writeUTF(this.address.getName());
        stream.writeUTF(this.address.getStreet());
        stream.writeUTF(this.address.getCity());
        stream.writeUTF(this.address.getState());
        stream.writeUTF(this.address.getPostalCode());
        stream.writeUTF(this.address.getCountry());
        stream.writeUTF(this.address.getPhone());
        stream.writeUTF(this.address.getEmail());
        stream.writeUTF(this.address.getFax());
        stream.writeDouble(this.latitude);
        stream.writeDouble(this.longitude);
        stream.writeUTF(this.address.getDescription());
        stream.writeDouble(this.distance);
        stream.writeInt(this.quality);
        stream.writeInt(this.precision);
        stream.writeInt(this.flags);
        int attachmentCount = this.address.getAttachment() == null?0:this.address.getAttachment().size();
        stream.writeInt(attachmentCount);
        int index;
        if(this.address.getAttachment() != null && this.address.getAttachment().size() > 0) {
            for(index = 0; index < this.address.getAttachment().size(); ++index) {
                stream.writeUTF(this.address.getAttachment().get(index));
            }
        }

        // The index variable is reused here to hold the location count.
        index = this.address.getLocation() == null?0:this.address.getLocation().size();
        stream.writeInt(index);
        if(this.address.getLocation() != null && this.address.getLocation().size() > 0) {
            stream.writeUTF(this.address.getLocation().getName());

            for(int locationIndex = 0; locationIndex < this.address.getLocation().size(); ++locationIndex) {
                stream.writeUTF(this.address.getLocation().get(locationIndex));
            }
        }

    }

    /**
     * Writes the address name field, not the label; setName sets the label.
     */
    public void setLabel(String name) {
        this.address.setName(StringUtils2.nullToEmpty(name));
    }

    /**
     * Resets, sets type 3 and keeps the code in the fax field. The label is stored as given, null
     * included.
     */
    public void setAirport(String airportCode, String label) {
        if(airportCode == null) {
            throw new IllegalArgumentException("airportCode is null");
        } else {
            this.reset();
            this.address.setRecordType(3);
            this.address.setFax(airportCode);
            this.label = label;
        }
    }

    /**
     * Works like the two-argument form, then stores the state, country, email and coordinates as
     * given, without turning null into empty.
     */
    public void setAirport(String airportCode, String label, String state, String country, String email, double latitude, double longitude) {
        if(airportCode == null) {
            throw new IllegalArgumentException("airportCode is null");
        } else {
            this.reset();
            this.address.setRecordType(3);
            this.address.setFax(airportCode);
            this.label = label;
            this.address.setState(state);
            this.address.setCountry(country);
            this.address.setEmail(email);
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * Both streets are required, and street2 is kept in the city field. The optional strings
     * become empty when null, and the reset leaves the coordinates unset.
     */
    public void setIntersection(String street1, String street2, String state, String postalCode, String country, String phone, String email) {
        if(street1 == null) {
            throw new IllegalArgumentException("street1 is null");
        } else if(street2 == null) {
            throw new IllegalArgumentException("street2 is null");
        } else {
            this.reset();
            this.address.setRecordType(2);
            this.address.setStreet(street1);
            this.address.setCity(street2);
            this.address.setState(StringUtils2.nullToEmpty(state));
            this.address.setPostalCode(StringUtils2.nullToEmpty(postalCode));
            this.address.setCountry(StringUtils2.nullToEmpty(country));
            this.address.setPhone(StringUtils2.nullToEmpty(phone));
            this.address.setEmail(StringUtils2.nullToEmpty(email));
        }
    }

    /**
     * Coordinates are set after the delegated call because its reset unsets them.
     */
    public void setIntersection(String street1, String street2, String state, String postalCode, String country, String phone, String email, double latitude, double longitude) {
        this.setIntersection(street1, street2, state, postalCode, country, phone, email);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The city and fax fields stay empty after the reset, and the coordinates stay unset.
     */
    public void setFullAddress(String label, String name, String street, String state, String postalCode, String country, String phone, String email) {
        this.reset();
        this.address.setRecordType(1);
        this.label = StringUtils2.nullToEmpty(label);
        this.address.setName(StringUtils2.nullToEmpty(name));
        this.address.setStreet(StringUtils2.nullToEmpty(street));
        this.address.setState(StringUtils2.nullToEmpty(state));
        this.address.setPostalCode(StringUtils2.nullToEmpty(postalCode));
        this.address.setCountry(StringUtils2.nullToEmpty(country));
        this.address.setPhone(StringUtils2.nullToEmpty(phone));
        this.address.setEmail(StringUtils2.nullToEmpty(email));
    }

    /**
     * The coordinates are applied after the reset inside the delegated call.
     */
    public void setFullAddress(String label, String name, String street, String state, String postalCode, String country, String phone, String email, double latitude, double longitude) {
        this.setFullAddress(label, name, street, state, postalCode, country, phone, email);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setExtras(GeoBox extras) {
        this.extras = extras;
    }

    public ContactRecord getAddress() {
        return this.address;
    }

    /**
     * Replaces the record outright, and later setters and serialization act on this object. A null
     * record makes them throw NullPointerException.
     */
    public void setAddress(ContactRecord address) {
        this.address = address;
    }

    /**
     * True only when the labels match exactly and ContactRecord.matches accepts the address.
     * Coordinates are not compared, and a null argument throws NullPointerException.
     */
    public boolean matches(Location2 other) {
        return !other.label.equals(this.label)?false:other.address.matches(this.address);
    }

    public String getSecondaryLine() {
        return this.address.getStreet();
    }

    /**
     * Returns the fax field, where the airport setters keep the code.
     */
    public String getAirportName() {
        return this.address.getFax();
    }

    public void setName(String label) {
        this.label = StringUtils2.nullToEmpty(label);
    }

    public String getLabel() {
        return this.label;
    }

    /** The name that setName gives. */
    public String getName() {
        return this.label;
    }

    /**
     * Returns the address name field, which setLabel writes.
     */
    public String getStreet() {
        return this.address.getName();
    }

    public GeoBox getExtras() {
        return this.extras;
    }

    /**
     * Throws on null. The code goes into the fax field, and the type becomes 3 only for a
     * non-empty code, so an empty string clears the code but keeps the type.
     */
    public void setCity(String airportCode) {
        if(airportCode == null) {
            throw new IllegalArgumentException("airportCode is null");
        } else {
            this.address.setFax(StringUtils2.nullToEmpty(airportCode));
            if(airportCode.length() > 0) {
                this.address.setRecordType(3);
            }
        }
    }

    public void setState(String state) {
        this.address.setState(StringUtils2.nullToEmpty(state));
    }

    public String getState() {
        return this.address.getState();
    }

    /**
     * Writes the email field, which getPostalCode reads back.
     */
    public void setPostalCode(String email) {
        this.address.setEmail(StringUtils2.nullToEmpty(email));
    }

    public String getPostalCode() {
        return this.address.getEmail();
    }

    /**
     * Writes the postal code field, which getCountry reads back.
     */
    public void setCountry(String postalCode) {
        this.address.setPostalCode(StringUtils2.nullToEmpty(postalCode));
    }

    public String getCountry() {
        return this.address.getPostalCode();
    }

    /**
     * Writes the city field, where intersections also keep their second street.
     */
    public void setCounty(String city) {
        this.address.setCity(StringUtils2.nullToEmpty(city));
    }

    public String getCounty() {
        return this.address.getCity();
    }

    /**
     * Writes the phone field, which getZip reads.
     */
    public void setZip(String phone) {
        this.address.setPhone(StringUtils2.nullToEmpty(phone));
    }

    public String getZip() {
        return this.address.getPhone();
    }

    /**
     * This String overload writes the country field, which getDistrict reads; the double overload
     * sets the latitude.
     */
    public void setLatitude(String country) {
        this.address.setCountry(StringUtils2.nullToEmpty(country));
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Unlike setCoordinates, keeps the address data and the record type.
     */
    public void setCoordinatesOnly(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Writes the street field, while getDistrict reads the country field.
     */
    public void setDistrict(String street) {
        this.address.setStreet(StringUtils2.nullToEmpty(street));
    }

    public String getDistrict() {
        return this.address.getCountry();
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Resets, marks type 9 and keeps the text in the description field, which getAirportCode
     * returns.
     */
    public void setAirportCode(String description) {
        this.reset();
        this.address.setRecordType(9);
        this.address.setDescription(description);
    }

    public String getAirportCode() {
        return this.address.getDescription();
    }

    public int getType() {
        return this.address.getRecordType();
    }

    public int getQuality() {
        return this.quality;
    }

    public int getPrecision() {
        return this.precision;
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * Each of these type setters resets first, which wipes the address data and coordinates.
     */
    public void setRouteType() {
        this.reset();
        this.address.setRecordType(6);
    }

    public void setStopType() {
        this.reset();
        this.address.setRecordType(7);
    }

    public void setPoiType() {
        this.reset();
        this.address.setRecordType(8);
    }

    public void setAreaType() {
        this.reset();
        this.address.setRecordType(10);
    }

    /**
     * Stores record type 5.
     */
    public void setAirportType() {
        this.reset();
        this.address.setRecordType(5);
    }

    /**
     * If this label is non-empty and differs from the other's, ignoring case, the result is true
     * at once; otherwise ContactRecord.differsFrom decides. For example, 'Home' against 'home'
     * falls through to the address check, and an empty label here is never compared.
     */
    public boolean differsFrom(Location2 other) {
        return this.label.length() != 0 && !other.label.equalsIgnoreCase(this.label)?true:other.address.differsFrom(this.address);
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        // Requires exactly the same class, so an instance of a subclass never equals a plain
        // Location2.
        if(object != null && object.getClass().equals(this.getClass())) {
            Location2 other = (Location2)object;
            // Coordinates are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0
            // differ. Distance, quality, precision, flags and extras are ignored.
            if(other.address.equals(this.address) && other.label.equals(this.label) && Double.doubleToLongBits(other.latitude) == Double.doubleToLongBits(this.latitude) && Double.doubleToLongBits(other.longitude) == Double.doubleToLongBits(this.longitude)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Starts from 8 and multiplies by 37 at each step over the type, the label, nine address
        // strings and both coordinates. Each address getter must return non-null here.
        int hash = 8;
        hash = 37 * hash + this.address.getRecordType();
        hash = 37 * hash + this.label.hashCode();
        hash = 37 * hash + this.address.getName().hashCode();
        hash = 37 * hash + this.address.getStreet().hashCode();
        hash = 37 * hash + this.address.getCity().hashCode();
        hash = 37 * hash + this.address.getState().hashCode();
        hash = 37 * hash + this.address.getPostalCode().hashCode();
        hash = 37 * hash + this.address.getCountry().hashCode();
        hash = 37 * hash + this.address.getPhone().hashCode();
        hash = 37 * hash + this.address.getEmail().hashCode();
        hash = 37 * hash + this.address.getFax().hashCode();
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // Folds the 64-bit pattern into an int by XOR of its high and low halves, as
        // Double.hashCode does.
        hash = 37 * hash + (int)(latitudeBits ^ latitudeBits >>> 32);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        hash = 37 * hash + (int)(longitudeBits ^ longitudeBits >>> 32);
        return hash;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Fields are joined with single spaces and end with a trailing space. Coordinates appear
        // as Java double text, such as -999.0 when unset.
        buffer.append(this.label).append(" ").append(this.address.getName()).append(" ").append(this.address.getStreet()).append(" ").append(this.address.getCity()).append(" ").append(this.address.getState()).append(" ").append(this.address.getPostalCode()).append(" ").append(this.address.getCountry()).append(" ").append(this.address.getPhone()).append(" ").append(this.address.getEmail()).append(" ").append(this.latitude).append(" ").append(this.longitude).append(" ").append(this.address.getDescription()).append(" ").append(this.address.getRecordType()).append(" ").append(this.address.getFax()).append(" ");
        return buffer.toString();
    }
}

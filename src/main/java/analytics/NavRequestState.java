/*
 * Holds the state recorded for one navigation request and converts it to and from a binary stream.
 * It holds two texts, active and flagged flags, a timestamp, an index and a start value, a cookie
 * name, a label, an optional place, a primary and an alternate payload slot, and a list of extra
 * strings. The static write and read methods must mirror each other: write emits the scalar
 * fields, then the place record, the primary payload, the alternate payload and the extras list,
 * and read consumes them in that same order. Optional parts are preceded by an int tag, so read
 * knows what data follows. State can also be filled from a SearchContext.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class NavRequestState {

    /**
     * Each constant's value equals its own name: upper-case in this group, lower-case in the next
     * two.
     */
    public static final String ADDRESS_INCORRECT = "ADDRESS_INCORRECT";
    public static final String LOCATION_DNE = "LOCATION_DNE";
    public static final String NAME_INCORRECT = "NAME_INCORRECT";
    public static final String IS_RESIDENCE = "IS_RESIDENCE";
    public static final String PHONE_INCORRECT = "PHONE_INCORRECT";
    public static final String ONEWAY_STREET = "ONEWAY_STREET";
    public static final String DIRECTION_INCORRECT = "DIRECTION_INCORRECT";
    public static final String TRAFFIC = "TRAFFIC";
    public static final String OTHER = "OTHER";

    public static final String POI_LISTING = "poi_listing";
    public static final String RECENTS = "recents";
    public static final String FAVORITES = "favorites";
    public static final String ADDRESS = "address";
    public static final String HOME = "home";
    public static final String MAP = "map";
    public static final String RECENTS_DETAILS = "recents_details";
    public static final String FAVORITES_DETAILS = "favorites_details";
    public static final String CONTACTS_DETAILS = "contacts_details";
    public static final String POI_RESULTS = "poi_results";
    public static final String GAS_RESULTS = "gas_results";
    public static final String ADDRESS_DETAILS = "address_details";
    public static final String NAV_PREVIEW = "nav_preview";

    public static final String POI_DETAILS = "poi_details";
    public static final String AUTO_NAV_ARRIVAL = "auto_nav_arrival";
    public static final String NAV_INPUT = "nav_input";
    public static final String PED_NAV = "ped_nav";
    public static final String AUTO_NAV_2D = "auto_nav_2d";
    public static final String AUTO_NAV_3D = "auto_nav_3d";
    public static final String AUTO_NAV_LIST = "auto_nav_list";
    public static final String AUTO_NAV_TURN = "auto_nav_turn";
    public static final String AUTO_NAV_TRAFFIC_LIST = "auto_nav_traffic_list";
    public static final String AUTO_NAV_TRAFFIC_DETAILS = "auto_nav_traffic_details";
    public static final String AUTO_NAV_DASHBOARD = "auto_nav_dashboard";

    // record and payload tags used in the serialized form
    private static final int RECORD_ABSENT = 0;
    /**
     * Each tag takes one int in the stream; RECORD_* tells whether a place body follows, and
     * PAYLOAD_* tells what a payload slot or a place's location holds.
     */
    private static final int RECORD_PRESENT = 1;
    private static final int PAYLOAD_NONE = 2;
    private static final int PAYLOAD_BYTES = 3;
    private static final int PAYLOAD_LOCATION = 4;

    private String primaryText;
    private String secondaryText;
    private boolean active;
    private long timestamp;
    /**
     * Primary-slot location; it is written only when viewportData is null, because writePayload
     * gives bytes precedence.
     */
    private Location2 location;
    private Place2 place;
    private String cookieName;
    private int index;
    /**
     * Encoded primary viewport; when set, it is written instead of location.
     */
    private byte[] viewportData;
    private boolean flagged;
    /**
     * Created lazily by addExtra, so both null and empty mean no extras.
     */
    private Vector extras;
    /**
     * Alternate-slot counterparts of location and viewportData, written second and following the
     * same precedence.
     */
    private Location2 altLocation;
    private String label;
    private byte[] altViewportData;
    private int start;

    /**
     * Rebuilds a state from the layout that write produces; any change in order or type makes
     * every following field misread. A truncated stream makes readInt or readUTF throw
     * EOFException, and the partly filled state is discarded.
     */
    static NavRequestState read(DataInputStream is) throws IOException {
        NavRequestState state = new NavRequestState();
        state.setPrimaryText(is.readUTF());
        state.setSecondaryText(is.readUTF());
        state.setActive(is.readBoolean());
        state.setFlagged(is.readBoolean());
        state.setTimestamp(is.readLong());
        state.setIndex(is.readInt());
        state.setStart(is.readInt());
        state.setCookieName(is.readUTF());
        state.setLabel(is.readUTF());
        // The boolean routes a payload to the primary (true) or alternate (false) slot; the
        // primary slot comes first in the stream, as in write.
        readPlace(is, state);
        readPayload(is, state, true);
        readPayload(is, state, false);
        readExtras(is, state);
        return state;
    }

    /**
     * Builds a place only when the leading int is not RECORD_ABSENT; otherwise state.place stays
     * null on the fresh state. The body is name, update and create times, visibility, source type,
     * a location tag, then three counted lists: phones, urls and attributes.
     */
    private static void readPlace(DataInputStream is, NavRequestState state) throws IOException {
        int i = is.readInt();
        if (i != RECORD_ABSENT) {
            Place2 place = new Place2();
            place.setName(is.readUTF());
            place.setUpdateTime(is.readLong());
            place.setCreateTime(is.readLong());
            place.setVisibility(is.readInt());
            place.setSourceType(is.readInt());
            int type = is.readInt();
            // Only PAYLOAD_LOCATION is followed by location data; for any other tag writePlace
            // writes nothing after it.
            if (type == PAYLOAD_LOCATION) {
                place.setLocation(readLocation(is));
            }
            // Counts come straight from the stream; a count of zero or a negative count reads no
            // entries.
            int phonesSize = is.readInt();
            for (int m = 0; m < phonesSize; m++) {
                int phoneType = is.readInt();
                String countryCode = is.readUTF();
                String areaCode = is.readUTF();
                String number = is.readUTF();
                String extension = is.readUTF();
                // Each phone is read as five values, the type and four strings; the extension is
                // not a constructor argument, so it is set afterwards.
                PhoneNumber phone = new PhoneNumber(phoneType, countryCode, areaCode, number);
                phone.setExtension(extension);
                place.addPhone(phone);
            }
            int urlsSize = is.readInt();
            for (int l = 0; l < urlsSize; l++) {
                String name = is.readUTF();
                String value = is.readUTF();
                Url url = new Url(name, value);
                place.addUrl(url);
            }
            int attrsSize = is.readInt();
            for (int k = 0; k < attrsSize; k++) {
                String first = is.readUTF();
                String second = is.readUTF();
                String tag = is.readUTF();
                String attrState = is.readUTF();
                boolean falg = is.readBoolean();
                // Each attribute is read as four strings and a boolean; tag, state and flag are
                // applied after construction from the first two strings.
                Pair3 attr = new Pair3(first, second);
                attr.setTag(tag);
                attr.setState(attrState);
                attr.setFlagged(falg);
                place.addAttribute(attr);
            }
            state.setPlace(place);
        }
    }

    /**
     * Interprets one payload slot. PAYLOAD_BYTES is followed by an int length and that many bytes,
     * PAYLOAD_LOCATION by a location record, and PAYLOAD_NONE by nothing. For example, tag 3,
     * length 2, then bytes 7 and 9 yield a two-byte array. A tag outside these three also reads
     * nothing further and leaves both fields of the slot unset.
     */
    private static void readPayload(DataInputStream is, NavRequestState state, boolean flag) throws IOException {
        int type = is.readInt();
        if (type != PAYLOAD_NONE) {
            if (type == PAYLOAD_BYTES) {
                int length = is.readInt();
                // A negative length makes the allocation throw NegativeArraySizeException;
                // readFully throws EOFException if fewer bytes remain.
                byte[] data = new byte[length];
                is.readFully(data);
                if (flag) {
                    state.setViewportData(data);
                } else {
                    state.setAltViewportData(data);
                }
            } else if (type == PAYLOAD_LOCATION) {
                Location2 loc = readLocation(is);
                if (flag) {
                    state.setLocation(loc);
                } else {
                    state.setAltLocation(loc);
                }
            }
        }
    }

    /**
     * Writes an int count, then each element with writeUTF. A null list writes count 0, which
     * readExtras reads back as no extras, so extras stays null. Elements are cast to String, so
     * any other type throws ClassCastException, and a null element makes writeUTF throw.
     */
    private static void writeStringList(DataOutputStream os, Vector list) throws IOException {
        if (list != null) {
            int length = list.size();
            os.writeInt(length);
            for (int i = 0; i < length; i++) {
                String next = (String) list.elementAt(i);
                os.writeUTF(next);
            }
            return;
        }
        os.writeInt(0);

    }

    /**
     * Emits an int type, ten strings, latitude and longitude as doubles, and a final string;
     * readLocation consumes the same sequence of types, so the two must change together.
     */
    private static void writeLocation(DataOutputStream os, Location2 location) throws IOException {
        os.writeInt(location.getType());
        os.writeUTF(AnalyticsEvent.nonNull(location.getName()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getStreet()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getSecondaryLine()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getCounty()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getState()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getCountry()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getDistrict()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getZip()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getPostalCode()));
        os.writeUTF(AnalyticsEvent.nonNull(location.getAirportName()));
        os.writeDouble(location.getLatitude());
        os.writeDouble(location.getLongitude());
        os.writeUTF(AnalyticsEvent.nonNull(location.getAirportCode()));
    }

    /**
     * A null place writes only RECORD_ABSENT; otherwise it writes RECORD_PRESENT and the body in
     * the order readPlace expects. Each list is prefixed by its count taken from the place; for
     * example, two phones write 2 followed by two five-value phone records.
     */
    private static void writePlace(DataOutputStream os, Place2 p) throws IOException {
        if (p == null) {
            os.writeInt(RECORD_ABSENT);
            return;
        }
        os.writeInt(RECORD_PRESENT);
        os.writeUTF(AnalyticsEvent.nonNull(p.getName()));
        os.writeLong(p.getUpdateTime());
        os.writeLong(p.getCreateTime());
        os.writeInt(p.getVisibility());
        os.writeInt(p.getSourceType());
        Location2 location = p.getLocation();
        // The location tag is always written, so readPlace can tell whether location data follows.
        if (location != null) {
            os.writeInt(PAYLOAD_LOCATION);
            writeLocation(os, location);
        } else {
            os.writeInt(PAYLOAD_NONE);
        }
        int phonesSize = p.getPhoneCount();
        os.writeInt(phonesSize);
        for (int j = 0; j < phonesSize; j++) {
            PhoneNumber pn = p.getPhone(j);
            os.writeInt(pn.getType());
            os.writeUTF(AnalyticsEvent.nonNull(pn.getCountryCode()));
            os.writeUTF(AnalyticsEvent.nonNull(pn.getAreaCode()));
            os.writeUTF(AnalyticsEvent.nonNull(pn.getNumber()));
            os.writeUTF(AnalyticsEvent.nonNull(pn.getExtension()));
        }
        int urlsSize = p.getUrlCount();
        os.writeInt(urlsSize);
        for (int k = 0; k < urlsSize; k++) {
            Url url = p.getUrl(k);
            os.writeUTF(AnalyticsEvent.nonNull(url.getCode()));
            os.writeUTF(AnalyticsEvent.nonNull(url.getValue()));
        }
        int attrsSize = p.getAttributeCount();
        os.writeInt(attrsSize);
        for (int l = 0; l < attrsSize; l++) {
            Pair3 attr = p.getAttribute(l);
            os.writeUTF(AnalyticsEvent.nonNull(attr.getFirst()));
            os.writeUTF(AnalyticsEvent.nonNull(attr.getSecond()));
            os.writeUTF(AnalyticsEvent.nonNull(attr.getTag()));
            os.writeUTF(AnalyticsEvent.nonNull(attr.getState()));
            os.writeBoolean(attr.isFlagged());
        }
    }

    /**
     * The order of fields here defines the stream format and must match read exactly. entry must
     * be non-null. Each writeUTF string is limited to 65535 encoded bytes and throws
     * UTFDataFormatException beyond that.
     */
    static void write(DataOutputStream os, NavRequestState entry) throws IOException {
        os.writeUTF(AnalyticsEvent.nonNull(entry.getPrimaryText()));
        os.writeUTF(AnalyticsEvent.nonNull(entry.getSecondaryText()));
        os.writeBoolean(entry.isActive());
        os.writeBoolean(entry.isFlagged());
        os.writeLong(entry.getTimestamp());
        os.writeInt(entry.getIndex());
        os.writeInt(entry.getStart());
        os.writeUTF(AnalyticsEvent.nonNull(entry.getCookieName()));
        os.writeUTF(AnalyticsEvent.nonNull(entry.getLabel()));
        writePlace(os, entry.getPlace());
        // Primary slot before alternate; each slot carries at most one of bytes or location.
        writePayload(os, entry.getViewportData(), entry.getLocation());
        writePayload(os, entry.getAltViewportData(), entry.getAltLocation());
        writeStringList(os, entry.getExtras());
    }

    /**
     * Bytes take precedence: when both vpData and loc are set, only the bytes are written, so
     * readPayload restores no location for that slot. With neither set, only the PAYLOAD_NONE tag
     * goes out. Bytes {7, 9} become tag 3, length 2, then the two raw bytes.
     */
    private static void writePayload(DataOutputStream os, byte[] vpData, Location2 loc) throws IOException {
        if (vpData != null) {
            os.writeInt(PAYLOAD_BYTES);
            os.writeInt(vpData.length);
            os.write(vpData);
        } else {
            if (loc != null) {
                os.writeInt(PAYLOAD_LOCATION);
                writeLocation(os, loc);
            } else {
                os.writeInt(PAYLOAD_NONE);
            }
        }
    }

    /**
     * Reads the same type sequence that writeLocation emits: an int, ten strings, two doubles,
     * then one string. The last string is stored through getAddress(), so that call must return a
     * non-null object or a NullPointerException follows.
     */
    private static Location2 readLocation(DataInputStream is) throws IOException {
        Location2 location = new Location2();
        location.setType(is.readInt());
        location.setName(is.readUTF());
        location.setLabel(is.readUTF());
        location.setDistrict(is.readUTF());
        location.setCounty(is.readUTF());
        location.setState(is.readUTF());
        location.setCountry(is.readUTF());
        location.setLatitude(is.readUTF());
        location.setZip(is.readUTF());
        location.setPostalCode(is.readUTF());
        location.setCity(is.readUTF());
        location.setLatitude(is.readDouble());
        location.setLongitude(is.readDouble());
        location.getAddress().setDescription(is.readUTF());
        return location;
    }

    /**
     * Appends each string through addExtra, so any extras already on state are kept, with the new
     * ones after them. A count of zero or less reads nothing and leaves extras as it was.
     */
    private static void readExtras(DataInputStream is, NavRequestState state) throws IOException {
        int size = is.readInt();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String extra = is.readUTF();
                state.addExtra(extra);
            }
        }
    }

    public String getLabel() {
        return this.label;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Copies only what the context offers and leaves other fields unchanged; a null context
     * changes nothing. start is taken only when the user data is a ByteSet. label takes the
     * header's value even if that is null, and cookieName takes the header payload's name only
     * when a payload exists. place is replaced only by a non-null request.
     */
    public void setFromSearchContext(SearchContext searchContext) {
        if (searchContext != null) {
            Object ud = searchContext.getUserData();
            if (ud != null) {
                if (ud instanceof ByteSet) {
                    this.start = ((ByteSet) ud).getStart();
                }
            }
            Header header = searchContext.getSearchOptions();
            if (header != null) {
                this.label = header.getValue();
                Payload payload = header.getPayload();
                if (payload != null) {
                    this.cookieName = payload.getName();
                }
            }
            if (searchContext.getRequest() != null) {
                this.place = searchContext.getRequest();
            }
        }
    }

    public void setLocation(Location2 location) {
        this.location = location;
    }

    public void setPlace(Place2 place) {
        this.place = place;
    }

    /**
     * Writes the same field as setViewportData, so whichever of the two is called last wins.
     */
    public void setViewport(ZoomableViewport vp) {
        this.viewportData = BitDecoder.encode(vp);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setViewportData(byte[] viewportData) {
        this.viewportData = viewportData;
    }

    public Place2 getPlace() {
        return this.place;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setAltLocation(Location2 altLocation) {
        this.altLocation = altLocation;
    }

    /**
     * Shares altViewportData with setAltViewportData; the last call wins.
     */
    public void setAltViewport(ZoomableViewport altViewport) {
        this.altViewportData = BitDecoder.encode(altViewport);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAltViewportData(byte[] altViewportData) {
        this.altViewportData = altViewportData;
    }

    public Location2 getLocation() {
        return this.location;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /** The nav session id (timestamp) is filled in by the analytics manager while it is unset. */
    public boolean needsRouteId() {
        // Zero is the only unset marker, so a stored timestamp of 0 always reports as needing one.
        return this.timestamp == 0;
    }

    /** The route request event id (index) is filled in by the analytics manager while it is unset. */
    public boolean needsRequestId() {
        // Likewise an index of 0 always counts as unset.
        return this.index == 0;
    }

    /**
     * Same effect as addExtra.
     */
    public void addExtraValue(String extra) {
        addExtra(extra);
    }

    public byte[] getViewportData() {
        return this.viewportData;
    }

    /**
     * Allocates the vector on first use; duplicates and nulls are stored as given, in insertion
     * order.
     */
    public void addExtra(String extra) {
        if (this.extras == null) {
            this.extras = new Vector();
        }
        this.extras.addElement(extra);
    }

    public byte[] getAltViewportData() {
        return this.altViewportData;
    }

    public Location2 getAltLocation() {
        return this.altLocation;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public String getPrimaryText() {
        return this.primaryText;
    }

    public String getSecondaryText() {
        return this.secondaryText;
    }

    /**
     * Returns null when there are no extras; otherwise returns the earliest string added.
     */
    public String getFirstExtra() {
        if (this.extras == null || this.extras.size() <= 0) {
            return null;
        }
        return (String) this.extras.elementAt(0);
    }

    /**
     * Returns the internal vector itself, or null before any extra is added, so changes made
     * through it alter this state.
     */
    public Vector getExtras() {
        return this.extras;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getIndex() {
        return this.index;
    }

    public int getStart() {
        return this.start;
    }

    public String getCookieName() {
        return this.cookieName;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean hasExtras() {
        return this.extras != null && this.extras.size() != 0;
    }
}

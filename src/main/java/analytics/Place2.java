/*
 * Holds a place record with an optional name, location, address, phone numbers, urls, attributes,
 * reviews and photos, plus time stamps and two integer codes. Callers build it through the
 * constructors, add and set methods, or copyFrom, and persist it with write and read, which go
 * through SerializationUtil in one fixed field order behind a version number. updateLocation
 * merges a newer location into the current one rather than replacing it outright. Equality and
 * hashing use name, location, urls and phones, with a special rule for locations of type 5.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/** Describes a place including name, address, phones, urls, location, etc.
  *
  * All of these are optional.
  */
public class Place2
{
    /**
     * The version written first by write; read rejects any stream whose leading int differs, so
     * changing the field layout needs a new value here.
     */
    private static final int FORMAT_VERSION = 1;

    protected Location2 location;

    protected PlaceEventCookie address;
    protected Vector phones = new Vector(1);  // of type PhoneNumber
    protected Vector urls = new Vector(1);  // of type Url
    protected String name;

    protected long updateTime;
    /**
     * Set when the object is built; read and copyFrom overwrite it with the stored or source
     * value.
     */
    protected long createTime = System.currentTimeMillis();


    protected int visibility;
    protected int sourceType;
    protected Vector attributes = new Vector(1);  // Pair3
    protected Vector reviews = new Vector(1);  // NamedList
    protected Vector photos = new Vector(1);  // ResultSetWrapper

    public Vector getReviews() {
        return reviews;
    }

	/**
	 * Valid indexes run from zero to getPhoneCount() minus one; the check throws before the Vector
	 * is touched, with a plain range message.
	 */
	public PhoneNumber getPhone( int i ) {
        if( i < 0 || i >= getPhoneCount() ) {
            throw new IndexOutOfBoundsException( "Index out of range" );
        }

        return (PhoneNumber)phones.elementAt( i );
    }

	public Url getUrl( int i ) {
        if( i < 0 || i >= getUrlCount() ) {
            throw new IndexOutOfBoundsException( "Index out of range" );
        }

        return (Url)urls.elementAt( i );
    }

	public ResultSetWrapper getPhoto( int i ) {
        if( i < 0 || i >= getPhotoCount() ) {
            throw new IndexOutOfBoundsException( "Index out of range" );
        }

        return (ResultSetWrapper)photos.elementAt( i );
    }

	/**
	 * Replaces an existing entry only; to grow the list use addPhone, because an index equal to
	 * the count is rejected.
	 */
	public void setPhone( int i,  PhoneNumber p ) {
        if( i < 0 || i >= getPhoneCount() ) {
            throw new IndexOutOfBoundsException( "Index out of range" );
        }

        phones.setElementAt( p, i );
    }

	public void setUrl( int i,  Url u ) {
        if( i < 0 || i >= getUrlCount() ) {
            throw new IndexOutOfBoundsException( "Index out of range" );
        }

        urls.setElementAt( u, i );
    }


    /**
     * Name and location start as null, while the lists start empty, so the count methods work at
     * once.
     */
    public Place2() {
        this( null, null );
    }

	public Place2( String name,  Location2  loc ) {
        this.name = name;
        this.location = loc;
    }

    /** Reads/writes this object */
    public void read( DataInputStream is ) throws IOException {
        // A stream written by a different format version stops here with an IOException, before
        // any field of this object is changed.
        int version = is.readInt();
        if( version != FORMAT_VERSION ) {
            throw new IOException( "Unsupported data format version.  Place only supports version "
                    + FORMAT_VERSION + "." );
        }

        // Fields are read in exactly the order write emits them; reordering either method without
        // the other corrupts every field after the change.
        location = SerializationUtil.readLocation( is );

        phones = SerializationUtil.readPhoneNumberList( is );

        urls = SerializationUtil.readUrlList( is );

        name = SerializationUtil.readOptionalString( is );

        updateTime = is.readLong();
        createTime = is.readLong();

        visibility = is.readInt();
        sourceType = is.readInt();

        attributes = SerializationUtil.readPairList( is );
        reviews = SerializationUtil.readNamedLists( is );
    }

    public void write( DataOutputStream os ) throws IOException {
        os.writeInt( FORMAT_VERSION );

        SerializationUtil.writeOptionalObject( os, location );

        SerializationUtil.writePhoneNumberList( os, phones );

        SerializationUtil.writeUrlList( os, urls );

        SerializationUtil.writeOptionalString( os, name );

        os.writeLong( updateTime );
        os.writeLong( createTime );
        os.writeInt( visibility );
        os.writeInt( sourceType );

        SerializationUtil.writePairList( os, attributes );
        SerializationUtil.writeNamedLists( os, reviews );
    }


    public void  setLocation  ( Location2  loc   ) { this.location  =  loc;    }

    public void setAddress( PlaceEventCookie address ) {
        this.address = address;
    }

    public void addAttribute( Pair3 attr ) {
        attributes.addElement( attr );
    }

    public void addPhone( PhoneNumber phone ) {
        phones.addElement( phone );
    }

    public void addUrl( Url url ) {
        urls.addElement( url );
    }

    public void addReview( NamedList review ) {
        reviews.addElement( review );
    }

    public void addPhoto( ResultSetWrapper photo ) {
        photos.addElement( photo );
    }

    /** Copies the fields of another place, duplicating its location,
      * urls, phones, attributes, photos and address.
      */
	public void copyFrom( Place2 plc ) {
        // A null location in the source leaves this object's current location in place rather than
        // clearing it.
        if( plc.location != null ) {
            this.location = plc.location.copy();
        }

        if( plc.urls != null ) {
            // Each list is rebuilt from copy() of each element, so later edits to the source's
            // elements do not show up here.
            this.urls = new Vector();
            for( int i = 0; i < plc.urls.size(); i++ ) {
                this.urls.addElement( ((Url)plc.urls.elementAt( i )).copy() );
            }
        }

        if( plc.phones != null ) {
            this.phones = new Vector();
            for( int i = 0; i < plc.phones.size(); i++ ) {
                this.phones.addElement( ((PhoneNumber)plc.phones.elementAt( i )).copy() );
            }
        }

        if( plc.attributes != null ) {
            this.attributes = new Vector();
            for( int i = 0; i < plc.attributes.size(); i++ ) {
                this.attributes.addElement( ((Pair3)plc.attributes.elementAt( i )).copy() );
            }
        }

        if( plc.photos != null ) {
            this.photos = new Vector();
            for( int i = 0; i < plc.photos.size(); i++ ) {
                this.photos.addElement( ((ResultSetWrapper)plc.photos.elementAt( i )).copy() );
            }
        }

        if( plc.address != null ) {
            // The new address carries only the provider id and state taken from the source's
            // address.
            this.address = new PlaceEventCookie();
            this.address.setProviderId( plc.address.getProviderId() );
            this.address.setState( plc.address.getState() );
        }

        this.createTime =  plc.createTime;
        this.visibility =  plc.visibility;
        this.sourceType =  plc.sourceType;

        // Strings are immutable, so sharing the name reference is enough.
        this.name       =  plc.name;
        this.updateTime =  plc.updateTime;
    }

    public void updateLocation(Location2 newLocation) {
        // The three log lines are emitted only when SdkConfig2.enableNavigation is set.
        if (SdkConfig2.enableNavigation) {
            Log2.log("Place.updateLocation:", Long.MIN_VALUE, (byte) 8);
            Log2.log("orig:" + location, Long.MIN_VALUE, (byte) 8);
            Log2.log("source:" + newLocation, Long.MIN_VALUE, (byte) 8);
        }
        if (location != null) {
            // Works on a copy so that any other holder of the old location object does not see the
            // merge.
            location = location.copy();
            // Each of these checks keeps a non-empty current value and only fills an empty one
            // from newLocation.
            if (StringUtils2.isEmpty(location.getName())) {
                location.setName(newLocation.getName());
            }
            if (StringUtils2.isEmpty(location.getStreet())) {
                location.setLabel(newLocation.getStreet());
            }
            if (StringUtils2.isEmpty(location.getAirportName())) {
                location.setCity(newLocation.getAirportName());
            }
            if (StringUtils2.isEmpty(location.getCounty())) {
                location.setCounty(newLocation.getCounty());
            }
            if (StringUtils2.isEmpty(location.getState())) {
                location.setState(newLocation.getState());
            }
            if (StringUtils2.isEmpty(location.getCountry())) {
                location.setCountry(newLocation.getCountry());
            }
            if (StringUtils2.isEmpty(location.getDistrict())) {
                location.setLatitude(newLocation.getDistrict());
            }
            if (StringUtils2.isEmpty(location.getLabel())) {
                location.setLabel(newLocation.getLabel());
            }
            if (StringUtils2.isEmpty(location.getPostalCode())) {
                location.setPostalCode(newLocation.getPostalCode());
            }
            if (StringUtils2.isEmpty(location.getSecondaryLine()) && !StringUtils2.isEmpty(newLocation.getSecondaryLine())) {
                location.setDistrict(newLocation.getSecondaryLine());
            }
            // Coordinates are taken from newLocation every time, whatever the current values are.
            location.setLatitude(newLocation.getLatitude());
            location.setLongitude(newLocation.getLongitude());
            // Example: current type 3 and new type 1 keeps 3; current type 1 and new type 1, or
            // new type 2, takes the new type.
            if (newLocation.getType() == 1 && location.getType() != 1) {
                // keep the current type
            } else {
                location.setType(newLocation.getType());
            }
        }  else {
            // With no current location the new one is copied in whole, so later changes to
            // newLocation do not reach this place.
            location = newLocation.copy();
        }
        if (SdkConfig2.enableNavigation) {
            Log2.log("updated location:" + location, Long.MIN_VALUE, (byte) 8);
        }
    }

    public void setName( String name ) {
        this.name = name;
    }

    /**
     * Scans in insertion order and returns the second value of the first pair whose first value
     * equals key, or null if none does.
     */
    public String getAttributeValue( String key ) {
        int len = attributes.size();
        for( int i = 0; i < len; i++ ) {
			Pair3 attr = getAttribute( i );
            if( attr.getFirst().equals( key ) ) {
                return attr.getSecond();
            }
        }

        return null;
    }


    public void setUpdateTime( long updateTime ) {
        this.updateTime = updateTime;
    }
    public void setCreateTime( long createTime ) {
        this.createTime = createTime;
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public int getPhoneCount() {
        return phones.size();
    }
    public void clearPhones() {
        phones.removeAllElements();
    }
    public int getUrlCount() {
        return urls.size();
    }
    public void clearUrls() {
        urls.removeAllElements();
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setVisibility( int visibility ) {
        this.visibility = visibility;
    }

    public int getAttributeCount() {
        return attributes.size();
    }
    public void clearAttributes() {
        attributes.removeAllElements();
    }
    /**
     * No range check here, so a bad index gives the Vector's own ArrayIndexOutOfBoundsException.
     */
    public Pair3 getAttribute( int i ) {
        return (Pair3)attributes.elementAt( i );
    }

    public void setSourceType( int sourceType ) {
        this.sourceType = sourceType;
    }

    public Location2 getLocation() {
        return location;
    }

    public PlaceEventCookie getAddress() {
        return address;
    }


    public int getVisibility() {
        return visibility;
    }

    public int getSourceType() {
        return sourceType;
    }


	/**
	 * Compares name, location, and the urls and phones lists in order; attributes, reviews,
	 * photos, address, times, visibility and source type do not affect equality.
	 */
	public boolean equals( Object o ) {
        if( o == null || !(o instanceof Place2) ) {
            return false;
        }
		Place2 plc = (Place2)o;

        // two places whose locations are both of type 5 are always equal
        if( location != null && location.getType() == 5
            && plc.location != null && plc.location.getType() == 5 ) {
            return true;
        }

        if( urls.size() != plc.urls.size() ) {
            return false;
        }

        if( phones.size() != plc.phones.size() ) {
            return false;
        }

        // Two null names count as equal; a null name never equals a non-null one.
        if( this.name == null && plc.name != null ) {
            return false;
        }
        else if( this.name != null && !this.name.equals( plc.name ) ) {
            return false;
        }

        // A null location matches only a null location, and a non-null one decides through its own
        // equals.
        if( this.location == null && plc.location != null ) {
            return false;
        }
        else if( this.location == null ) {
        }
        // Only matters if we have one.
        else if( this.location != null && !(this.location.equals( plc.location )) ) {
            return false;
        }

        /* same length, checked above */
        int len = urls.size();
        for( int i = 0; i < len; i++ ) {
            if( !urls.elementAt( i ).equals( plc.urls.elementAt( i ) ) ) {
                return false;
            }
        }

        len = phones.size();
        for( int i = 0; i < len; i++ ) {
            if( !phones.elementAt( i ).equals( plc.phones.elementAt( i ) ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Mixes name, location and the sizes and elements of urls and phones in the same order equals
     * checks them. Example: null name, null location and empty lists give 37 + 148 = 185, then
     * 6845, then 253265 after the url count, then 9370805 after the phone count.
     */
    public int hashCode() {
        // equal objects must have equal hash codes

        int ret = 37;

        // places with a type 5 location are all equal, so they share one hash code
        if( location != null && location.getType() == 5 ) {
            return ret;
        }

        // The extra 148 is added whether or not a name is present.
        ret = (name != null) ? ret + name.hashCode() + 148 : ret + 148;
        ret = (location != null) ? ret * 37 + location.hashCode() : ret * 37;

        int len = urls.size();
        ret = ret * 37 + len;
        for( int i = 0; i < len; i++ ) {
            ret = ret * 37 + urls.elementAt( i ).hashCode();
        }

        len = phones.size();
        ret = ret * 37 + len;
        for( int i = 0; i < len; i++ ) {
            ret = ret * 37 + phones.elementAt( i ).hashCode();
        }

        return ret;
    }


    /**
     * StringBuffer prints a null name or location as "null"; each attribute follows on its own
     * line after the space-separated fields.
     */
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append( name );
        ret.append( ' ' );
        ret.append( location );
        ret.append( ' ' );
        ret.append( visibility );
        ret.append( ' ' );
        ret.append( sourceType );
        ret.append( ' ' );

        for( int i = 0; i < attributes.size(); i++ ) {
            ret.append( "\n" ).append( (Pair3)attributes.elementAt( i ) );
        }

        return ret.toString();
    }


}

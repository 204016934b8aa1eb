package com.evridor.common.data;

import com.evridor.common.LTKObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.Location2;
import analytics.StreamUtils;
import analytics.Pair3;
import analytics.PhoneNumber;
import analytics.Place2;
import analytics.Url;
import analytics.StringUtil2;

/**
 * Place represents a destination or a waypoint on a navigation or routing path.
 * <p>
 * A Place has optional attributes such as a <code>Location</code> instance or 
 * contact information such as a <code>Phone</code> instance. Some of these
 * optional attributes may or may not appear in a user application,
 * depending on how a given API instance returns the <code>Place</code> instance.
 * <p>
 * Place provides methods for creating instances of itself, creating default instances of itself, 
 * and converting itself to a <code>String</code>.  Only those attributes that
 * were set by the above methods are available and can be checked for their existence.
 * <p>
 * To represent a place with a known <code>Location</code> instance, it is
 * recommended that you create an instance of the
 * {@link MapLocation} class as the landing place and then
 * call {@link #setLocation(MapLocation location)} to associate it.
 */
public class Place implements LTKObject
{
    /**
     * rowId keeps this value until setRowId or copy assigns one, and every constructor starts from
     * it.
     */
    public static final int INVALID_ID = -1;

    /**
     * serialize writes this first and deserialize rejects any other value before reading further.
     */
    private static final int FORMAT_VERSION = 1;

    private SearchFilter searchFilter;

    private long rowId;

    /**
     * location wraps the Location2 that jccPlace holds. Constructors and setLocation keep the two
     * in step, so assign both together.
     */
    private MapLocation location;

    private Place2 jccPlace;

    public Place()
    {
        // A null name becomes the empty string, and a null landing leaves the place without a
        // location.
        this( null, null );
    }

    public Place( Location sourceLoc )
    {
        // Only latitude and longitude are taken from sourceLoc, and a null sourceLoc gives a place
        // with no location.
        this(
                null,
                toMapLocation( sourceLoc ) );

        if ( AppConfig.isDebug )
        {
            LocationLogger.logApiCall( ( byte ) 1,
                    "Place.Place(String name, Location Location)", "" );
            LocationLogger.logApiCall( ( byte ) 0,
                    "Place.Place(String name, Location Location)",
                    "NBI_MapPlaceFromLocation" );
        }
    }

    /**
     * Wraps an existing Place2, and another type fails the cast. The MapLocation wrapper is
     * created only when the Place2 already has a location.
     */
    public Place( Object place )
    {
        searchFilter = new SearchFilter();
        rowId = INVALID_ID;

        jccPlace = ( Place2 ) place;

        if ( jccPlace.getLocation() == null )
        {
            location = null;
        }
        else
        {
            location = new MapLocation( jccPlace.getLocation() );
        }
    }

    /**
     * Creates an instance of <code>Place</code> whose attributes are initialized
     * depending on <code>String</code> and <code>MapLocation</code> parameters.
     * 
     * @param name name of the place
     * @param landing landing point of the place
     */
    public Place( String name, MapLocation landing )
    {
        searchFilter = new SearchFilter();
        rowId = INVALID_ID;

        if ( null == name )
        {
            name = "";
        }
        location = landing;
        // jccPlace receives landing's internal Location2, or null when landing is null.
        jccPlace = new Place2( name, getInternalLocation() );
    }

    /**
     * Creates an instance of <code>Place</code> using a byte array representing an instance
     * of this class.
     * The instance is initialized with state information obtained from this byte array.
     * It is expected that the byte representation of this instance of <code>Place</code>
     * was created by a previous call to {@link #toByteArray() toByteArray}.
     * <p>Applications wishing to persist <code>Place</code> instances (for example, buddies)
     * can do so by calling <code>toByteArray()</code> directly.
     * The correlating <code>Place</code> constructor should be used to restore this data.
     * @param data array of bytes representing a <code>Place</code> or its descendant
     * @see #toByteArray()
     * @throws IllegalArgumentException if <code>data</code> is null
     */
    public Place( byte[] data )
    {
        searchFilter = new SearchFilter();
        rowId = INVALID_ID;

        if ( data == null )
        {
            throw new IllegalArgumentException( "data is null" );
        }

        if ( AppConfig.isDebug )
        {
            LocationLogger.logApiCall( ( byte ) 0,
                    "Place.Place(byte[] data)", "NBI_MapByteArrayToPlace" );
        }

        // The data is a '.'-separated list of URL-encoded fields. makeSafeString writes dots
        // inside values as %2e, so each token is exactly one field.
        String strTokens[] = StringUtil2.split( new String( data ), "." );
        Location2 loc = new Location2();

        int idx = 0;
        // An empty or non-numeric type token throws NumberFormatException, which is an
        // IllegalArgumentException.
        int type = Integer.parseInt( makeUnicodeString( getField( strTokens,
                idx++ ) ) );
        String name = makeUnicodeString( getField( strTokens, idx++ ) );

        String city = makeUnicodeString( getField( strTokens, idx++ ) );
        String airportcode = makeUnicodeString( getField( strTokens, idx++ ) );

        loc.setType( type );

        // Type 9 applies only the airport code and skips the eleven further location tokens that
        // toByteArray writes for every type; every other type reads them. Either way the
        // category count sits at index 15.
        if ( type == 9 )
        {
            loc.setAirportCode( airportcode );
            idx += 11;
        }
        else
        {
            loc.setDistrict( city );
            loc.setLabel( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setCity( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setCounty( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setState( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setCountry( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setLatitude( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setZip( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setPostalCode( makeUnicodeString( getField( strTokens, idx++ ) ) );
            loc.setName( makeUnicodeString( getField( strTokens, idx++ ) ) );
            // An empty or non-numeric coordinate token makes parseDoubleValue throw
            // IllegalArgumentException.
            loc.setLatitude( parseDoubleValue( makeUnicodeString( getField(
                    strTokens, idx++ ) ) ) );

            loc.setLongitude( parseDoubleValue( makeUnicodeString( getField(
                    strTokens, idx++ ) ) ) );
        }

        jccPlace = new Place2( name, loc );

        // The wrapper is built from jccPlace's own location, so both views start out in step.
        this.location = new MapLocation( jccPlace.getLocation() );

        // Category
        if ( strTokens.length > idx )
        {
            int size = parseIntValue( makeUnicodeString( getField(
                    strTokens, idx++ ) ) );
            String CategoryId;
            String CategoryName;

            for ( int i = 0; i < size; i++ )
            {
                // idx already points past the count. A count that claims more pairs than the
                // remaining tokens makes getField throw.
                CategoryId = makeUnicodeString( getField( strTokens,
                        idx + ( i * 2 ) ) );

                CategoryName = makeUnicodeString( getField( strTokens,
                        idx + ( i * 2 ) + 1 ) );
                Category cat = new Category( CategoryId, CategoryName );

                addCategory( cat );
            }

            idx = idx + ( 2 * size );
        }

        // Phone
        if ( strTokens.length > idx )
        {
            int size = parseIntValue( makeUnicodeString( getField(
                    strTokens, idx++ ) ) );
            int phonetype;
            String countrycode;
            String areacode;
            String number;

            for ( int i = 0; i < size; i++ )
            {
                // The phone type is parsed directly, so a malformed type throws
                // NumberFormatException.
                phonetype = Integer.parseInt( makeUnicodeString( getField(
                        strTokens, idx + ( i * 4 ) ) ) );
                countrycode = makeUnicodeString( getField( strTokens, idx
                        + ( i * 4 ) + 1 ) );
                areacode = makeUnicodeString( getField( strTokens, idx
                        + ( i * 4 ) + 2 ) );
                number = makeUnicodeString( getField( strTokens, idx
                        + ( i * 4 ) + 3 ) );

                Phone phone = new Phone( phonetype, countrycode,
                        areacode, number );

                addPhoneNumber( phone );
            }
            // Any tokens after the phone block are ignored.
            idx = idx + ( 4 * size );
        }
        if ( AppConfig.isDebug )
        {
            LocationLogger.logApiCall( ( byte ) 1,
                    "Place.Place(byte[] data)", "" );
        }
    }

    /**
     * Truncates the decimal form to at most six digits after the point, without rounding.
     * 37.1234567 becomes "37.123456", and 12.5 stays "12.5".
     */
    private String formatCoordinate( double d )
    {
        String val = d + "";

        int idx = val.indexOf( "." );

        if ( idx != -1 && val.length() > idx + 6 + 1 )
        {
            val = val.substring( 0, idx + 6 + 1 );

        }
        return val;
    }

    /**
     * Turns an index past the end into IllegalArgumentException, which is how truncated data is
     * reported.
     */
    private static String getField( String[] strTokens, int index )
    {
        if ( index < 0 || index >= strTokens.length )
        {
            throw new IllegalArgumentException( "data format is invalid" );
        }
        return strTokens[ index ];
    }

    private Location2 getInternalLocation()
    {
        // The cast assumes the MapLocation's internal object is a Location2.
        return location != null ? ( Location2 ) location.getInternalObject()
                : null;
    }

    private static final MapLocation toMapLocation(
            Location sourceLoc )
    {
        MapLocation mapLoc = null;

        if ( sourceLoc != null )
        {
            mapLoc = new MapLocation();

            mapLoc.setLatitude( sourceLoc.getLatitude() );
            mapLoc.setLongitude( sourceLoc.getLongitude() );
        }

        return mapLoc;
    }

    /**
     * A null data gives "". Matches are replaced left to right without overlapping, for example
     * ("a.b", ".", "%2e") gives "a%2eb". find must not be empty, or indexOf keeps matching at the
     * same position.
     */
    private static String replaceOccurrences( String data, String find,
            String replace )
    {
        if ( data != null )
        {
            StringBuffer buffer = new StringBuffer();
            int currentPos = 0;
            int pos = 0;
            int len = find.length();

            while ( ( pos = data.indexOf( find, currentPos ) ) != -1 )
            {
                // Append the current segment
                buffer.append( data.substring( currentPos, pos ) );

                // Append the replace string
                buffer.append( replace );

                currentPos = pos + len;
            }

            // Append the last segment.
            buffer.append( data.substring( currentPos ) );

            data = buffer.toString();
        }
        else
        {
            data = "";
        }

        return data;
    }

    /**
     * Reports a non-numeric value as IllegalArgumentException with the same message as getField.
     */
    private static int parseIntValue( String value )
    {
        int intVal = -1;
        try
        {
            intVal = Integer.parseInt( value );
        }
        catch ( NumberFormatException ne )
        {
            throw new IllegalArgumentException( "data format is invalid" );
        }

        return intVal;
    }

    private static double parseDoubleValue( String value )
    {
        double doubleVal = -1;
        try
        {
            doubleVal = Double.parseDouble( value );
        }
        catch ( NumberFormatException ne )
        {
            throw new IllegalArgumentException( "data format is invalid" );
        }

        return doubleVal;
    }

    /*
     * Convert a string so only characters that are safe to pass in storage are
     * encoded.
     * 
     * @param s string to be encoded
     */
    public static String makeSafeString( String s )
    {
        String result1;

        if ( s != null && !s.equals( "" ) )
        {
            s = java.net.URLEncoder.encode( s );
            StringBuffer sb = new StringBuffer();

            for ( int i = 0; i < s.length(); i++ )
            {
                if ( s.charAt( i ) == '.' )
                {
                    sb.append( "%2e" );
                }
                else if ( s.charAt( i ) == '+' )
                {
                    sb.append( "%20" );
                }
                else if ( s.charAt( i ) == '&' )
                {
                    sb.append( "%26" );
                }
                else
                {
                    sb.append( s.charAt( i ) );
                }
            }

            result1 = new String( sb );
        }
        else
        {
            result1 = "";
        }

        return result1;
    }

    /**
     * Converts a string so that only characters that are safe to pass to App2App are encoded.
     * @param s string to be converted
     */
    public static String makeStringForApp2App( String s )
    {
        String result1;

        if ( ( s != null ) && !s.equals( "" ) )
        {
            s = java.net.URLEncoder.encode( s );

            StringBuffer sb = new StringBuffer();

            for ( int i = 0; i < s.length(); i++ )
            {
                if ( s.charAt( i ) == '+' ) 
                {
                    sb.append( "%20" );
                }
                else if ( s.charAt( i ) == '&' )
                {
                    sb.append( "%26" );
                }
                else
                {
                    sb.append( s.charAt( i ) );
                }
            }
            result1 = sb.toString();
        }
        else
        {
            result1 = "";
        }

        return result1;
    }
 
    /**
     * Converts a string to Unicode.
     * @param s string to be converted to Unicode
     */
    public static String makeUnicodeString( String s )
    {
        String result = null;

        String encoding = "UTF-8";

        if ( s != null && !s.equals( "" ) )
        {
            try
            {
                result = java.net.URLDecoder.decode( s, encoding );
            }
            catch ( java.io.UnsupportedEncodingException e )
            {
                // should not happen since the encoding is hard coded
                e.printStackTrace();
            }
        }
        else
        {
            result = "";
        }

        return result;
    }

    void setPlaceType( int type )
    {
        jccPlace.setSourceType( type );
    }

    /**
     * Adds a category to the place.
     * @param category to be added to the place
     */
    public void addCategory( Category category )
    {
        if ( category == null )
        {
            throw new IllegalArgumentException( "category is null" );
        }

        // The category is stored as its internal Url, and a non-Url internal object fails the
        // cast.
        jccPlace.addUrl( ( Url ) category.getInternalObject() );
    }

    /**
     * Adds a phone number to the place attributes list.
     * @param phoneNumber requests {@link Phone} to be added to the place
     */
    public void addPhoneNumber( Phone phoneNumber )
    {
        if ( phoneNumber == null )
        {
            throw new IllegalArgumentException( "phoneNumber is null" );
        }

        jccPlace.addPhone( ( PhoneNumber ) phoneNumber.getInternalObject() );
    }

    /**
     * Adds a place detail to the place attribute list.
     * @param placeDetail
     * @see com.evridor.common.data.Pair
     */
    public void addPlaceDetail( Pair placeDetail )
    {
        if ( placeDetail == null )
        {
            throw new IllegalArgumentException( "placeDetail is null" );
        }

        // Detail keys stay unique. An existing key gets its value replaced in place, so the passed
        // Pair itself is stored only when the key is new.
        int attrCount = jccPlace.getAttributeCount();

        boolean exist = false;

        for ( int i = 0; i < attrCount; i++ )
        {
            Pair3 attr = jccPlace.getAttribute( i );

            if ( attr.getFirst().equals( placeDetail.getKey() ) )
            {
                // If the 'name' already exist, replace the value
                attr.setSecond( placeDetail.getValue() );
                exist = true;
                break;
            }
        }

        if ( !exist )
        {
            jccPlace.addAttribute( ( Pair3 ) placeDetail
                    .getInternalObject() );
        }
    }

    /**
     * Sets timestamp for the place.
     * @param value for Place timestamp
     */
    void setTimestamp( long value )
    {
        jccPlace.setCreateTime( value );
    }

    /**
     * Removes all category details from the place attributes list.
     */
    public void clearCategories()
    {
        jccPlace.clearUrls();
    }

    /**
     * Clears the list of phone numbers from the place attributes list.
     */
    public void clearPhoneNumbers()
    {
        jccPlace.clearPhones();
    }

    /**
     * Copies data to this <code>Place</code> from another <code>Place</code> instance.
     * @param place place to be copied
     */
    public void copy( Place place )
    {
        if ( place != null )
        {
            // Location and Place2 data are copied, but the search filter is shared, so changes
            // made through either place show in both. A null argument leaves this place unchanged.
            location = place.location == null ? null : place.location.copy();

            jccPlace = new Place2();
            jccPlace.copyFrom( place.jccPlace );

            searchFilter = place.getSearchFilter();

            // A null name in the source throws NullPointerException at this point, after the other
            // fields have already been replaced.
            setName( new String( place.getName() ) );
            setRowId( place.getRowId() );
        }
    }

    long getServerModTime()
    {
        return jccPlace.getUpdateTime();
    }

    long getTimestamp()
    {
        return jccPlace.getCreateTime();
    }

    /**
     * Deserializes this place.
     * @param dis
     */
    public void deserialize( DataInputStream dis ) throws IOException
    {
        // Fields are read in exactly the order serialize writes them. A wrong version throws
        // before any field is changed.
        int version = dis.readInt();

        if ( version != FORMAT_VERSION )
        {
            throw new IOException(
                            "Unsupported data format version." + "  Place only supports version 1." );
        }

        jccPlace = StreamUtils.readOptionalRecord( dis );
        location = StreamUtils.readMapLocation( dis );
        searchFilter = StreamUtils.readSearchFilter( dis );
        rowId = dis.readLong();
    }

    int getStatus()
    {
        return jccPlace.getSourceType();
    }

    /**
     * Determines if this place contains the same data as another object.
     * @param obj is another object
     * @return <code>true</code> if this place is the same as the place parameter; <code>false</code>
     *         otherwise
     */
    @Override
    public boolean equals( Object obj )
    {
        // Only name and location take part. Row ID, search filter, phones and categories are
        // ignored, and two null names count as equal.
        if ( this == obj ) { return true; }

        if ( obj == null ) { return false; }

        if ( !( obj instanceof Place ) ) { return false; }

        Place other = ( Place ) obj;

        if ( jccPlace == null && other.jccPlace != null )
        {
            return false;
        }

        if ( location == null && other.location != null )
        {
            return false;
        }

        if ( getName() != null || other.getName() != null )
        {
            if ( getName() == null && other.getName() != null )
            { return false; }
            if ( other.getName() == null && getName() != null )
            { return false; }
            if ( !getName().equals( other.getName() ) ) { return false; }
            if ( location != null && !location.sameLocation( other.location ) ) { return false; }
        }
        else
        {
            if ( location != null && !location.sameLocation( other.location ) ) { return false; }
        }

        return true;
    }

    /**
     * Gets the <code>BoundingBox</code> extent for this place.
     * The value may not exist if the <code>Place</code> instance was never associated with one.
     * The <code>Place</code> instance may be associated with a
     * <code>BoundingBox</code> instance if an API instance
     * associated with this place returns one from queries that
     * search in an area. Note that the coordinate type of the bounding box
     * will be the same as that of the place.
     * @return The <code>BoundingBox</code> of this place; Null if not set
     */
    public BoundingBox getBoundingBox()
    {
        // Returns null when there is no location; otherwise the location's own bounding box.
        BoundingBox boundingBox = null;

        if ( location == null )
        {
            boundingBox = null;
        }
        else
        {
            boundingBox = location.getBoundingBox();

        }

        return boundingBox;
    }

    /**
     * Returns the number of categories instances currently associated with a place.
     * @return Number of categories values
     */
    public int getCategoriesCount()
    {
        return jccPlace.getUrlCount();
    }

    /**
     * Returns a category associated with a place and identified by an index.
     * @param index position of the category
     * @return Category
     */
    public Category getCategory( int index )
    {
        // Each call builds a new Category wrapper, and the index is handed to Place2 unchecked.
        Url url = jccPlace.getUrl( index );

        return new Category( url );
    }

    /**
     * Returns an event identified by an index.
     * @return Event
     */
    public Event getEvent( int index )
    {
        // Events come from Place2's photo list, with a new Event wrapper on each call.
        return new Event( jccPlace.getPhoto( index ) );
    }

    /**
     * Returns the number of events instances currently associated with a place.
     * @return Number of events values
     */
    public int getEventsCount()
    {
        return jccPlace.getPhotoCount();
    }

    /**
     * Gets the identifier of this place.
     * The ID is represented as an <code>Integer</code> because some API instances identify places with hash
     * values and hash values are integers.
     * @return ID of this place
     */
    public Integer getId()
    {
        // The ID is stored through Place2's visibility accessors and autoboxed on return.
        return ( jccPlace.getVisibility() );
    }

    @Override
    public Object getInternalObject()
    {
        return jccPlace;
    }

    /**
     * Gets a location attribute of the place.
     * The value may not exist if the <code>Place</code> instance was never associated with one.
     * @return Location; null if does not exist for the place
     */
    public MapLocation getLocation()
    {
        return location;
    }

    /**
     * Gets the textual name of this place.
     * @return Name of this place.
     */
    public String getName()
    {
        return jccPlace.getName();
    }

    /**
     * Returns the contact phone number for this place.
     * A <code>Place</code> instance can have multiple phone numbers.
     * The exact number of contact phone number instances available for this place
     * can be determined by calling <code>getPhoneNumberCount</code>.
     * @return Phone number for this place
     * @see #getPhoneNumberCount
     */
    public Phone getPhoneNumber( int index )
    {
        // Each call wraps the stored entry in a new Phone. Range checking of index is left to
        // Place2.
        return new Phone( jccPlace.getPhone( index ) );
    }

    /**
     * Returns the number of contact phone numbers available for this place.
     * @return Number of contact phone numbers
     */
    public int getPhoneNumberCount()
    {
        return ( jccPlace.getPhoneCount() );
    }

    /**
     * Gets a place detail by its name.
     * <p>Details are a name/value pair.  You can decode or determine the value
     * based on the name.  In the case of an <code>Integer</code> value, it could represent
     * a filter value that can be decoded using the <code>SearchFilterConstants</code> class.</p>
     * @param name String name for the place detail
     * @return Specific place detail value
     */
    public String getPlaceDetail( String name )
    {
        return jccPlace.getAttributeValue( name );
    }

    /**
     * Returns the row ID of this place.  
     * If the place has never been used in a programming interface, then returns {@link #INVALID_ID}.
     * @return Row ID for the place, <code>-1</code> if not set.
     */
    public long getRowId()
    {
        return rowId;
    }

    /**
     * Gets the search filter for this place.
     * An empty search filter is returned by default if no search filter has been 
     * associated with this place.
     * @return Search filter
     */
    public SearchFilter getSearchFilter()
    {
        return searchFilter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = prime * result + ( ( jccPlace == null ) ? 0 : jccPlace.hashCode() );
        result = prime * result + ( ( location == null ) ? 0 : location.hashCode() );
        return result;
    }

    /**
     * Serializes this place.
     * @param dos
     */
    public void serialize( DataOutputStream dos ) throws IOException
    {
        // write the version
        dos.writeInt( FORMAT_VERSION );

        StreamUtils.writeSerializable( dos, jccPlace );
        StreamUtils.writeMapLocation( dos, location );
        StreamUtils.writeSearchFilter( dos, searchFilter );

        dos.writeLong( rowId );
    }

    /**
     * Sets the identifier for this place.
     * The ID is represented as an <code>Integer</code> because some API instances identify places with hash values and
     * hash values are integers.
     * @param id ID for this place
     */
    public void setId( int id )
    {
        jccPlace.setVisibility( id );
    }

    /**
     * Associates a <code>Location</code> instance to this place.
     * @param location Location of this place
     */
    public void setLocation( MapLocation location )
    {
        // Updates both views. A null location clears the wrapper and Place2's location together.
        this.location = location;

        jccPlace.setLocation( getInternalLocation() );
    }

    /**
     * Sets the textual name of this place.
     * A place may not have a defined name.
     * @param name Name for this place
     */
    public void setName( String name )
    {
        jccPlace.setName( name );
    }

    /**
     * Sets the row ID for this place. 
     * If the field has not been set it is given values <code>-1</code>.
     * @param rowId ID for this row
     */
    public void setRowId( long rowId )
    {
        this.rowId = rowId;
    }

    /**
     * Sets the search filter for this place.
     * @param filter Search filter
     */
    public void setSearchFilter( SearchFilter filter )
    {
        // null is accepted here, and getSearchFilter then returns null instead of an empty filter.
        this.searchFilter = filter;
    }

    /**
     * Sets the server modified timestamp for the place.
     * @param value for Place timestamp
     */
    public void setServerModTime( long value )
    {
        jccPlace.setUpdateTime( value );
    }

    /**
     * Returns a byte array representation of this <code>Place</code> instance.
     * This representation may be used as input to the <code>Place(byte[] data)</code> constructor.
     * Although it is not usually required, the data returned by this
     * method is human readable.  It can therefore be saved to a storage
     * medium such as a string.
     * <p>Applications wishing to persist <code>Place</code> instances (for example, buddies)
     * can do so by calling this method.  The <code>Place(byte[] data)</code> constructor can then be used to
     * restore this data.</p>
     * @return Byte representation of this <code>Place</code>
     */
    public byte[] toByteArray()
    {
        if ( AppConfig.isDebug )
        {
            LocationLogger.logApiCall( ( byte ) 0,
                    "Place.toByteArray()", "NBI_MapPlaceToByteArray" );
        }

        StringBuffer sb = new StringBuffer( 1024 );
        byte[] result = null;
        String str = null;

        if ( location != null )
        {
            // The first field is the location type, or empty when there is no location.
            sb.append( makeSafeString( String.valueOf( location.getType() ) ) )
                    .append( "." );
        }
        else
        {
            sb.append( "." );
        }

        if ( jccPlace.getLocation() != null )
        {
            sb.append( makeSafeString( jccPlace.getName() ) ).append( "." );
            sb.append(
                    makeSafeString( jccPlace.getLocation().getSecondaryLine() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getAirportCode() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getStreet() ) )
                    .append( "." );
            sb.append(
                    makeSafeString( jccPlace.getLocation().getAirportName() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getCounty() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getState() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getCountry() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getDistrict() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getZip() ) )
                    .append( "." );
            sb.append(
                    makeSafeString( jccPlace.getLocation().getPostalCode() ) )
                    .append( "." );
            sb.append( makeSafeString( jccPlace.getLocation().getLabel() ) )
                    .append( "." );
            sb.append(
                    makeSafeString( formatCoordinate( jccPlace.getLocation()
                            .getLatitude() ) ) ).append( "." );

            sb.append(
                    makeSafeString( formatCoordinate( jccPlace.getLocation()
                            .getLongitude() ) ) ).append( "." );
        }
        else
        {
            // Keeps the same fourteen-field width as the branch above: the name and eleven text
            // fields empty, then latitude and longitude as 0. The name is not written in this
            // case.
            sb.append( "............0.0." );
        }

        // Category
        int count = jccPlace.getUrlCount();
        // The count is written even when it is zero, so the reader can always find where the phone
        // block starts.
        String temp = new Integer( count ).toString();

        sb.append( makeSafeString( temp ) ).append( "." );
        for ( int i = 0; i < count; i++ )
        {
            sb.append( makeSafeString( jccPlace.getUrl( i ).getId() ) ).append(
                    "." );
            sb.append( makeSafeString( jccPlace.getUrl( i ).getName() ) ).append(
                    "." );
        }

        // Phones
        count = jccPlace.getPhoneCount();
        temp = new Integer( count ).toString();

        sb.append( makeSafeString( temp ) ).append( "." );
        for ( int i = 0; i < count; i++ )
        {
            sb.append(
                    makeSafeString( new Integer( jccPlace.getPhone( i )
                            .getType() )
                            .toString() ) ).append( "." );
            sb.append(
                    makeSafeString( jccPlace.getPhone( i ).getCountryCode() ) )
                    .append( "." );
            sb.append(
                    makeSafeString( jccPlace.getPhone( i ).getAreaCode() ) )
                    .append( "." );
            sb
                    .append( makeSafeString( jccPlace.getPhone( i )
                            .getNumber() ) )
                    .append( "." );
        }

        // Remove the last "."
        sb.deleteCharAt( sb.length() - 1 );

        str = new String( sb );

        try
        {
            // UTF-8 is always supported on the Java platform, so result is not left null here.
            result = str.getBytes( "UTF-8" );
        }
        catch ( java.io.UnsupportedEncodingException e )
        {
            e.printStackTrace();
        }

        if ( AppConfig.isDebug )
        {
            LocationLogger.logApiCall( ( byte ) 1,
                    "Place.toByteArray()", "" );
        }

        return result;
    }

    /**
     * Returns a string representation of this place for debugging purposes.
     * @return String description of this place
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "Rowid : " ).append( rowId ).append( ", " );
        // Requires a non-null search filter and jccPlace, or this throws NullPointerException.
        sb.append( "SearchFilter: " ).append( searchFilter.toString() ).append(
                ", " );
        sb.append( "JccPlace: " ).append( jccPlace.toString() );

        return sb.toString();
    }

    /**
     * Replaces a <code>Category</code> instance associated with an index of an existing <code>Category</code> instance.
     * The index corresponds to the index in which the older <code>Category</code> instance
     * associated with the place has been stored.
     * @param index position of the existing <code>Category</code> instance
     * @param category <code>Category</code> instance that will replace the existing instance
     */
    public void updateCategory( int index, Category category )
    {
        if ( category == null )
        {
            throw new IllegalArgumentException( "category is null" );
        }

        // Range checking of index is left to Place2, and the category's internal object must be a
        // Url.
        jccPlace.setUrl( index, ( Url ) category.getInternalObject() );
    }

    /**
     * Replaces an existing <code>PhoneNumber</code> instance at the specified index with the specified <code>Phone</code>
     * instance.
     * @param index position of the <code>PhoneNumber</code> instance to replace in the list of phone numbers
     * @param phoneNumber <code>Phone</code> instance to substitute for replacing the original <code>PhoneNumber</code> instance
     */
    public void updatePhoneNumber( int index, Phone phoneNumber )
    {
        if ( phoneNumber == null )
        {
            throw new IllegalArgumentException( "phoneNumber is null" );
        }

        jccPlace.setPhone( index,
                ( PhoneNumber ) phoneNumber.getInternalObject() );
    }

}

package analytics;

/**
 * Maintain a latitude and longitude value.
 */
public class GeoPoint5
{
    /**
     * -999 lies outside every valid latitude (±90) and longitude (±180), so it cannot be confused
     * with a real position.
     */
    public static final double UNSET_COORDINATE = -999.0;
    // the XML attributes that represent the latitude and longitude values
    public static final String LAT_KEY = "lat";
    public static final String LON_KEY = "lon";
    
    // latitude of the geo point described by this object.
    public double latitude;
    
    // longitude of the geo point described by this object.
    public double longitude;
    
    /**
     * Initialize a GeoPoint5 object with unset coordinates.
     */
    public GeoPoint5()
    {
        latitude = UNSET_COORDINATE;
        longitude = UNSET_COORDINATE;
    }
    
    /**
     * Initialize a GeoPoint5 object.
     * 
     * @param latitude
     *            latitude of a geo point
     * @param longitude
     *            longitude of a geo point
     */
    public GeoPoint5(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    /**
     * Initialize a GeoPoint5 object.
     * 
     * @param n
     *            XmlNode containing the XML attributes used to initialize the GeoPoint5
     *            object.
     */
    public GeoPoint5(XmlNode n)
    {
        // The attribute names must match LAT_KEY and LON_KEY as written by toNode.
        this.latitude = DoubleAttributes.readDouble(n, LAT_KEY);
        this.longitude = DoubleAttributes.readDouble(n, LON_KEY);
    }
    
    /**
     * Copy constructor.
     * 
     * @param src
     *            Other point to be copied
     */
    public GeoPoint5(GeoPoint5 src)
    {
        this.latitude = src.latitude;
        this.longitude = src.longitude;
    }
    
    /**
     * Convert the given point into an XmlNode.
     * 
     * @return the XmlNode corresponding to the point.
     */
    public static WrappedNode fromPoint(TimerHandler point)
    {
        WrappedNode node = new WrappedNode("point");
        DoubleAttributes.writeDouble(node, LAT_KEY, point.getLatitude());
        DoubleAttributes.writeDouble(node, LON_KEY, point.getLongitude());
        return node;
    }
    
    public WrappedNode toNode()
    {
        WrappedNode node = new WrappedNode("point");
        DoubleAttributes.writeDouble(node, LAT_KEY, latitude);
        DoubleAttributes.writeDouble(node, LON_KEY, longitude);
        return node;
    }
    
    /**
     * Determine if two GeoPoint5 objects have the same data.
     * 
     * @return true if the two objects have the same data; false if otherwise.
     */
    public boolean isSameAs(GeoPoint5 o)
    {
        // Exact double comparison, so values differing only by rounding do not match, and NaN
        // never matches.
        return latitude == o.latitude && longitude == o.longitude;
    }
    
    /*
     * Copy from source GeoPoint5
     */
    public GeoPoint5 copyFrom(GeoPoint5 src)
    {
        this.latitude = src.latitude;
        this.longitude = src.longitude;
        return this;
    }
    
    @Override
    public int hashCode()
    {
        // The sum is truncated toward zero. For example, 40.7 + (-74.0) = -33.3 gives -33, plus 25
        // is -8. Points that are the same per isSameAs always share a hash.
        return ((int) (latitude + longitude) + 25);
    }
}

/*
 * Latitude and longitude pair that travels in queries as two long attributes holding the raw bit
 * patterns of the doubles.
 */
package analytics;

public class GeoPoint {

    public double lat;

    public double lon;

    public GeoPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * The bits are turned back into doubles, so a point written by toQueryParams reads back
     * exactly.
     */
    public static GeoPoint fromQueryResult(XmlNode queryResult) {
        double lat = Double.longBitsToDouble(XmlLongAttributes.getLong(queryResult, "lat"));
        double lon = Double.longBitsToDouble(XmlLongAttributes.getLong(queryResult, "lon"));
        return new GeoPoint(lat, lon);
    }

    public WrappedNode toQueryParams() {
        WrappedNode element = new WrappedNode("point");
        XmlLongAttributes.setLong(element, "lat", Double.doubleToLongBits(lat));
        XmlLongAttributes.setLong(element, "lon", Double.doubleToLongBits(lon));
        return element;
    }

    /**
     * Exact comparison: 0.0 equals -0.0, and a NaN coordinate never matches.
     */
    public boolean sameAs(GeoPoint other) {
        return lat == other.lat && lon == other.lon;
    }

    @Override
    public int hashCode() {
        // The sum is truncated toward zero: lat 40.7 and lon -74.0 give 25 + (int)(-33.3) = 25 -
        // 33 = -8.
        return 25 + (int)(lat + lon);
    }

}

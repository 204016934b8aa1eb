/*
 * Immutable latitude and longitude pair with no setters, reporting kind 1 through PointPosition
 * and printing as "GPSPoint (lat, lon)".
 */
package analytics;

public class GpsPoint implements TimerHandler, PointPosition
{

    public GpsPoint(double lat, double longitude)
    {
        this.latitude = lat;
        this.longitude = longitude;
    }

    /**
     * Copies both coordinates; a null other throws NullPointerException.
     */
    public GpsPoint(GpsPoint other)
    {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
    }

    @Override
    public short getKind()
    {
        return 1;
    }

    @Override
    public double getLatitude()
    {
        return latitude;
    }

    @Override
    public double getLongitude()
    {
        return longitude;
    }

    @Override
    public String toString()
    {
        return new StringBuffer().append("GPSPoint").append(" (").append(latitude).append(
            ", ").append(longitude).append(")").toString();
    }

    private double latitude;

    private double longitude;
}

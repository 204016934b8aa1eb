package analytics;

/**
 * A position: the fix it was taken from (coordinates, accuracy, bearing) and, for the analytics
 * log, the packed GPS data with the name of its source.
 */
public class Position implements LocationFix {

    private double latitude;
    private double longitude;
    private double accuracy;
    private double bearing;
    private GpsData gps;
    private String variant;

    public Position() {
    }

    public Position(ZoomableViewport fix) {
        this.latitude = fix.getLatitude2();
        this.longitude = fix.getLongitude2();
        this.accuracy = fix.getAccuracy();
        this.bearing = fix.getBearing();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getBearing() {
        return bearing;
    }

    public GpsData getGps() {
        return gps;
    }

    public void setGps(GpsData gps) {
        this.gps = gps;
    }

    /** The source of the position, such as "gps". */
    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}

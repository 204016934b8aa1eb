/*
 * Holds one location fix as mutable fields. reset puts sentinel values in every field to mark it
 * unset, and copyFrom overwrites every field from another instance.
 */
package analytics;

public class LocationState {

    private int fixType;

    private int satellites;

    private int quality;

    private double speed;

    private double bearing;

    private double accuracy;

    private double latitude;

    private double longitude;

    private GeoLocation info;

    public LocationState() {
        reset();
    }

    /**
     * The sentinels are -1 for counts, speed, bearing and accuracy, and -999 for latitude and
     * longitude, which is outside the -90..90 and -180..180 ranges. Quality goes to 0 and info to
     * null. A reader can test, for example, latitude == -999 to tell that no position has been
     * set.
     */
    public void reset() {
        fixType = -1;
        satellites = -1;
        quality = 0;
        speed = -1;
        bearing = -1;
        accuracy = -1;
        latitude = -999;
        longitude = -999;
        info = null;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    /**
     * Copies all nine fields. info is copied by reference, so both instances then point at the
     * same GeoLocation. A null argument throws NullPointerException.
     */
    public void copyFrom(LocationState locationState) {
        this.fixType = locationState.fixType;
        this.satellites = locationState.satellites;
        this.quality = locationState.quality;
        this.speed = locationState.speed;
        this.bearing = locationState.bearing;
        this.accuracy = locationState.accuracy;
        this.latitude = locationState.latitude;
        this.longitude = locationState.longitude;
        this.info = locationState.info;
    }

    public void setInfo(GeoLocation info) {
        this.info = info;
    }

    public int getFixType() {
        return fixType;
    }

    public void setBearing(double b) {
        bearing = b;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public void setAccuracy(double acc) {
        this.accuracy = acc;
    }

    public void setSatellites(int s) {
        this.satellites = s;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setLatitude(double lat) {
        latitude = lat;
    }

    public double getSpeed() {
        return speed;
    }

    public void setLongitude(double lng) {
        longitude = lng;
    }

    public double getBearing() {
        return bearing;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public GeoLocation getInfo() {
        return info;
    }
}

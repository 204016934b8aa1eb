package analytics;

/**
 * A position on the route during navigation: the fix (or a point extrapolated along the route)
 * with its speed, heading, accuracy and time, and where it lies on the route (segment and point
 * index, distance and travel time from the start).
 */
public class GpsFix2 implements LocationFix {
    private double latitude;
    private double longitude;
    private double heading = -999.0;
    private double speed;
    private double accuracy = -1.0;
    private double distance;
    private double travelTime;
    private long time;
    private long startTime;
    private long timeDelta;
    private boolean valid;
    private boolean extrapolated;
    private int segmentIndex;
    private int pointIndex;
    private int quality = -1;
    private int satelliteCount = -1;

    public GpsFix2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Same as getLatitude. */
    public double getLatitude1() {
        return latitude;
    }

    /** Same as getLongitude. */
    public double getLongitude1() {
        return longitude;
    }

    public double getHeading() {
        return heading;
    }

    public double getBearing() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    /** Speed in m/s. */
    public double getLongitude2() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /** Horizontal uncertainty in metres; negative when unknown. */
    public double getSpeed() {
        return accuracy;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(double travelTime) {
        this.travelTime = travelTime;
    }

    /** Time of the fix in milliseconds. */
    public long getTime() {
        return time;
    }

    public long getTimestamp() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** When the fix reached the navigation engine (system time). */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public void setTimeDelta(long timeDelta) {
        this.timeDelta = timeDelta;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** True for a point extrapolated along the route rather than measured. */
    public boolean isExtrapolated() {
        return extrapolated;
    }

    public void setExtrapolated(boolean extrapolated) {
        this.extrapolated = extrapolated;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    public void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }
}

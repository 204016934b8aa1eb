package analytics;

public abstract class AbstractLocation {
    public static final byte TYPE_0 = 0;

    public static final byte TYPE_1 = 1;

    public static final byte TYPE_2 = 2;

    public static final byte TYPE_3 = 3;

    private SegmentStats location = null;

    protected int level;

    public AbstractLocation(int zoomLevel) {
        level = zoomLevel;
    }

    public void setCoordinates(double altitude, double heading, int expire) {
        // Always replaces any earlier location with a new object. The expire argument is stored
        // through setIndex.
        this.location = new SegmentStats();
        if (location != null) {
            location.setAltitude(altitude);
            location.setHeading(heading);
            location.setIndex(expire);
            location.setCount(131);
        }
    }

    public void setLevel(int zoomLevel) {
        this.level = zoomLevel;
    }

    /**
     * Stores a copy of the given point, or clears the location when null.
     */
    public void setLocation(SegmentStats point) {
        if (point != null) {
            this.location = new SegmentStats(point);
        } else {
            this.location = null;
        }
    }

    /**
     * Getter method for level field
     * 
     * @return level field value
     */
    public int getLevel() {
        return level;
    }

    /**
     * Getter method for location field
     * 
     * @return location field value
     */
    public SegmentStats getLocation() {
        // Returns the stored object itself, or null before any location is set or after it is
        // cleared.
        return location;
    }
}

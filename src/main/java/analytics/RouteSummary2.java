package analytics;

/**
 * Class <code>RouteSummary2</code> holds a set of names, times, counts and
 * measurements.
 * 
 */
public class RouteSummary2 {
    /**
     * Package-private fields, so same-package code may set them without the setters. The default
     * constructor leaves strings null and numbers zero.
     */
    String name;

    String label;

    String address;

    String category;

    /**
     * Start and end times are stored as given; nothing checks that the end is not before the
     * start.
     */
    long startTime;

    long endTime;

    int count;

    double distance;

    double speed;

    /**
     * Duration is a double kept apart from startTime and endTime; nothing keeps it equal to their
     * difference.
     */
    double duration;

    String mode;

    String note;

    String memo;

    /**
     * Default constructor.
     */
    public RouteSummary2() {
        // nothing to do here
    }

    /**
     * Constructor populating class from <code>MapItemInfo</code>
     * instance.
     * 
     * @param attributes
     *            source of the values
     */
    public RouteSummary2(MapItemInfo attributes) {
        // Takes a one-time copy of every field from the given MapItemInfo; later changes to that
        // object are not seen here. The source must not be null.
        // Each field takes the getter that Coupon2.toNodeFrom writes to the same coupon-data element.
        name = attributes.getTitle();
        label = attributes.getDescription();
        address = attributes.getPhone();
        category = attributes.getId();
        startTime = attributes.getStartTime();
        endTime = attributes.getEndTime();
        count = attributes.getCount();
        distance = attributes.getScore();
        speed = attributes.getLatitude();
        duration = attributes.getDistance();
        mode = attributes.getUrl();
        note = attributes.getNote();
        memo = attributes.getImageUrl();
    }

    /**
     * Gets the name.
     * 
     * @return the name as a <code>String</code>
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the distance.
     * 
     * @param distance
     *            the distance
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Sets the speed.
     * 
     * @param speed
     *            the speed
     */
    public void setSpeed(float speed) {
        // Takes a float although the field is a double. The widening is exact, but a double must
        // be cast to call this, unlike setDistance and setDuration.
        this.speed = speed;
    }

    /**
     * Sets the count.
     * 
     * @param count
     *            the count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Sets the start time.
     * 
     * @param startTime
     *            the start time
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets the name.
     * 
     * @param name
     *            the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the category.
     * 
     * @return the category as a <code>String</code>
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the duration.
     * 
     * @param duration
     *            the duration
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Sets the end time.
     * 
     * @param endTime
     *            the end time
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets the category.
     * 
     * @param category
     *            the category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Gets the start time.
     * 
     * @return the start time as a <code>long</code>
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Sets the mode.
     * 
     * @param mode
     *            the mode
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Gets the speed.
     * 
     * @return the speed as a <code>double</code>
     */
    public double getSpeed() {
        return speed;
    }

    /**
     * Sets the label.
     * 
     * @param label
     *            the label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gets the count.
     * 
     * @return the count as a <code>int</code>
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the address.
     * 
     * @param address
     *            the address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gets the mode.
     * 
     * @return the mode as a <code>String</code>
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the note.
     * 
     * @param note
     *            the note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Gets the label.
     * 
     * @return the label as a <code>String</code>
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the memo.
     * 
     * @param memo
     *            the memo
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Gets the address.
     * 
     * @return the address as a <code>String</code>
     */
    public String getAddress() {
        return address;
    }

    /**
     * Gets the end time.
     * 
     * @return the end time as a <code>long</code>
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Gets the note.
     * 
     * @return the note as a <code>String</code>
     */
    public String getNote() {
        return note;
    }

    /**
     * Gets the distance.
     * 
     * @return the distance as a <code>double</code>
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Gets the duration.
     * 
     * @return the duration as a <code>double</code>
     */
    public double getDuration() {
        return duration;
    }

    /**
     * Gets the memo.
     * 
     * @return the memo as a <code>String</code>
     */
    public String getMemo() {
        return memo;
    }
}

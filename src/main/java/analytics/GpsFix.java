/*
 * Mutable fix record behind the generic NumericState interface, whose setter and getter names do
 * not match the fields they touch; the comments on the methods give each pairing. A value of -1
 * marks unset counts, position and motion values, and -999 marks unset accuracy and altitude.
 * reset restores these markers but keeps timestamp, while copyFrom copies every field including
 * timestamp.
 */
package analytics;

public class GpsFix implements NumericState {
    /**
     * Starts at 0 and changes only through setTimestamp and copyFrom.
     */
    private long timestamp;
    private int satelliteCount = -1;
    private int fixQuality = -1;
    private double latitude = -1;
    private double longitude = -1;
    private double horizontalAccuracy = -999.0;
    private double altitude = -999.0;
    private double verticalAccuracy = -999.0;
    private double speedValue = -1;
    private boolean valid = false;
    private boolean usable = false;
    private double angle = -1;
    private double weight = -1;
    private double limit = -1;
    private double duration = -1;
    private long elapsedTime = 0;
    private short flags = 0;

    public GpsFix() {
        reset();
    }

    @Override
    public void reset() {
        fixQuality = -1;
        satelliteCount = -1;
        speedValue = -1;
        altitude = -999;
        verticalAccuracy = -999;
        longitude = -1;
        horizontalAccuracy = -999;
        latitude = -1;
        valid = false;
        usable = false;
        angle = -1;
        weight = -1;
        limit = -1;
        duration = -1;
        elapsedTime = 0;
        flags = 0;
    }

    /**
     * Writes latitude, which getScale reads back.
     */
    @Override
    public void setAmount(double x) {
        latitude = x;
    }

    /**
     * Stores satelliteCount, which getCount returns; getIndex instead returns fixQuality, which
     * setCount writes.
     */
    @Override
    public void setIndex(int index) {
        satelliteCount = index;
    }

    @Override
    public void setTimestamp(long time) {
        timestamp = time;
    }

    @Override
    public void copyFrom(NumericState originalFix) {
        // The cast throws ClassCastException for any other NumericState implementation.
        GpsFix source = (GpsFix)originalFix;
        fixQuality = source.fixQuality;
        satelliteCount = source.satelliteCount;
        speedValue = source.speedValue;
        altitude = source.altitude;
        verticalAccuracy = source.verticalAccuracy;
        longitude = source.longitude;
        horizontalAccuracy = source.horizontalAccuracy;
        latitude = source.latitude;
        valid = source.valid;
        usable = source.usable;
        angle = source.angle;
        weight = source.weight;
        limit = source.limit;
        duration = source.duration;
        elapsedTime = source.elapsedTime;
        flags = source.flags;
        timestamp = source.timestamp;
    }

    @Override
    public void setKind(short flags2) {
        flags = flags2;
    }

    /**
     * Writes valid for isEnabled; setVisible likewise writes usable for isVisible.
     */
    @Override
    public void setEnabled(boolean valid2) {
        valid = valid2;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Writes longitude, which getOffset reads back.
     */
    @Override
    public void setScale(double y) {
        longitude = y;
    }

    @Override
    public void setCount(int count) {
        fixQuality = count;
    }

    /**
     * Writes elapsedTime, which getElapsed reads back.
     */
    @Override
    public void setDuration(long time) {
        elapsedTime = time;
    }

    @Override
    public void setVisible(boolean visible) {
        usable = visible;
    }

    @Override
    public int getCount() {
        return satelliteCount;
    }

    /**
     * Writes horizontalAccuracy, which getWidth reads back.
     */
    @Override
    public void setOffset(double bound1) {
        horizontalAccuracy = bound1;
    }

    @Override
    public int getIndex() {
        return fixQuality;
    }

    /**
     * Writes altitude, which getHeight reads back.
     */
    @Override
    public void setLimit(double bound2) {
        altitude = bound2;
    }

    @Override
    public double getScale() {
        return latitude;
    }

    /**
     * Writes verticalAccuracy, which getDepth reads back.
     */
    @Override
    public void setWidth(double width) {
        verticalAccuracy = width;
    }

    @Override
    public double getOffset() {
        return longitude;
    }

    /**
     * Writes speedValue, which getRadius reads back.
     */
    @Override
    public void setHeight(double height) {
        speedValue = height;
    }

    @Override
    public double getWidth() {
        return horizontalAccuracy;
    }

    /**
     * Writes angle, which getAngle reads back.
     */
    @Override
    public void setDepth(double depth) {
        angle = depth;
    }

    @Override
    public double getHeight() {
        return altitude;
    }

    /**
     * Writes weight, which getWeight reads back.
     */
    @Override
    public void setRadius(double radius) {
        weight = radius;
    }

    @Override
    public double getDepth() {
        return verticalAccuracy;
    }

    /**
     * Writes limit, which getLimit reads back.
     */
    @Override
    public void setAngle(double angle2) {
        limit = angle2;
    }

    @Override
    public double getRadius() {
        return speedValue;
    }

    /**
     * Writes duration, which getDuration reads back.
     */
    @Override
    public void setWeight(double weight2) {
        duration = weight2;
    }

    @Override
    public boolean isEnabled() {
        return valid;
    }

    @Override
    public boolean isVisible() {
        return usable;
    }

    @Override
    public double getAngle() {
        return angle;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public double getLimit() {
        return limit;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public long getElapsed() {
        return elapsedTime;
    }

    @Override
    public short getKind() {
        return flags;
    }
}

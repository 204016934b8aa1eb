/*
 * Accessors for one position sample: latitude, longitude, altitude, heading, speed, accuracy,
 * distance, timestamp, count, index, a kind code and an enabled flag.
 */
package analytics;

public interface PositionState {
    /**
     * KIND_ZERO through KIND_FOUR are the short values 0 to 4, matching the short type that
     * setKind takes and getKind returns.
     */
    public static final short KIND_ZERO = 0;

    public static final short KIND_ONE = 1;

    public static final short KIND_TWO = 2;

    public static final short KIND_THREE = 3;

    public static final short KIND_FOUR = 4;

 
    public void setLatitude(double latitude);

    public void setCount(int count);

    public void setTimestamp(long timestamp);

    public void setKind(short kind);

    public void setEnabled(boolean enabled);

    public boolean isEnabled();

    public double getLongitude();

    public void setLongitude(double longitude);

    public void setIndex(int index);

    public double getAltitude();

    public void setAltitude(double altitude);

    public int getCount();

    public void setAccuracy(double accuracy);

    public short getKind();

    public void setSpeed(double speed);

    public double getHeading();

    public void setHeading(double heading);

    public double getAccuracy();

    public double getSpeed();

    public int getIndex();

    public long getTimestamp();

    public double getDistance();
}

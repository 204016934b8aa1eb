/*
 * Mutable holder for one sample: speed, timestamp, position, altitude, heading, bit flags, type,
 * count, index, status, label, source id and vertical accuracy. The no-argument constructor zeroes
 * the fields and sets label to an empty string. The copy constructor copies each field through its
 * getter. FLAG constants are distinct single bits, so they can be OR-ed together into the flags
 * int.
 */
package analytics;

public class SegmentStats {
    /**
     * Each FLAG value is one bit from 0x1 to 0x200, so any combination fits in the low ten bits.
     * For example, FLAG_4|FLAG_64 gives 0x44, which is 68.
     */
    public static final int FLAG_NONE=0x00000;
    public static final int FLAG_1=0x00001;
    public static final int FLAG_2=0x00002;
    public static final int FLAG_4=0x00004;
    public static final int FLAG_8=0x00008;
    public static final int FLAG_16=0x00010;
    public static final int FLAG_32=0x00020;
    public static final int FLAG_64=0x00040;
    public static final int FLAG_128=0x00080;
    public static final int FLAG_256=0x00100;
    public static final int FLAG_512=0x00200;
    
    /**
     * MODE values are consecutive ints, not separate bits. MODE_A|MODE_B gives 3, which matches no
     * MODE constant.
     */
    public static final int MODE_NONE=0;
    public static final int MODE_A=1;
    public static final int MODE_B=2;
    
    private double speed;
    private long timestamp;
    private double latitude;
    private double longitude;
    private double altitude;
    private double heading;
    private int flags;
    private int type;
    private int count;
    private int index;
    private int status;
    private String label;
    // Id of the provider that produced the sample; the copy constructor keeps it.
    private int sourceId;
    // Vertical accuracy of the fix in metres, 0 when the provider gives none.
    private int verticalAccuracy;
    
    /**
     * sourceId and verticalAccuracy are not assigned here and keep Java's default of 0.
     */
    public SegmentStats() {
        speed=0;
        timestamp=0;
        latitude=0;
        longitude=0;
        altitude=0;
        heading=0;
        flags=0;
        type=0;
        count=0;
        index=0;
        status=0;
        label="";
    }
    
    /**
     * A null argument leaves every field at Java's default, so label is null here, not the empty
     * string the other constructor sets.
     */
    public SegmentStats(SegmentStats item) {
        if(item!=null) {
            speed=item.getSpeed();
            timestamp=item.getTimestamp();
            latitude=item.getLatitude();
            longitude=item.getLongitude();
            altitude=item.getAltitude();
            heading=item.getHeading();
            flags=item.getFlags();
            type=item.getType();
            count=item.getCount();
            index=item.getIndex();
            status=item.getStatus();
            // label is a String, so the copy shares the same immutable reference; all the other
            // fields are primitives copied by value.
            label=item.getLabel();
            sourceId=item.getSourceId();
            verticalAccuracy=item.getVerticalAccuracy();
        }
    }

    public double getSpeed() {
        return speed;
    }
    
    public void setSpeed(double speed) {
        this.speed=speed;
    }
    
    /**
     * Replaces the whole bit set. Adding a single flag takes getFlags() | flag.
     */
    public void setFlags(int flags) {
        this.flags=flags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp=timestamp;
    }

    public void setLabel(String label) {
        this.label=label;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude=latitude;
    }

    public void setType(int type) {
        this.type=type;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude=longitude;
    }

    public void setCount(int count) {
        this.count=count;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude=altitude;
    }

    public void setIndex(int index) {
        this.index=index;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading=heading;
    }

    public void setStatus(int status) {
        this.status=status;
    }

    public int getFlags() {
        return flags;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }
 

    public void setSourceId(int sourceId) {
        this.sourceId=sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setVerticalAccuracy(int verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public int getVerticalAccuracy() {
        return verticalAccuracy;
    }
}

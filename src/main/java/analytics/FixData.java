/*
 * Holds one location fix, either decoded from a 19-byte record or built through setters, and
 * exposes it through ZoomableViewport. Many interface names do not match the fields they use. For
 * example, getLatitude2 returns the heading, getLongitude2 the speed, getTimestamp the status,
 * getDuration the timestamp, getScale the uncertainty bearing and setSpeed the longitude. Heading,
 * latitude and longitude use -999 for unknown, while speed and altitude carry their own set flags.
 * Most setters clear rawBytes when they change a value.
 */
package analytics;

import com.jalnetec.core.NBException;

/**
 *	Object to hold the data for one fix.
 *	It may or may not have associated altitude and speed.
 */
public class FixData implements ZoomableViewport {
    /**
     * Bits of validFlags. getRotation always adds bits 0 and 1, and adds bits 3, 2 and 4 when
     * heading, altitude and speed are known.
     */
    private static final int FLAG_BIT0 = 0x0001;
    private static final int FLAG_BIT1 = 0x0002;
    private static final int FLAG_BIT2 = 0x0004;
    private static final int FLAG_BIT3 = 0x0008;
    private static final int FLAG_BIT4 = 0x0010;
    private static final int FLAG_BIT5 = 0x0020;
    private static final int FLAG_BIT6 = 0x0040;
    private static final int FLAG_BIT7 = 0x0080;
    private static final int FLAG_BIT8 = 0x0100;
    private static final int FLAG_BIT9 = 0x0200;

    private boolean altitudeSet, speedSet;
    private int altitude;
    /**
     * These start at -999 (unknown) until decoded or set. reset puts them back to -999.
     */
    private double heading = -999, latitude = -999, longitude = -999;
    private double speed;
    private long timestamp, updateTime;
    private long status;

    /**
     * Stored only by setRotation. getRotation adds derived bits on top without storing them.
     */
    private int validFlags;
    private double uncertaintyMagnitude, uncertaintyAngle, uncertaintyAxis, uncertaintyBearing;
    private String locationMethod;
    /**
     * The record this fix was decoded from. It is null after the no-argument constructor and after
     * any setter that clears it.
     */
    private byte[] rawBytes;

    /**
     * Layout: 4-byte time at 0, 4-byte latitude at 4, longitude at 8, 2-byte heading at 12, 2-byte
     * speed at 14, then one byte each at 16, 17 and 18 for uncertainty angle, axis and bearing.
     * Any other length throws NBException with code 5.
     */
    public FixData(byte[] in) throws NBException {
        if (in.length != 19) {
            throw new NBException(5);
        }

        rawBytes = in;

        timestamp = NumberCodec2.readInt(in, 0);

        // Scales the raw integer, so a raw 1,000,000 becomes about 5.3644. Longitude uses the same
        // factor.
        latitude = NumberCodec2.readInt(in, 4) * 5.36441803e-06;

        longitude = NumberCodec2.readInt(in, 8) * 5.36441803e-06;

        short heading_ = NumberCodec2.readShort(in, 12);

        if (heading_ == -1) {//all ones means unknown
            heading = -999.0;
        } else {
            // Scales by 360/1024, so a raw 256 gives 90.0.
            heading = heading_ * (2.0 * 180.0 / (1 << 10));
        }

        // Decoding sets speedSet only when the speed is known, so isEnabled reports it.
        short speed_ = NumberCodec2.readShort(in, 14);

        if (speed_ == -1) {//all ones means unknown
            speed = 0.0;
        } else {
            // Scales by 0.25, so a raw 40 gives 10.0.
            speed = speed_ * (2.0 / (1 << 3));
            speedSet = true;
        }

        byte uncertaintyAngle_ = rawBytes[16];

        if (uncertaintyAngle_ == -1) {//all ones means unknown
            uncertaintyAngle = -1.0;
        } else {
            // Each step is 5.625, so a raw 16 gives 90.0. The byte is read signed, so raw 0x80 to
            // 0xFE yield negative values.
            uncertaintyAngle = uncertaintyAngle_ * 5.625;
        }

        byte uncertaintyAxis_ = rawBytes[17];

        if (uncertaintyAxis_ == -1) {//all ones means unknown
            uncertaintyAxis = -1.0;
        } else {
            uncertaintyAxis = BitDecoder.decode(uncertaintyAxis_);
        }

        byte uncertaintyBearing_ = rawBytes[18];

        if (uncertaintyBearing_ == -1) {//all ones means unknown
            uncertaintyBearing = -1.0;
        } else {
            uncertaintyBearing = BitDecoder.decode(uncertaintyBearing_);
        }
    }

    @Override
    public short getKind() {
        return 2;
    }

    @Override
    public void setRotation(int validFlags) {
        this.validFlags = validFlags;
    }

    @Override
    public double getScale() {
        return uncertaintyBearing;
    }

    /**
     * Matches only another FixData with the same timestamp, latitude and longitude, using exact
     * double equality. Heading, speed and uncertainties are ignored.
     */
    @Override
    public boolean isSameAs(ZoomableViewport node) {
        boolean rv = false;
        if (node instanceof FixData) {
            FixData f = (FixData) node;
            if (f.timestamp == timestamp && f.latitude == latitude && f.longitude == longitude) {
                rv = true;
            }
        }
        return rv;
    }

    @Override
    public String getLabel() {
        return locationMethod;
    }

    /**
     * Returns true when both latitude and longitude are known, meaning neither is -999.
     */
    @Override
    public boolean isEmpty() {
        return (latitude != -999.0 && longitude != -999.0);
    }

    /**
     * Changes no state. It is true only when the heading is known, speed has been set, and the
     * speed exceeds threshold.
     */
    @Override
    public boolean setPitch(double threshold) {
        return heading != -999.0 && this.isEnabled() && this.getLongitude2() > threshold;
    }

    @Override
    public boolean isLocked() {
        // Needs both coordinates known and bits 0 and 1 in the stored validFlags. Those bits come
        // only from setRotation, not from the derived bits of getRotation.
        return (latitude != -999.0 && longitude != -999.0 && (validFlags & FLAG_BIT0) != 0 && (validFlags & FLAG_BIT1) != 0);
    }

    @Override
    public boolean isVisible() {
        return altitudeSet;
    }

    @Override
    public boolean isEnabled() {
        return speedSet;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLatitude2() {
        return heading;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getLongitude2() {
        return speed;
    }

    public double getUncertaintyAngle() {
        return uncertaintyAngle; //rawBytes[16];
    }

    @Override
    public double getSpeed() {
        return uncertaintyMagnitude;
    }

    @Override
    public double getBearing() {
        return uncertaintyAxis;
    }

    /**
     * Example: with validFlags 0, a known heading, speed set and no altitude, the result is
     * 0x1|0x2|0x8|0x10 = 27.
     */
    @Override
    public int getRotation() {
        int rv = validFlags | FLAG_BIT0 | FLAG_BIT1;
        if (heading != -999.0) {
            rv |= FLAG_BIT3;
        }
        if (isVisible()) {
            rv |= FLAG_BIT2;
        }
        if (isEnabled()) {
            rv |= FLAG_BIT4;
        }
        return rv;
    }

    @Override
    public int getZoomLevel() {
        return altitude;
    }

    @Override
    public long getTimestamp() {
        return status;
    }

    @Override
    public long getDuration() {
        return timestamp;
    }

    @Override
    public long getStartTime() {
        return updateTime;
    }

    @Override
    public void setLatitude(double heading) {
        // -999 means unknown
        this.heading = heading;
        // Passing -999 marks the heading unknown again.
        rawBytes = null;
    }

    @Override
    public void setLongitude(double speed) {
        this.speed = speed;
        // Marks speed as set whatever value is passed, including 0.
        speedSet = true;
        rawBytes = null;
    }

    public void setLat(double latitude) {
        this.latitude = latitude;
        rawBytes = null;
    }

    public void setLon(double longitude) {
        this.longitude = longitude;
        rawBytes = null;
    }

    @Override
    public void setLabel(String label) {
        locationMethod = label;
    }

    @Override
    public void setZoomLevel(int altitude) {
        this.altitude = altitude;
        // Altitude is never decoded from the record, so only this setter makes isVisible true.
        altitudeSet = true;
        rawBytes = null;
    }


    @Override
    public void setAltitude(double uncertaintyAngle) {
        this.uncertaintyAngle = uncertaintyAngle;
        rawBytes = null;
    }

    /** The fix's longitude, as its callers pass it (setTilt and setAccuracy take the uncertainty). */
    @Override
    public void setSpeed(double longitude) {
        setLon(longitude);
    }

    /** The fix's latitude, which getLatitude reads (RouteRequest4, NavigationImpl.toGpsFix). */
    @Override
    public void setBearing(double latitude) {
        setLat(latitude);
    }

    /** The horizontal uncertainty (accuracy) of the fix. */
    @Override
    public void setAccuracy(double uncertaintyMagnitude) {
        this.uncertaintyMagnitude = uncertaintyMagnitude;
        rawBytes = null;
    }

    @Override
    public double getAccuracy() {
        return uncertaintyMagnitude;
    }

    @Override
    public void setTilt(double uncertaintyAxis) {
        this.uncertaintyAxis = uncertaintyAxis;
        rawBytes = null;
    }

    @Override
    public void setScale(double uncertaintyBearing) {
        this.uncertaintyBearing = uncertaintyBearing;
        rawBytes = null;
    }


    @Override
    public void setTimestamp(long status) {
        this.status = status;
    }



    @Override
    public void setStartTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void setDuration(long timestamp) {
        this.timestamp = timestamp;
        rawBytes = null;
    }

    @Override
    public void reset() {
        // Clears values and flags but leaves locationMethod and rawBytes as they are.
        // Uncertainties become 0 here, while decoding uses -1 for unknown.
        altitudeSet = speedSet = false;
        altitude = 0;
        heading = latitude = longitude = -999;
        speed = 0.0;
        validFlags = 0;

        timestamp = updateTime = status = 0;

        uncertaintyMagnitude = uncertaintyAngle = uncertaintyAxis = uncertaintyBearing = 0;
    }

    @Override
    public boolean isValid() {
        return false;//not actually implementing this
    }


    /**
     * Starts through reset, so heading and coordinates are -999 and rawBytes and locationMethod
     * stay null.
     */
    public FixData() {
        reset();
    }

    /**
     * Copies every field one by one, so later setters on either object do not affect the other.
     */
    public FixData(FixData fix) {
        altitudeSet = fix.altitudeSet;
        speedSet = fix.speedSet;
        altitude = fix.altitude;
        heading = fix.heading;
        latitude = fix.latitude;
        longitude = fix.longitude;
        speed = fix.speed;
        timestamp = fix.timestamp;
        updateTime = fix.updateTime;
        status = fix.status;
        validFlags = fix.validFlags;
        uncertaintyMagnitude = fix.uncertaintyMagnitude;
        uncertaintyAngle = fix.uncertaintyAngle;
        uncertaintyAxis = fix.uncertaintyAxis;
        uncertaintyBearing = fix.uncertaintyBearing;
        locationMethod = fix.locationMethod;
        rawBytes = fix.rawBytes;//byte array is not changed after it is set
    }

    @Override
    public String toString() {
        // Speed and altitude are printed only when set. updateTime and uncertaintyBearing are not
        // printed.
        StringBuffer b = new StringBuffer();
        b.append("Fix at " + timestamp);
        b.append(",lat=" + latitude);
        b.append(",lon=" + longitude);
        b.append(",heading=" + heading);
        if (speedSet) {
            b.append(",speed=" + speed);
        }
        if (altitudeSet) {
            b.append(",altitude=" + altitude);
        }
        b
                .append(",status=" + status)
                .append(",valid=" + validFlags)
                .append(",uncertaintyMag=" + uncertaintyMagnitude)
                .append(",uncertaintyAngle=" + uncertaintyAngle)
                .append(",uncertaintyAxis=" + uncertaintyAxis)
                .append(",locationMethod=" + locationMethod);
        return b.toString();
    }

    @Override
    public ZoomableViewport copy() {
        return new FixData(this);
    }
}

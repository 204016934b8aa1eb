/*
 * Builds a compact track of viewport samples. capture sets a base time, position and encoded
 * snapshot, then each addSample stores a 12-byte delta from the previous accepted sample and
 * advances the base. A sample is refused when its time gap or position shift does not fit the
 * fixed fields. applyDelta reads a delta layout back onto an earlier FixData.
 */
package analytics;

import java.util.Vector;

public class TrackEncoder {
    private long timestamp;
    private long count;
    private byte[] encoded;
    private String version;
    private double lat;
    private double lon;
    private Vector samples;

    public TrackEncoder() {
        samples = new Vector();
        version = "1.1";
    }

    public TrackEncoder(ZoomableViewport v) {
        this();
        capture(v);
    }

    /**
     * Byte 0 is added unsigned to dest's duration, so 10 on 1000 gives 1010. The values
     * NumberCodec2.readShort gives at offsets 1 and 3, divided by 1,000,000, are added to dest's
     * latitude and longitude and stored with setBearing and setSpeed. Those at 5 and 7 are scaled
     * by 0.3515625 and 0.25 into setLatitude and setLongitude.
     */
    public static FixData applyDelta(FixData dest, byte[] delta) {
        FixData fix = new FixData();
        fix.setDuration(dest.getDuration() + (delta[0] & 0xFF));
        fix.setBearing(NumberCodec2.readShort(delta, 1) / 1000000.0 + dest.getLatitude());
        fix.setSpeed(NumberCodec2.readShort(delta, 3) / 1000000.0 + dest.getLongitude());
        fix.setLatitude(NumberCodec2.readShort(delta, 5) * 0.3515625D);
        fix.setLongitude(NumberCodec2.readShort(delta, 7) * 0.25D);
        return fix;
    }

    private byte[] encodeSample(byte time, short latDiff, short lonDiff, short heading, short speed, byte accuracy, byte bearing, byte scale) {
        if (SdkConfig2.enableNavigation)
            Log2.log("time=" + time + ",lat offset=" + latDiff + ",lon offset=" + lonDiff + ",heading=" + heading + ", speed=" + speed);

        // Layout: time at 0, the four shorts at offsets 1, 3, 5 and 7, then accuracy, bearing and
        // scale bytes at 9 to 11.
        byte[] sample = new byte[12];
        sample[0] = time;
        NumberCodec2.writeShort(latDiff, sample, 1);
        NumberCodec2.writeShort(lonDiff, sample, 3);
        NumberCodec2.writeShort(heading, sample, 5);
        NumberCodec2.writeShort(speed, sample, 7);
        sample[9] = accuracy;
        sample[10] = bearing;
        sample[11] = scale;
        return sample;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSamples(Vector samples) {
        this.samples = samples;
    }

    public void capture(ZoomableViewport viewport) {
        timestamp = viewport.getDuration();
        lat = viewport.getLatitude();
        lon = viewport.getLongitude();
        encoded = BitDecoder.encode(viewport);
    }

    public void setEncoded(byte[] data) {
        encoded = data;
    }

    public byte[] getEncoded() {
        return encoded;
    }

    public Vector getSamples() {
        return samples;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean addSample(ZoomableViewport viewport) {
        // Gaps up to 255 fit the single time byte, so 1030 after 1000 gives 30.
        short delta = (short) (int) (viewport.getDuration() - timestamp);
        if (delta <= 255) {
            // Offsets are in millionths of a degree, so 0.0001 degrees becomes 100; beyond ±32767
            // the sample is refused and the base is left unchanged.
            int latDiff = (int) ((viewport.getLatitude() - lat) * 1000000.0);
            int lonDiff = (int) ((viewport.getLongitude() - lon) * 1000000.0);
            if (latDiff > 32767 || latDiff < -32767 || lonDiff > 32767 || lonDiff < -32767) {
                return false;
            }
            // A latitude2 of -999, a negative longitude2 or a non-positive accuracy selects
            // 65535.0, which the narrowing casts store as all ones (-1).
            short lat2 = (short) (viewport.getLatitude2() == -999.0D ? 65535.0D : viewport.getLatitude2() / 0.3515625D);
            short lon2 = (short) (viewport.getLongitude2() < 0.0D ? 65535.0D : viewport.getLongitude2() / 0.25D);
            byte speed = (byte) (viewport.getAccuracy() <= 0.0D ? 65535.0D : viewport.getAccuracy() / 5.625D);

            double bearing = viewport.getBearing();
            // Values below 1 or from 30 up become 30, others are truncated, so 12.7 gives 12.
            byte bearing2 = (byte) (bearing < 1.0D || bearing >= 30.0D ? 30.0D : bearing);

            double scale = viewport.getScale();
            byte scale2 = (byte) (scale < 1.0D || scale >= 30.0D ? 30.0D : scale);

            samples.addElement(encodeSample((byte) delta, (short) latDiff, (short) lonDiff, lat2, lon2, speed, bearing2, scale2));
            // The accepted sample becomes the new base, so each stored delta is relative to the
            // sample before it.
            timestamp = viewport.getDuration();
            lat = viewport.getLatitude();
            lon = viewport.getLongitude();
            return true;
        }
        return false;
    }

    public long getCount() {
        return count;
    }

    public String getVersion() {
        return version;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

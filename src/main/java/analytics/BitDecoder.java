package analytics;

/**
 * Packs a GPS fix into the 19-byte form that FixData decodes (bytes 0-3 time, 4-7 latitude, 8-11
 * longitude in units of 5.36441803e-06 degrees, 12-13 heading in 360/1024 degrees, 14-15 speed in
 * 0.25 m/s, then the uncertainty angle in 5.625 degree steps and the two uncertainty axes as
 * codes; all ones means unknown), and codes uncertainties as indexes into
 * ZoomableViewport.ZOOM_SCALES (code 30: larger than the table, 31: unknown).
 */
public class BitDecoder {

    private static final double UNIT = ZoomableViewport.MIN_RESOLUTION;

    public static byte[] pack(ZoomableViewport fix) {
        byte[] out = new byte[19];
        putInt(out, 0, (int) fix.getDuration());
        putInt(out, 4, (int) Math.round(fix.getLatitude() / UNIT));
        putInt(out, 8, (int) Math.round(fix.getLongitude() / UNIT));
        double heading = fix.getLatitude2();
        putShort(out, 12, heading == ZoomableViewport.INVALID_LATITUDE ? -1
                : (int) Math.round(heading * (1 << 10) / 360.0));
        double speed = fix.getLongitude2();
        putShort(out, 14, speed < 0 ? -1 : (int) Math.round(speed * (1 << 3) / 2.0));
        double angle = fix.getAccuracy();
        out[16] = angle < 0 ? (byte) -1 : (byte) Math.round(angle / ZoomableViewport.TILE_SPAN);
        out[17] = fix.getBearing() < 0 ? (byte) -1 : (byte) quantize(fix.getBearing());
        out[18] = fix.getScale() < 0 ? (byte) -1 : (byte) quantize(fix.getScale());
        return out;
    }

    public static byte[] packLocation(ZoomableViewport fix) {
        return pack(fix);
    }

    public static byte[] toRawBytes(ZoomableViewport fix) {
        return pack(fix);
    }

    public static byte[] toBytes(ZoomableViewport fix) {
        return pack(fix);
    }

    public static byte[] serialize(ZoomableViewport fix) {
        return pack(fix);
    }

    public static byte[] encode(ZoomableViewport fix) {
        return pack(fix);
    }

    /** The fix as a "gps" element with the packed bytes. */
    public static WrappedNode toNode(ZoomableViewport fix) {
        GpsData gps = new GpsData();
        gps.setPacked(pack(fix));
        return gps.toNode();
    }

    public static WrappedNode toElement(ZoomableViewport fix) {
        return toNode(fix);
    }

    /** Uncertainty in metres for a code; -1 for an unknown code. */
    public static double decode(byte code) {
        int i = code & 0xff;
        return i < ZoomableViewport.ZOOM_SCALES.length ? ZoomableViewport.ZOOM_SCALES[i] : -1.0;
    }

    /** Code of an uncertainty in metres (same as quantize). */
    public static int decode(double metres) {
        return quantize(metres);
    }

    /** Smallest code whose uncertainty covers the value; 30 above the table, 31 when unknown. */
    public static int quantize(double metres) {
        if (metres < 0 || Double.isNaN(metres)) {
            return 31;
        }
        for (int i = 0; i < 30; i++) {
            if (ZoomableViewport.ZOOM_SCALES[i] >= metres) {
                return i;
            }
        }
        return 30;
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 8);
        b[off + 1] = (byte) v;
    }
}

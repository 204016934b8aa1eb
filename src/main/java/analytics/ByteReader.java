package analytics;

/**
 * Big-endian reads from a byte array, and the inverse trigonometric functions that the sunrise
 * calculation needs (cos: arc cosine, cot: arc sine, both in radians).
 */
public class ByteReader {

    public static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8)
                | (b[off + 3] & 0xff);
    }

    public static short readShort(byte[] b, int off) {
        return (short) (((b[off] & 0xff) << 8) | (b[off + 1] & 0xff));
    }

    /** Arc cosine: the hour angle whose cosine is x. */
    public static double cos(double x) {
        return Math.acos(x);
    }

    /** Arc sine: the angle whose sine is x. */
    public static double cot(double x) {
        return Math.asin(x);
    }
}

/*
 * Stores a long in an XML node as an eight-byte big-endian byte attribute and reads it back.
 * putLong converts with longToBytes, and getLong checks the length before calling bytesToLong. The
 * other four public methods forward to these two.
 */
package analytics;

public class XmlLongAttributes {

    /**
     * The value is stored as exactly 8 big-endian bytes. Any other length throws SdkException3.
     */
    public static  long getLong(XmlNode node, String name) {
        byte[] bytes = node.getBytes(name);
        long val = 0;
        if (bytes.length != 8) {
            throw new SdkException3("long attribute has incorrect length, " + bytes.length);
        }
        val = bytesToLong(bytes);
        return val;
    }

    /**
     * Shifts the running value left by 8 bits per byte and ORs in the byte masked with 0xff, so a
     * byte of -1 adds 255 instead of sign-extending; bytes 0,0,0,0,0,0,1,2 give 258.
     */
    private static  long bytesToLong(byte[] bytes) {
        long val = 0;
        for (int i = 0; i < bytes.length; i++) {
            val <<= 8;
            val |= 0xff & bytes[i];
        }
        return val;
    }

    public static  void putLong(WrappedNode node, String name, long v) {
        byte[] bytes = longToBytes(v);
        node.putBytes(name, bytes);
    }

    /**
     * Fills the array from the last index backwards with the low byte, then shifts right; 258
     * gives bytes ending in 1 and 2, and -1 gives eight 0xff bytes, which bytesToLong turns back
     * into -1.
     */
    private static  byte[] longToBytes(long v) {
        byte[] bytes = new byte[8];
        for (int i = bytes.length - 1; i >= 0; i--) {
            bytes[i] = (byte) (v & 0xff);
            v >>>= 8;
        }
        return bytes;
    }


    // Other names that callers use for reading and writing a long attribute.

    public static long readLong(XmlNode node, String name) {
        return getLong(node, name);
    }

    public static void setLong(WrappedNode node, String name, long v) {
        putLong(node, name, v);
    }

    public static void writeLong(WrappedNode node, String name, long v) {
        putLong(node, name, v);
    }

    public static void putLongAttribute(WrappedNode node, String name, long v) {
        putLong(node, name, v);
    }
}

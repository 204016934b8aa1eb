package analytics;

/**
 * Float attributes of a TPS element, stored as the 4 big-endian bytes of the IEEE 754 value.
 */
public class FloatAttributes {

    public static float readFloat(XmlNode node, String name) {
        byte[] bytes = node.getBytes(name);
        if (bytes == null || bytes.length != 4) {
            throw new SdkException3("float attribute has incorrect length, " + (bytes == null ? 0 : bytes.length));
        }
        int bits = 0;
        for (int i = 0; i < 4; i++) {
            bits = (bits << 8) | (bytes[i] & 0xff);
        }
        return Float.intBitsToFloat(bits);
    }

    /** 0 when the attribute is absent. */
    public static float readFloatOrZero(XmlNode node, String name) {
        return node.hasAttribute(name) ? readFloat(node, name) : 0f;
    }

    public static void writeFloat(WrappedNode node, String name, float value) {
        int bits = Float.floatToIntBits(value);
        byte[] bytes = new byte[4];
        for (int i = 3; i >= 0; i--) {
            bytes[i] = (byte) (bits & 0xff);
            bits >>>= 8;
        }
        node.putBytes(name, bytes);
    }
}

/*
 * Writes and reads a double in an XML node as its exact 64-bit pattern, using the long attribute
 * helpers.
 */
package analytics;

public class DoubleAttributes {

    public static double readDouble(XmlNode el, String name) {

        return Double.longBitsToDouble(XmlLongAttributes.getLong(el, name));

    }

    public static void writeDouble(WrappedNode el, String name, double value) {

        XmlLongAttributes.putLong(el, name, Double.doubleToLongBits(value));

    }

}

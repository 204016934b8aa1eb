package analytics;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a timestamp, a name and a vector of strings, and builds a key
 * from the name and the strings.
 */

class KeyedVector {

    protected long timestamp;
    protected String name;
    protected Vector items;

    /**
     * The caller's vector is stored as passed, not copied, and then sorted, so the key does not
     * depend on insertion order.
     */
    KeyedVector(long newTs, String newName, Vector newItems) {
        timestamp = newTs;
        name = newName;
        items = newItems;
        VectorUtils.sort(items);
    }

    /**
     * Elements must be Strings or the cast throws. Example: name "a" with items "x","y" gives
     * "a\0x\0y"; with no items it gives "a\0".
     */
    private static String joinKey(String name, Vector items) {
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        sb.append('\0');
        Enumeration elem = items.elements();
        while (elem.hasMoreElements()) {
            sb.append((String) elem.nextElement());
            if (elem.hasMoreElements()) {
                sb.append('\0');
            }
        }
        return sb.toString();
    }

    /**
     * Returns the key of the supplied XmlNode, built from its name and its
     * values.
     * @param xn Node to build the key for.
     * @return Key string.
     */
    protected static String keyOf(XmlNode xn) {
        // The node's values are joined in their given order, not sorted, so this matches getKey
        // only when they are already sorted.
        return joinKey(xn.getName(), xn.getValues());
    }

    protected String getKey() {
        return joinKey(name, items);
    }

}

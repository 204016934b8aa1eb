/*
 * Collects MessageEntry objects in a Vector, under a type byte that is fixed at construction and
 * defaults to TYPE_TWO. Both addEntry overloads accept entries only when the type is TYPE_VZ_RSA,
 * so a list made with the no-argument constructor cannot hold any entries.
 */
package analytics;

import java.util.Vector;

public class MessageList {
    public static final byte TYPE_ONE = 1;
    public static final byte TYPE_TWO = 2;
    public static final byte TYPE_VZ_RSA = 3;

    private byte type = TYPE_TWO;
    private Vector entries = new Vector();

    public MessageList() {

    }

    public MessageList(byte type) {
        this.type = type;
    }

    /**
     * Both terms are whole seconds, and the offset divides exactly to 315964800. The result is the
     * current Unix time in seconds minus that offset, with the milliseconds truncated.
     */
    public static long currentGpsSeconds() {
        return System.currentTimeMillis() / 1000L - App2AppParser.gpsEpochMillis / 1000L;
    }

    public void addEntry(String url, String query, PhoneNumber params) {
        if (type != TYPE_VZ_RSA) {
            throw new IllegalArgumentException(
                    "Invalid type, must initialize instance with TYPE_VZ_RSA");
        }
        entries.addElement(new MessageEntry(url, query, params));
    }

    public void addEntry(String url, String query, PhoneNumber params, ZoomableViewport attrs) {
        if (type != TYPE_VZ_RSA) {
            throw new IllegalArgumentException(
                    "Invalid type, must initialize instance with TYPE_VZ_RSA");
        }
        entries.addElement(new MessageEntry(url, query, params, attrs));
    }

    public byte getType() {
        return type;
    }

    public Vector getEntries() {
        return entries;
    }
}

/*
 * Byte bit masks with one bit each, from 1 to 8; FLAG_ALL is -1, which has all eight bits set.
 */
package analytics;

public interface Flags {

    public static final byte FLAG_ALL = -1;
    public static final byte FLAG_NONE = 0;
    public static final byte FLAG_BIT02 = 1;
    public static final byte FLAG_BIT110 = 2;
    public static final byte FLAG_BIT210 = 4;
    public static final byte FLAG_BIT310 = 8;
}

/*
 * Declares typed get and set access by Integer key for int, String and boolean values. It also
 * declares shared constants for implementations.
 */
package analytics;

public interface IntegerKeyedStore
{

    /**
     * 0x80000000 is Integer.MIN_VALUE, -2147483648.
     */
    public static final int NO_VALUE = 0x80000000;

    /**
     * These are separate Boolean instances made with new, not Boolean.TRUE and Boolean.FALSE, so
     * identity comparison with the library constants fails.
     */
    public static final Boolean TRUE_VALUE = new Boolean(true);
    public static final Boolean FALSE_VALUE = new Boolean(false);

    public abstract void setInt(Integer key, int value);

    public abstract void setString(Integer key, String value);

    public abstract void setBoolean(Integer key, boolean value);

    public abstract boolean getBoolean(Integer key);

    public abstract int getInt(Integer key);

    public abstract String getString(Integer key);


}

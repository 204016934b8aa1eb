/*
 * Abstract holder for a record's two timestamps, size, type code and two flag words. Subclasses
 * fill these through the protected fields, and callers read them through the getters.
 */
package analytics;

public abstract class BaseRecord {
    public static final byte TYPE_CODE_1 = 1;
    public static final byte TYPE_CODE_2 = 2;
    public static final byte TYPE_CODE_3 = 3;
    public static final int NOT_SET = -1;
    protected long timestampA;
    protected long timestampB;
    protected int sizeValue;
    protected byte typeCode;
    protected int flagsA;
    protected int flagsB;

    /**
     * The protected no-argument constructor leaves every field at zero, so typeCode starts as 0,
     * which is none of the three type codes, until a subclass assigns it.
     */
    protected BaseRecord() {
    }

    public long getTimestampA() {
        return this.timestampA;
    }

    public long getTimestampB() {
        return this.timestampB;
    }

    public int getSize() {
        return this.sizeValue;
    }

    public byte getTypeCode() {
        return this.typeCode;
    }

    public int getFlagsA() {
        return this.flagsA;
    }

    public int getFlagsB() {
        return this.flagsB;
    }
}

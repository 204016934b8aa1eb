/*
 * Wraps its own copy of a byte array together with an int kind. Null or zero-length input is
 * stored as a null array with length 0.
 */
package analytics;

public class ByteBlock {

    public ByteBlock(byte source[], int kind) {
        this(source, source != null ? source.length : 0, kind);
    }

    public ByteBlock(byte source[], int length, int kind) {
        if (source == null || length == 0) {
            this.length = 0;
            data = null;
        } else {
            this.length = length;
            data = new byte[length];
            // Copies only the first length bytes. A length larger than the source makes arraycopy
            // throw IndexOutOfBoundsException.
            System.arraycopy(source, 0, data, 0, length);
        }
        this.kind = kind;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this block.
     */
    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public int getKind() {
        return kind;
    }

    private final byte data[];
    private final int length;
    private final int kind;
}

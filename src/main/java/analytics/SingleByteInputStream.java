package analytics;

import java.io.InputStream;

/**
 * Base class for InputStream implementations whose read() method must return one byte;
 * read() and read(byte[]) are built on read(byte[], int, int).
 */

public abstract class SingleByteInputStream extends InputStream
{
    /**
     * Reads through a one-byte buffer and masks with 0xFF to give 0..255, so byte 0xFF is not
     * mistaken for end of stream (-1). A count of 0 or more than 1 throws
     * IllegalArgumentException.
     */
    @Override
    public int read() {
        int B;
        byte[] Bytes = new byte[1];
        B = read(Bytes);
        if (B == -1)
            B = -1;
        else if (B == 1)
            B = Bytes[0] & 0xFF;
        else
            throw new IllegalArgumentException("single-byte read didn't");
        return B;
    }

    /**
     * This is just read(Bytes, 0, Bytes.length)
     * @param Bytes recipient buffer
     * @return number of bytes read
     */
    @Override
    public int read(byte[] Bytes) {
        return read(Bytes, 0, Bytes.length);
    }

    /**
     * Read into caller provided array portion. It is always allowed to read less than asked.
     * If absolutely no bytes remain left, read() result is defined to be -1.
     * @param Bytes recipient array.
     * @param offset Bytes offset to read into
     * @param length number of bytes to read
     * @return number of bytes <em>actually</em> read
     */
    @Override
    public abstract int read(byte[] Bytes, int offset, int length);
}

package analytics;

import java.io.ByteArrayOutputStream;

/**
 * A simple class used to write sequential data to byte arrays and streams.
 */
public class ByteWriter {
    /**
     * Owned and sized by the caller. Writing past its end throws from the array access or from
     * System.arraycopy.
     */
    private byte[] buffer;

    private int position;

    /**
     * Construct a new ByteWriter for the given byte array, starting at the position specified.
     * 
     * @param buffer
     *            the byte array to use
     * @param position
     *            the offset of the first byte
     */
    public ByteWriter(byte[] buffer, int position) {
		this.buffer = buffer;
		// position is the next index to write, and each write advances it by the number of bytes
		// written.
		this.position = position;
    }

    /**
     * Writes a single byte.
     * 
     * @param b
     *            the byte to write.
     */
    public void writeByte(byte b) {
		buffer[position++] = b;
    }

    /**
     * Writes an output stream to the buffer
     * 
     * @param out
     *            - stream to write
     */
    public void writeStream(ByteArrayOutputStream out) {
		writeBytes(out.toByteArray());
    }

    /**
     * Writes a byte array to the buffer.
     * 
     * @param bytes
     *            the bytes to write
     */
    public void writeBytes(byte[] bytes) {
		writeBytesRange(bytes, 0, bytes.length);
    }

    /**
     * Writes the desired range of bytes in a byte array to the buffer.
     * 
     * @param bytes
     *            the bytes to write
     * @param srcPos
     *            starting position to read
     * @param length
     *            number of bytes to read
     */
    public void writeBytesRange(byte[] bytes, int srcPos, int length) {
		// position moves only after the copy succeeds, so a failed copy leaves it unchanged. For
		// example, position 4 and length 3 fill indexes 4..6 and leave position at 7.
		System.arraycopy(bytes, srcPos, buffer, position, length);
		position += length;
    }
}

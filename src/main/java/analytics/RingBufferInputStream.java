package analytics;

import java.io.InputStream;

/**
 * Byte queue between the recorder and the AMR encoder. Unread data always starts at index 0.
 */
class RingBufferInputStream extends InputStream {
    /**
     * Constructor
     * @param sizeOfBuffer Size of the buffer.
     */
    public RingBufferInputStream(int sizeOfBuffer) {
        buffer = new byte[sizeOfBuffer];
    }

    /**
     * Write data to the stream. The written data can be retrieved through
     * the <b>read</b> method. Data that does not fit is dropped.
     * @param dataBlock Data to be written.
     * @param length Size of the data.
     * @see #read(byte[], int, int)
     */
    public void write(byte[] dataBlock, int length) {
        // All or nothing: a block larger than the free space is dropped whole.
        int availableBytes = buffer.length - count;

        if (length <= availableBytes) {
            System.arraycopy(dataBlock, 0, buffer, count, length);
            count += length;
        }
    }

    /**
     * Read one data item from the stream.
     * @return One data item as an integer, -1 if no data is available.
     * @see #read(byte[], int, int)
     */
    @Override
    public int read() {
        // Delegate
        return (read(singleByte, 0, 1) != -1) ? singleByte[0] & 255 : -1;
    }

    /**
     * Read data from the stream.
     * @param readBuffer Data buffer to hold the data in.
     * @param bufferOffset Offset in the buffer to start storing the data.
     * @param numberOfBytesToRead Number of bytes to read.
     * @return Number of bytes read, -1 if fewer bytes are available.
     */
    @Override
    public int read(byte[] readBuffer, int bufferOffset, int numberOfBytesToRead) {
        // Enough data available?
        if ((count == 0) || (numberOfBytesToRead > count)) {
            // No partial reads. Asking for more than is stored returns -1 and leaves the data in
            // place.
            return -1; // No
        }

        // Create a new buffer to hold the <new> un-read data
        byte[] buf = new byte[buffer.length];

        // Extract information for the caller
        System.arraycopy(buffer, 0, readBuffer, bufferOffset, numberOfBytesToRead);

        // Remove the positions read from the buffer (the tricky bit)
        System.arraycopy(buffer, numberOfBytesToRead, buf, 0, count - numberOfBytesToRead);
        // Remaining bytes move to the front of a fresh array. Example: capacity 8 with 5 stored;
        // reading 3 leaves 2 at index 0 and room for 6.
        buffer = buf;

        // Decrease the counter
        count -= numberOfBytesToRead;

        // Return number of bytes read
        return numberOfBytesToRead;
    }

    private int count;
    /**
     * Scratch byte for read(). The value is masked to 0..255 so a 0xFF byte is not taken for -1.
     */
    private byte[] singleByte = new byte[1];
    private byte[] buffer;
}

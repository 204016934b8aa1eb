package analytics;

/**
 * This interface captures common stream file operations.
 *
 */
public interface StreamReader
{

    /**
     * Reads the leading data of the stream.
     * 
     * @param leader Block of bytes to read into. Can be null.
     * @param offset Offset in bytes to begin reading.
     * @param length Number of bytes to read
     * @param findZip Whether to skip to the start of the compressed zip data.
     * @return Length of the data read.
     */
    public int head(byte[] leader, int offset, int length, boolean findZip);

    /** 
     * Gets the stream content.
     * 
     * @param comparator Can be null.
     * @return Progress source 
     */
    public ProgressSource get(ObjectComparator comparator);

    /**
     * Sets the read window for the current input stream.
     *
     * @param position Index into stream.
     * @param available Whether to buffer additional bytes.
     */
    public void setWindow(int position, boolean available);

    /**
     * Reads the next data from the current read window into the buffer provided.
     *
     * @param position Index into buffer.
     * @param buffer Target buffer.
     * @param offset Index into buffer.
     * @param length Size of buffer to fill.
     * @param dummyArg1
     */
    public void read(int position, byte[] buffer, int offset, int length, boolean dummyArg1);

    /**
     * Sets the read window for the current input stream.
     *
     * @param position Index into stream.
     *
     * @return Buffered data.
     */
    public byte[] fetchWindow(int position);

    /**
     * Closes a stream connection.
     */
    public void close();

    /**
     * Returns the number of bytes available in the window.
     * 
     * @return Number of bytes available.
     */
    public int available();

    /**
     * Returns the current read position in the underlying stream.
     *
     * @return The position.
     */
    public int position();

    /** Clears any data buffered in memory. */
    public void clearBuffer();

    /** Releases the stream. */
    public void release();

    /**
     * Returns the length of the entire stream.
     *
     * @return Stream length.
     */
    public long length2();

}

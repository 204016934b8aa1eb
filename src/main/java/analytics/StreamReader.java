package analytics;

/**
 * This interface captures common stream file operations.
 *
 */
public interface StreamReader
{

    /**
     * Adds a record to the stream.
     * 
     * @param leader Bytes of the record.
     * @param offset Offset of the record in leader.
     * @param length Length of the record.
     * @param findZip Whether to commit (or mark pending) at once.
     * @return Id of the new record.
     */
    public int addRecord(byte[] leader, int offset, int length, boolean findZip);

    /** 
     * Enumerates the records.
     * 
     * @param comparator Can be null.
     * @return Progress source 
     */
    public ProgressSource iterator(ObjectComparator comparator);

    /**
     * Removes a record.
     *
     * @param position Id of the record.
     * @param available Whether to commit at once.
     */
    public void removeRecord(int position, boolean available);

    /**
     * Replaces a record with the data in the buffer.
     *
     * @param position Id of the record.
     * @param buffer Source buffer.
     * @param offset Index into buffer.
     * @param length Number of bytes.
     * @param dummyArg1
     */
    public void updateRecord(int position, byte[] buffer, int offset, int length, boolean dummyArg1);

    /**
     * Gets a record.
     *
     * @param position Id of the record.
     *
     * @return The record data.
     */
    public byte[] getRecord(int position);

    /**
     * Closes a stream connection.
     */
    public default void close() {
        clear();
    }

    /**
     * Returns the id the next record gets.
     * 
     * @return Next record id.
     */
    public int available();

    /**
     * Returns the current read position in the underlying stream.
     *
     * @return The position.
     */
    public int position();

    /** Deletes every record. */
    public void refresh();

    /** Writes out pending records. */
    public void flush();

    /**
     * Returns the length of the entire stream.
     *
     * @return Stream length.
     */
    public long length2();


    /** Closes the stream; the same as close (implementations override one of the two). */
    public default void clear() {
        close();
    }

    // Other names that callers use for the operations above.

    public default void deleteRecord(int position, boolean available) {
        removeRecord(position, available);
    }

    public default void setRecord(int position, byte[] buffer, int offset, int length, boolean flag) {
        updateRecord(position, buffer, offset, length, flag);
    }

    public default ProgressSource enumerateRecords(ObjectComparator comparator) {
        return iterator(comparator);
    }

    public default void reset() {
        refresh();
    }
}

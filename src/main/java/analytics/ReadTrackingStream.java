package analytics;

/**
 * Decorates a reader so that every successful read
 * will inform the <code>TpsResponse</code> of the occurrence.
 */
class ReadTrackingStream extends DelegatingReader {

    /**
     * The response told about each read.
     */
    final TpsResponse owner;
    
    /**
     * Sets an underlying reader.
     * @param owner The response to inform of reads
     * @param reader The reader to feed data
     */    
    ReadTrackingStream( final TpsResponse owner, InputReader reader ) {
        super( reader );
        this.owner = owner;
    }
    
    /**
     * Reads up to <code>count</code> bytes of data,
     * delegating the request to the underlying reader.
     * @param buffer The buffer in which to place the data
     * @param start The initial index to which data is put
     * @param count The number of bytes to read
     * @return The number of read bytes
     * @exception SdkIoException If a failure occurs on
     *              reading data from the reader.
     * @exception EndOfFileException If the end
     *              of file has been reached.
     */
    @Override
    protected int read( byte[] buffer, int start, int count )
        throws SdkIoException, EndOfFileException {
        // deliver runs only when the read returns normally; a throwing read skips it. The count is
        // returned unchanged.
        int read = super.read( buffer, start, count );
        owner.deliver();
        return read;
    }
}

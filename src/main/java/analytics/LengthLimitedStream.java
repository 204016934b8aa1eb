package analytics;

public class LengthLimitedStream extends DelegatingReader {

	private int length;
	private int remaining;
    
    /**
     * This class implements a length limited byte stream.
     * 
     * @param delegate The stream to delegate all read operations to.
     * @param length The maximum number of bytes this stream is willing to provide.
     * 
     * @throws IllegalArgumentException If length is negative.
     */
    public LengthLimitedStream (InputReader delegate, int length) {
        super(delegate);
        if (length < 0)
            throw new IllegalArgumentException("negative length");
        this.length = length;
        this.remaining = length;
    }
    
    
    /**
     * Read bytes from stream.
     * 
     * @param b A byte array to store the read bytes.
     * @param off The offset in the byte array.
     * @param len The maximum number of bytes to read.
     * 
     * @return The number of bytes actually read.
     */
    @Override
    protected int read(byte b[], int off, int len) throws SdkIoException, EndOfFileException {
        if (remaining == 0)
            throw new EndOfFileException();
            
        int readlen = super.read(b, off, remaining < len ? remaining : len);
        
        remaining -= readlen;
        if (remaining < 0)
            throw new IllegalStateException("negative number of bytes left");

        return readlen;
    }
    
    
    /**
     * Skips what is left of this packet's body; the connection's stream stays open for the next.
     */
    @Override
    public void close() {
        skipAll();
    }

    /**
     * This returns the current progress of the transfer as a value from 0.0 to 1.0.
     */
    public float getProgress() {
        return (float)(length - remaining) / length;
    }
    
    
    /**
     * This returns the number of bytes provided by this stream. 
     */
    public int getLength() {
        return length;
    }
}

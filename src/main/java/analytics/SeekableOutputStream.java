package analytics;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that implements seeking into the stream.
 * 
 * 
 */
public abstract class SeekableOutputStream extends OutputStream {

    /**
     * Get current stream write position.
     * 
     * @return stream position
     * @exception IOException
     *                I/O error
     */
    public abstract long getPosition() throws IOException;

    /**
     * Set stream position to new value. It is an error to set stream position to value less than 0 or greater than
     * stream size.
     * 
     * @param pos
     *            new stream position to set
     * @exception IOException
     *                I/O error
     */
    public abstract void setPosition(long pos) throws IOException;

}

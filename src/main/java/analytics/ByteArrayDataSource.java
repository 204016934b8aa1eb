package analytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputReader that consumes data from an InputStream.
 */
public class ByteArrayDataSource extends InputReader {

  /**
   * The InputStream from which the data is read
   */
  private InputStream source;  
  
  /**
   * Constructs a new ByteArrayDataSource.
   * 
   * @param source the source of the data
   */
  public ByteArrayDataSource(InputStream source) {
    this.source = source;
  }
  
  /**
   * Constructs a new ByteArrayDataSource.
   * 
   * @param source the source of the data
   */
  public ByteArrayDataSource(byte[] source) {
    this(new ByteArrayInputStream(source));
  }
  
  /**
   * Reads data from this ByteArrayDataSource.
   * Does not check for valid len.
   * Should only be called by methods in the InputReader parent class.
   *
   * @param buffer       the data buffer to read to
   * @param offset       the offset in bytes from the buffer
   * @param len          the max length in bytes to read
   * @throws SdkIoException
   * @throws EndOfFileException if the end of the source is reached
   */
  @Override
  protected int read(byte[] buffer, int offset, int len) throws SdkIoException, EndOfFileException {
    int bytes = 0;
    try {
      // May return fewer bytes than len, and 0 when len is 0.
      bytes = source.read(buffer, offset, len);
    }
    catch (IOException e) {
      // Wraps the I/O failure so callers deal with only SdkIoException.
      throw new SdkIoException(e);
    }
    // End of stream becomes an exception, so read never returns a negative count.
    if (bytes == -1) {
      throw new EndOfFileException();
    }
    return bytes;
  }
  
  /**
   * Closes this ByteArrayDataSource.
   */
  @Override
  public void close() {
    try {
      if (source != null) {
        source.close();
        // Clearing source makes a second close() a no-op; read() and isExhausted() need an open
        // source.
        source = null;
      }
    }
    catch (IOException e) {
      // Unable to close input, exception suppressed
    }
  }

  /**
   * Checks if the ByteArrayDataSource is exhausted. 
   * 
   * @return <ul>
   *            <li><code>true</code> - if the data source has been exhausted</li>
   *            <li><code>false</code> - if there is any more data available from
   *                                     the data source to be consumed</li>
   *         </ul>
   */
  public boolean isExhausted() {
    boolean exhausted = false;
    try{
      // available() is an estimate in general; for a byte array source it is the exact number of
      // bytes left.
      if (source.available() <= 0){
        exhausted = true;
      }
    }catch(IOException e){
      // Unable to access source, assume data is still available
    }
    return exhausted;
  }
  
}

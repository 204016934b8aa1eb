package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * SeekableInputStream is simple extension of InputStream that supports
 * seek and tell.
 */
public abstract class SeekableInputStream extends InputStream {
  
  /**
   * Default constructor.
   */
  public SeekableInputStream() {
    // Subclasses add seek() and position2() on top of the InputStream reads.
    super();
  }
  
  /**
   * Returns the current position within the stream
   * 
   * @return The current position in the stream.  
   * @throws IOException If a low level IOException occurs.
   */
  public abstract long position2() throws IOException;
  
  /**
   * Seeks to the specified absolute position.
   * 
   * @param position - The absolute position to seek to.       
   * @throws IOException If a low level IOException occurs.
   */
  public abstract void seek(long position) throws IOException;
  
}

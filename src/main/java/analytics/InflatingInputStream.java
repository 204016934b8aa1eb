package analytics;

import java.io.IOException;
import java.io.InputStream;

/**
  * Decompressing input stream.
  */

public class InflatingInputStream extends WrappedInputStream
{
  protected InflaterState inflater = new InflaterState();
  protected int bufferSize = 512;
  protected int flushMode = 0; //Z_NO_FLUSH
  
  /**
   * Buffer for reading compressed bytes.
   */
  protected byte[] inputBuffer = new byte[this.bufferSize];
  
  /**
   * Buffer for single byte reads.
   */
  protected byte[] singleByte = new byte[1];
  
  /**
   * Set once the wrapped stream is exhausted.
   */
  private boolean eof = false;
  public InflatingInputStream (InputStream in)
  {
    this(in, false);
  }
  
  public InflatingInputStream (InputStream wrapped, boolean nowrap)
  {  
    super(wrapped);
    this.wrapped = wrapped; 
    inflater.init(nowrap);
    inflater.input = this.inputBuffer;
    inflater.inputIndex = 0;
    inflater.availIn = 0;
  }

  /**
   * Gets data flush mode.
   *
   * @return Data flush mode.
   */
  public int getFlushMode ()
  {
    return flushMode; 
  }

  /**
   * Sets data flush mode.
   */
  public void setFlushMode (int flushMode)
  {
    this.flushMode = flushMode;
  }
  
  public long getTotalIn ()
  {
    return inflater.totalIn;
  }
  
  public long getTotalOut ()
  {
    return inflater.totalOut;
  }

  /**
   * Closes the underlying stream.
   *
   * @throws IOException if an I/O error occurs.
   */
  public void close () throws IOException
  {
    wrapped.close();
  }
  
  public int read () throws IOException
  {
    // Masking keeps a 0xFF byte (255) distinct from the -1 end marker.
    return read(singleByte, 0, 1) != -1 ? singleByte[0] & 0xFF : -1;
 }

  public int read (byte[] buf,
                   int offset,
                   int count) throws IOException
  {
    // A zero count returns 0 without touching the inflater, as InputStream requires.
    if (count == 0)
    {
      return 0;
    }

    inflater.output = buf;
    inflater.outputOffset = offset;
    inflater.availOut = count;

    int err;

    do
    {
      // Refill only once the previous input is fully consumed, and never after the wrapped stream
      // ended.
      if (inflater.availIn == 0 && !this.eof)
      {
        inflater.inputIndex = 0;

        inflater.availIn = (wrapped.read(inputBuffer, 0, bufferSize));
        // A -1 from the wrapped stream becomes zero available input plus the eof flag.
        if (inflater.availIn == -1)
        {
          inflater.availIn = 0;
          this.eof = true;
        }
      }

      err = inflater.inflate(flushMode);

      // Returns -1 instead of throwing exception if finished
      // (semantics of read); -5 is Z_BUF_ERROR.
      if (this.eof && (err == -5))
      {
        return -1;
      }

      // 0 is Z_OK, 1 is Z_STREAM_END
      if (err != 0 && err != 1)
      {
        throw new DataException ("inflating: " + inflater.message);
      }

      // checks for return value of 1, which means end of
      // stream.
      if ((this.eof || err == 1) &&
        inflater.availOut == count)
      {
        return -1;
      }
    } while (inflater.availOut == count && err == 0);

    return count - inflater.availOut;
  }

  /**
   * Skips at most 512 bytes per call and returns the bytes actually consumed. For example, n=0
   * returns 0 and n=2000 skips at most 512.
   */
  public long skip (long n) throws IOException
  {
    int len = 512;

    if (n < len)
    {
      len = (int) n;
    }

    byte[]foo = new byte[len];

    int skipped = read(foo);

    return skipped < 0 ? 0 : skipped;
  }
}

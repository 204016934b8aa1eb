/*
 * Builds blocking read helpers on one abstract chunk read. readRange wraps that read, and every
 * other helper rests on readRange, so end of stream reaches callers as an EndOfFileException.
 */
package analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Subclasses supply read(byte[], int, int). The helpers treat a zero-length chunk as end of stream and rethrow
 * checked exceptions without declaring them.
 */
public abstract class InputReader
{
  /**
   * A one-byte scratch buffer shared by readByte and readString.
   */
  byte[] buffer = new byte[1];
  
  public InputReader() {}
  
  public int read(byte[] buffer)
  {
    return readRange(buffer, 0, buffer.length);
  }
  
  public int readFrom(byte[] buffer, int offset)
  {
    return readRange(buffer, offset, buffer.length - offset);
  }
  
  protected abstract int read(byte[] data, int offset, int count)
    throws SdkIoException, EndOfFileException;
  
  public abstract void close();
  
  public byte[] readBytes(int n)
  {
    // An n of 0 returns an empty array without reading; a negative n throws
    // NegativeArraySizeException.
    byte[] subarray = new byte[n];
    readFully(subarray);
    return subarray;
  }
  
  public int readRange(byte[] buffer, int offset, int count)
  {
    try
    {
      int n = read(buffer, offset, count);
      if (n == 0) {
        throw new EndOfFileException();
      }
      return n;
    }
    catch (Throwable x)
    {
      // rethrow is declared to return only so that this line can end the method with throw.
      throw rethrow(x);
    }
  }
  
  public long readLong(int length)
  {
    return NumberCodec.unpackBigEndian(readBytes(length));
  }
  
  public void readFully(byte[] buffer)
  {
    int offset = 0;
    // Each pass advances by what one chunk read returned. An end of stream partway through leaves
    // the buffer partly filled and throws.
    while (offset < buffer.length) {
      offset += readFrom(buffer, offset);
    }
  }
  
  public byte[] readAll()
  {
    // Collects 500-byte chunks until readRange signals end of stream, then returns everything
    // gathered.
    ByteArrayOutputStream out = new ByteArrayOutputStream();byte[] buffer = new byte[500];
    int count = 0;
    boolean eof = false;
    while (!eof)
    {
      try
      {
        // readRange throws EndOfFileException undeclared; this lets the catch below compile
        if (false) {
          throw (EndOfFileException)null;
        }
        count = read(buffer);
      }
      catch (EndOfFileException e)
      {
        eof = true;
      }
      if (!eof) {
        out.write(buffer, 0, count);
      }
    }
    byte[] result = out.toByteArray();
    try
    {
      out.close();
    }
    catch (IOException e) {}
    return result;
  }
  
  public byte readByte()
  {
    readFully(buffer);
    return buffer[0];
  }
  
  public void skipAll()
  {
    try
    {
      // readRange throws EndOfFileException undeclared; this lets the catch below compile
      if (false) {
        throw (EndOfFileException)null;
      }
      while (true) {
        readByte();
      }
    }
    catch (EndOfFileException e) {}
  }
  
  public String readString()
  {
    StringBuffer buffer = new StringBuffer();
    for (;;)
    {
      readFully(this.buffer);
      // A zero byte ends the string and is consumed but not included; each other byte becomes one
      // char.
      if (this.buffer[0] == 0) {
        break;
      }
      buffer.append((char)this.buffer[0]);
    }
    return buffer.toString();
  }
  
  private static <T extends Throwable> RuntimeException rethrow(Throwable x)
    throws T
  {
    // The cast to T is erased, and T is inferred as an unchecked type at the call site, so checked
    // exceptions escape without a throws clause.
    throw (T)x;
  }
}

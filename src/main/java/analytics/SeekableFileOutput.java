/*
 * Adapts a FileOutputStream to SeekableOutputStream. Reading and setting the position go through
 * the stream's FileChannel; writing, flushing and closing pass straight through to the stream.
 */
package analytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SeekableFileOutput extends SeekableOutputStream
{
  private FileOutputStream stream;

  /**
   * Opening with this FileOutputStream constructor truncates an existing file. Any failure to open
   * is rethrown as an unchecked StorageException with code 10 and the file's URI.
   */
  public SeekableFileOutput(File file)
  {
    try {
      this.stream = new FileOutputStream(file);
    } catch (Exception e) {
      throw new StorageException(10, new StringBuilder().append("Can't open FileOuputStream").append(file.toURI()).toString(), e);
    }
  }

  @Override
  public long getPosition()
    throws IOException
  {
    return this.stream.getChannel().position();
  }

  @Override
  public void setPosition(long position)
    throws IOException
  {
    this.stream.getChannel().position(position);
  }

  @Override
  public void close()
    throws IOException
  {
    this.stream.close();
  }

  @Override
  public void flush()
    throws IOException
  {
    this.stream.flush();
  }

  @Override
  public void write(int b)
    throws IOException
  {
    this.stream.write(b);
  }

  @Override
  public void write(byte[] b)
    throws IOException
  {
    this.stream.write(b);
  }

  @Override
  public void write(byte[] b, int off, int len)
    throws IOException
  {
    this.stream.write(b, off, len);
  }
}

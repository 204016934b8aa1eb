/*
 * Adapts any InputStream to SeekableInputStream by passing every read, mark, reset, skip and close
 * call through to it. Reading or setting the position works only when the wrapped stream is a
 * FileInputStream, through its FileChannel; otherwise both throw IOException. Each constructor
 * turns an open failure into a StorageException with code 10.
 */
package analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A SeekableInputStream that wraps an InputStream; the position can only be read and set
 * when it is a FileInputStream.
 */
public class SeekableFileStream extends SeekableInputStream {

  private InputStream mIS;

  public SeekableFileStream(File file) {
    try {
      mIS = new FileInputStream(file);
    } catch (Exception e) {
      throw new StorageException(10,
          "Can't open FileInputStream" + file.toURI(), e);
    }
  }

  public SeekableFileStream(InputStream inputStream) {
    // Null is rejected here, so later calls cannot fail on a missing stream.
    if (inputStream == null) {
      throw new StorageException(10, "Can't open FileInputStream");
    }
    mIS = inputStream;
  }

  public SeekableFileStream(String fileName) {
    try {
      mIS = new FileInputStream(fileName);
    } catch (Exception e) {
      throw new StorageException(10,
          "Can't open FileInputStream" + fileName, e);
    }
  }

  @Override
  public long position2() throws IOException {
    if (mIS instanceof FileInputStream) {
      // A FileInputStream and its channel share one position, so this value reflects every byte
      // read so far.
      return ((FileInputStream) mIS).getChannel().position();
    }
    throw new IOException("Unsupported reference: getPosition");
  }

  @Override
  public void seek(long position) throws IOException {
    // Moving the channel's position moves where the next read() starts, because the stream reads
    // through that same position.
    if (mIS instanceof FileInputStream) {
      ((FileInputStream) mIS).getChannel().position(position);
    } else {
      throw new IOException("Unsupported reference: setPosition");
    }
  }

  @Override
  public int available() throws IOException {
    return mIS.available();
  }

  @Override
  public void close() throws IOException {
    // Closes the wrapped stream, including one the caller passed in.
    mIS.close();
  }

  @Override
  public void mark(int readLimit) {
    mIS.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return mIS.markSupported();
  }

  @Override
  public int read() throws IOException {
    return mIS.read();
  }

  @Override
  public int read(byte[] b) throws IOException {
    return mIS.read(b);
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    return mIS.read(b, off, len);
  }

  @Override
  public void reset() throws IOException {
    mIS.reset();
  }

  @Override
  public long skip(long n) throws IOException {
    return mIS.skip(n);
  }
}

/*
 * Gives native code file access by path: static helpers test, size, create, remove and rename
 * paths, and an instance opens one file in one of four modes. It then reads, writes, seeks and
 * truncates through the NIO channels of the streams it opened. Until open() succeeds, the instance
 * methods have no streams and return 0 or true, or do nothing. Read and write errors are recorded
 * in errorOccurred, not thrown.
 */
package com.jalnetec.pal.android.ndk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class JPalFile {

  /** Default mode */
  public static final int FILE_READ_WRITE   = 0x00000000;
  /** Open for appending, will create if not exists */
  public static final int FILE_APPEND       = 0x00000001;
  /** Read only, the file must exist */
  public static final int FILE_READ          = 0x00000002;
  /** Will truncate the file to zero length,
   * will create if not exists */
  public static final int FILE_CREATE       = 0x00000003;

  private File file;
  private FileInputStream inputStream;
  private FileOutputStream outputStream;
  private RandomAccessFile randomAccessFile;
  private boolean opened;
  /**
   * Set by a failed read or write and never cleared.
   */
  private boolean errorOccurred;

  public JPalFile(String path_) {
    this.file = new File(path_);
  }

  /**
   * Returns true whenever anything already exists at the path, directory or not; otherwise creates
   * only the last path element.
   */
  public static boolean createDirectory(String path_) { 
    File file_ = new File(path_);
    if (!file_.exists()) return file_.mkdir();
    return true;
  }

  public static boolean createDirectoryEx(String path_) {
    File file_ = new File(path_);
    // mkdirs also creates any missing parent directories.
    if (!file_.exists()) return file_.mkdirs();
    return true;
  }

  public static boolean exists(String path_) {
    File file_ = new File(path_);
    return file_.exists();
  }

  public static long getSize(String path_) {
    long length_ = 0; 
    File file_ = new File(path_);
    // A missing path reports 0, the same as an empty file.
    if (file_.exists()) length_ = file_.length();
    return length_;
  }

  public static boolean isDirectory(String path_) {
    File file_ = new File(path_);
    return file_.isDirectory();
  }

  public static boolean remove(String path_) {
    File file_ = new File(path_);
    boolean status_ = false;
    if (file_.exists()) status_ = file_.delete();
    return status_;
  }

  public static boolean rename(String fromPath_,
                               String toPath_) {
    File file_ = new File(fromPath_);
    boolean status_ = false;
    if (file_.exists()) status_ = file_.renameTo(new File(toPath_));
    return status_;
  }

  /**
   * Closes input, output, then the RandomAccessFile; an IOException from a stream is rethrown with
   * a longer message and skips the closes after it, and file is cleared at the end.
   */
  public void close() throws IOException {
    if (this.inputStream != null) {
      try {
        this.inputStream.close();
      } catch(IOException e) {
        throw new IOException("Exception is thrown in JPalFile.close() API " + e.getMessage());
      }
    }
    if (this.outputStream != null) {
      try {
        this.outputStream.close();
      } catch(IOException e) {
        throw new IOException("Exception is thrown in JPalFile.close() API " + e.getMessage());
      }
    }
    if (this.randomAccessFile != null) this.randomAccessFile.close();
    this.file = null; 
  }

  public void create() throws IOException {
    file.createNewFile();
  }

  public boolean flush() {
    boolean success = true;
    if (this.outputStream != null) {
      try {
        this.outputStream.flush();
      } catch (IOException e) {
        success = false;
      }
    }
    return success;
  }

  public long getPosition() throws IOException {
    // The input stream is asked first; with a shared descriptor both channels report the same
    // offset.
    if (this.inputStream != null) return this.inputStream.getChannel().position();
    else if (this.outputStream != null) return this.outputStream.getChannel().position();
    return 0;
  }

  public boolean isErrorOccured() {
    return this.errorOccurred; 
  }

  public boolean isOpened() {
    return this.opened;
  }

  public int open(int flag) throws IOException {
    int status = 0;
    try {
      switch(flag) {
        case JPalFile.FILE_READ_WRITE:
          // A missing file gives status 1 and opens nothing.
          if (file.exists()) {
            // The length is set to zero here, so opening an existing file truncates it to zero length.
            this.randomAccessFile = new RandomAccessFile(file, "rw");
            this.randomAccessFile.setLength(0);
            // Both streams wrap the RandomAccessFile's descriptor, so reads, writes and
            // setPosition all move one shared file offset.
            this.outputStream = new FileOutputStream(this.randomAccessFile.getFD());
            this.inputStream = new FileInputStream(this.randomAccessFile.getFD());
          } else {
            status = 1; 
          }
          break;
        case JPalFile.FILE_APPEND:
          // createNewFile does nothing when the file exists, so append works on new and existing
          // files; seeking to the length makes the first write land at the end.
          this.create();
          this.randomAccessFile = new RandomAccessFile(file, "rw");
          this.randomAccessFile.seek(this.randomAccessFile.length());
          this.outputStream = new FileOutputStream(this.randomAccessFile.getFD());
          this.inputStream = new FileInputStream(this.randomAccessFile.getFD());
          break;
        case JPalFile.FILE_READ:
          if (file.exists()) this.inputStream = new FileInputStream(file);
          else status = 1;
          break;
        case JPalFile.FILE_CREATE:
          // An existing file is deleted and recreated, leaving it empty; the streams then share
          // one descriptor as in FILE_READ_WRITE.
          if (!file.exists()) this.create();
          else {
            file.delete();
            this.create();
          }
          this.randomAccessFile = new RandomAccessFile(file, "rw");
          this.outputStream = new FileOutputStream(this.randomAccessFile.getFD());
          this.inputStream = new FileInputStream(this.randomAccessFile.getFD());
          break;
      }
    } catch (Exception e) {
      // Any exception from the mode branches is rethrown as an IOException naming the file.
      throw new IOException("Can't open file to " + this.file.getName() + 
                          " due to " + e.getMessage());
    }
    // opened is true only for status 0; status 1 means the mode required an existing file and none
    // was found.
    if (status == 0) this.opened = true;
    else this.opened = false;
    return status;
  }

  public int read(byte[] msg){
    int numberOfBytesRead = 0;
    if (this.inputStream != null) {
      try {
        ByteBuffer.allocateDirect(msg.length);
        ByteBuffer buffer = ByteBuffer.wrap(msg);
        // Reads up to msg.length bytes straight into msg; FileChannel.read returns -1 at end of
        // file, and that is passed back unchanged.
        numberOfBytesRead = this.inputStream.getChannel().read(buffer);
        buffer.array();
      } catch (IOException e) {
        numberOfBytesRead = 0;
        this.errorOccurred = true;
      }
    }
    return numberOfBytesRead;
  }

  public void setPosition(long position) throws IOException {
    if (this.inputStream != null) this.inputStream.getChannel().position(position);
    if (this.outputStream != null) this.outputStream.getChannel().position(position);
  }

  public boolean truncate(long size) {
    boolean success = true;
    if (this.inputStream != null) {
      // The output channel is preferred because a FileInputStream channel is read-only; in
      // FILE_READ mode the input channel's truncate throws and false is returned.
      try {
        (this.outputStream != null ? this.outputStream.getChannel()
            : this.inputStream.getChannel()).truncate(size);
      } catch (Exception e) {
        success = false;
      }
    }
    return success;
  }

  public int write(byte[] msg) {
    int numberOfBytesWritten = 0;
    if (this.outputStream != null) {
      try {
        ByteBuffer.allocateDirect(msg.length);
        ByteBuffer buffer = ByteBuffer.wrap(msg);
        // Returns the number of bytes the channel accepted, or 0 with errorOccurred set on
        // IOException.
        numberOfBytesWritten = this.outputStream.getChannel().write(buffer);
      } catch (IOException e) {
        numberOfBytesWritten = 0;
        this.errorOccurred = true;
      }
    }
    return numberOfBytesWritten;
  }

}

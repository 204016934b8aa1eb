/*
 * Helpers for local files: creating directories, measuring a file or tree, pruning a directory
 * oldest-first until it fits a size limit, and reading or writing whole files as text.
 * deleteOldFiles relies on the recursive getFileSize and re-measures after each deletion. I/O
 * failures come back as RuntimeException, and close swallows its own IOException.
 */
package com.evridor.search.ui.internal.utils;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.http.util.EncodingUtils;

public final class FileUtils {

  public final static String UTF8 = "UTF-8";

  public final static String ENTER = "\n";

  public static File getSDCardDirectory() {
    return Environment.getExternalStorageDirectory();
  }

  public static void makeDir(String path) {
    File file = new File(path);
    if (!file.exists()) {
      file.mkdirs();
    }
  }

  /**
   * Sums the lengths of all files below f; a null or missing f gives 0, and a directory whose
   * listing fails counts as 0.
   */
  public static long getFileSize(File f) {
    long size = 0;
    if (f != null && f.exists()) {
      if (f.isDirectory()) {
        File[] files = f.listFiles();
        if (files != null) {
          for (File file : files) {
            size += getFileSize(file);
          }
        }
      } else {
        size = f.length();
      }
    }
    return size;
  }

  public static void deleteOldFiles(File f, long sizeInBytes) {
    if (f != null && f.exists()) {
      // Each pass removes one direct child and then re-measures; for example, with a limit of 100
      // and children of 60 and 50 bytes, the oldest goes and the loop ends once the total is under
      // 100.
      while (getFileSize(f) >= sizeInBytes) {
        /**
         * get oldest file in directory
         */
        long oldestTime = 0;
        File fileDelete = null;
        File[] files = f.listFiles();
        for (File file : files) {

          long lastModifyFile = file.lastModified();
          // The null check takes the first entry, then any entry with an older lastModified
          // replaces it.
          if (fileDelete == null || oldestTime > lastModifyFile) {
            fileDelete = file;
            oldestTime = lastModifyFile;
          }
        }
        /**
         * delete oldest file
         */
        if (fileDelete == null || !fileDelete.delete()) {
          // Stops when there is nothing to delete or delete returns false, such as for a non-empty
          // subdirectory, since the size would otherwise never shrink and the loop would not end.
          break;
        }
      }
    }
  }

  public static String readFile(String filePath, String encode) {
    FileInputStream fileInputStream = null;

    try {
      fileInputStream = new FileInputStream(filePath);
      // The buffer size comes from available() and is filled by a single read.
      byte[] bytesData = new byte[fileInputStream.available()];
      fileInputStream.read(bytesData);
      return EncodingUtils.getString(bytesData, encode);
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      close(fileInputStream);
    }
  }

  public static void saveDataToFile(File file, String value) {
    saveDataToFile(file, value, false);
  }

  public static void saveDataToFile(File file, String value, boolean append) {
    String result = EncodingUtils.getString((value).getBytes(), UTF8);
    FileOutputStream fileOutputStream = null;
    OutputStreamWriter outputStreamWriter = null;
    try {
      if (!file.exists()) {
        file.createNewFile();
      }
      fileOutputStream = new FileOutputStream(file, append);
      outputStreamWriter = new OutputStreamWriter(fileOutputStream);
      outputStreamWriter.append(result);
      outputStreamWriter.flush();
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      close(fileOutputStream);
      close(outputStreamWriter);
    }
  }

  public static void close(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignore) {
      }
    }
  }
}

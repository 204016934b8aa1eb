package com.evridor.search.ui.internal.utils.image;

import android.content.Context;

import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.io.File;

/**
 * Keeps downloaded images on disk, one file per URL, inside the app's private directory.
 */
public class FileCache {

  private static final String CACHE_DIR_STRING = "SUK-ImageCache";

  private static final long CACHE_SIZE = 50 * 1024 * 1024; // 50 MB

  /**
   * Static, so each new FileCache points every instance at the directory from the latest context.
   */
  private static File cacheDir;

  public FileCache(Context context) {
    // Find the dir to save cached images, in the application's data
    // directory to minimize code of accessing sdcard
    cacheDir = context.getDir(CACHE_DIR_STRING, Context.MODE_PRIVATE);
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }

    // Delete old files if storage size exceed capacity
    FileUtils.deleteOldFiles(cacheDir, CACHE_SIZE);
  }

  public void clear() {
    File[] files = cacheDir.listFiles();
    // listFiles returns null when the directory is missing or unreadable.
    if (files == null) {
      return;
    }
    for (File f : files) {
      f.delete();
    }
  }

  public File getFile(String url) {
    // Named by the URL's hash alone, so every rounding option of one URL shares a file.
    String filename = StringUtils.MD5(url);
    return new File(cacheDir, filename);
  }
}

/*
 * Loads bitmaps for image views from a URL, trying a memory LRU cache, then a disk file, then an
 * HTTP download, and can round chosen corners. loadImage checks the memory cache on the calling
 * thread; on a miss it starts a PhotosLoader AsyncTask and puts a DownloadedDrawable on the view
 * that weakly points at that task, so a later request on the same view can find it and cancel it.
 * The task reads or downloads the file through getBitmap in the background. onPostExecute stores
 * the result in memory and hands it to the listener only if the view still carries that task's
 * marker or no view is known. One shared instance owns both caches.
 */
package com.evridor.search.ui.internal.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class ImageLoader {
  static final String TAG;
  private static ImageLoader instance;
  private FileCache fileCache;
  /**
   * Hides the view when loading failed (null bitmap) and shows it otherwise.
   */
  private OnImageDownloadedListener defaultImageDownloadListener = new OnImageDownloadedListener() {
    @Override
    public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
      if (imageView != null) {
        imageView.setVisibility((bitmap == null) ? View.GONE : View.VISIBLE);
        imageView.setImageBitmap(bitmap);
      }
    }
  };

  static {
    TAG = ImageLoader.class.getSimpleName();
  }

  MemoryCache memoryCache;

  private ImageLoader(Context context) {
    memoryCache = new MemoryCache();
    fileCache = new FileCache(context.getApplicationContext());
  }

  /**
   * Returns true when a new load should start: the view has no pending task, or the pending task
   * is for a different id, in which case it is cancelled. Returns false when the same id is
   * already loading, so no duplicate task is started.
   */
  private static boolean cancelDownload(String url, ImageView imageView) {
    PhotosLoader photosLoaderTask = getPhotosLoaderTask(imageView);
    if (photosLoaderTask != null) {
      String bitmapUrl = photosLoaderTask.config.getMemoryCacheId();
      if (bitmapUrl == null || !bitmapUrl.equals(url)) {
        photosLoaderTask.cancel(true);
      } else {

        return false;
      }
    }
    return true;
  }

  /**
   * Decodes in two passes: the first reads only the bounds, the second decodes pixels with a
   * sample size. Any exception is logged and yields null.
   */
  private Bitmap decodeFile(File f) {
    FileInputStream fis = null;
    FileInputStream scaleDown = null;
    try {
      // decode image size
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      scaleDown = new FileInputStream(f);
      BitmapFactory.decodeStream(scaleDown, null, o);
      // This holds the image's full height, not a target.
      int REQUIRED_HEIGHT = o.outHeight;

      // Sample size is the height over 200, rounded up to an even number.

      BitmapFactory.Options opt = new BitmapFactory.Options();
      opt.inPreferredConfig = Bitmap.Config.ARGB_4444;
      opt.inPurgeable = true;
      opt.inInputShareable = true;

      // Example: height 700 gives 3, which is bumped to 4; height 900 gives 4 and stays. Below 200
      // the value is 0, which the decoder treats as 1.
      opt.inSampleSize = REQUIRED_HEIGHT / 200;

      if ((opt.inSampleSize % 2) != 0) {
        opt.inSampleSize++;
      }

      // A fresh stream is needed because the bounds pass has already consumed the first one.
      fis = new FileInputStream(f);

      return BitmapFactory.decodeStream(fis, null, opt);

    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
      return null;
    } finally {
      FileUtils.close(scaleDown);
      FileUtils.close(fis);
    }
  }

  /**
   * Runs on the task's background thread. The disk file is keyed only by the URL, so all rounding
   * variants share it. Returns null on a non-200 status or any exception, including errors that
   * copyStream rethrows.
   */
  final Bitmap getBitmap(Config config) {
    File f = fileCache.getFile(config.url);

    // try find in file cache first
    Bitmap b = null;
    if (f.exists()) {
      b = decodeFile(f);
      if (b != null) {
        return b;
      }
    }

    // If not, let's download from internet
    InputStream is = null;
    OutputStream os = null;
    AndroidHttpClient httpClient = AndroidHttpClient.newInstance("Android");
    HttpGet httpGet = new HttpGet(config.url);
    try {
      f.createNewFile();
      HttpResponse response = httpClient.execute(httpGet);
      int statusCode = response.getStatusLine().getStatusCode();
      if (statusCode != HttpStatus.SC_OK) {
        Log.w(TAG, "Error " + statusCode + " while retrieving bitmap from " + config.url);
        return null;
      }

      HttpEntity entity = response.getEntity();
      is = entity.getContent();
      os = new FileOutputStream(f);

      copyStream(is, os);
      // Closed here so every byte reaches the file before decodeFile reopens it; the close in
      // finally then repeats on an already closed stream.
      os.close();
      b = decodeFile(f);
    } catch (Exception ex) {
      Log.e(TAG, ex.getClass().getSimpleName() + ": " + ex.getMessage());
      return null;
    } finally {
      FileUtils.close(is);
      FileUtils.close(os);
      if (httpClient != null) {
        httpClient.close();
      }
    }

    return b;
  }

  /**
   * The task is held weakly by the marker, so this returns null if the view shows any other
   * drawable or the task has been collected.
   */
  static PhotosLoader getPhotosLoaderTask(ImageView imageView) {
    if (imageView != null) {
      Drawable drawable = imageView.getDrawable();
      if (drawable instanceof DownloadedDrawable) {
        DownloadedDrawable downloadedDrawable = (DownloadedDrawable) drawable;
        return downloadedDrawable.getPhotosLoaderTask();
      }
    }
    return null;
  }

  /**
   * Lazily creates the single instance; only the first caller's context is used, and the
   * constructor keeps its application context.
   */
  public static synchronized ImageLoader instance(Context context) {
    if (instance == null) {
      instance = new ImageLoader(context);
    }
    return instance;
  }

  public void clearCache() {
    memoryCache.clear();
    fileCache.clear();
  }

  public void clearDiskCache() {
    fileCache.clear();
  }

  public void clearMemoryCache() {
    memoryCache.clear();
  }

  /**
   * Copies in 1 KB chunks until read returns -1; checked I/O errors are rethrown unchecked.
   */
  void copyStream(InputStream is, OutputStream os) {
    final int buffer_size = 1024;
    try {
      byte[] bytes = new byte[buffer_size];
      while (true) {
        int count = is.read(bytes, 0, buffer_size);
        if (count == -1) {
          break;
        }
        os.write(bytes, 0, count);
      }
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }

  }

  public void loadImage(Config config) {
    loadImage(config, defaultImageDownloadListener);
  }

  public void loadImage(Config config, OnImageDownloadedListener listener) {
    ImageView imageView = config.getImageView();

    // A null URL does nothing; the listener is not called.
    if (config.url == null) {
      return;
    }

    boolean doDownload = cancelDownload(config.getMemoryCacheId(), imageView);
    // The view is cleared only when a new load starts, so a request for the image already loading
    // leaves the view as it is.
    if (imageView != null && doDownload) {
      imageView.setImageBitmap(null);
      imageView.setBackgroundDrawable(null);
      imageView.setImageDrawable(null);
    }
    // A memory hit is delivered at once on the calling thread, even when a matching task is still
    // pending.
    Bitmap bitmap = memoryCache.get(config.getMemoryCacheId());

    if (bitmap != null) {
      listener.onImageDownloaded(config.getImageView(), bitmap);
    } else {
      // On a miss with the same id already loading, nothing new starts; the pending task will
      // deliver.
      if (doDownload) {
        PhotosLoader task = new PhotosLoader(config, listener);
        DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
        if (imageView != null) {
          // The marker must be on the view before execute so onPostExecute can match this task
          // against it.
          imageView.setImageDrawable(downloadedDrawable);
        }
        task.execute();
      }
    }
  }

  /**
   * Loads the image and reports the outcome with the URL: onSuccess with the bitmap, onError when
   * nothing could be loaded.
   */
  public void loadImage(final Config config, final Callback callback) {
    loadImage(config, new OnImageDownloadedListener() {
      @Override
      public void onImageDownloaded(ImageView imageView, Bitmap bitmap) {
        if (bitmap != null) {
          callback.onSuccess(config.url, imageView, bitmap);
        } else {
          callback.onError(config.url, imageView);
        }
      }
    });
  }

  public interface Callback {
    public void onSuccess(String url, View view, Bitmap bitmap);

    public void onError(String url, View view);
  }

  public static class Config {

    /**
     * Weak so a pending load does not keep the view alive; stays null when no view is given.
     */
    public WeakReference imageView;
    public int roundPx = 15;
    public boolean roundLeft = false;
    public boolean roundRight = false;
    public boolean roundBottomLeft = false;
    public boolean roundBottomRight = false;
    public boolean reload = false;
    public String url;

    public Config(String url, ImageView imageView) {
      super();
      this.url = url;
      setImageView(imageView);
    }

    public Config(String url, ImageView imageView, int roundPx, boolean roundLeft,
        boolean roundRight, boolean roundBottomLeft, boolean roundBottomRight) {
      super();
      setImageView(imageView);

      this.url = url;
      this.roundPx = roundPx;
      this.roundLeft = roundLeft;
      this.roundRight = roundRight;
      this.roundBottomLeft = roundBottomLeft;
      this.roundBottomRight = roundBottomRight;
    }

    public ImageView getImageView() {
      return imageView == null ? null : (ImageView) imageView.get();
    }

    String getMemoryCacheId() {
      // Example: url "a" with default options gives "afalsefalsefalsefalse15", so each corner
      // setting of one URL gets its own memory entry.
      return url + roundLeft + roundRight + roundBottomLeft + roundBottomRight + roundPx;
    }

    void setImageView(ImageView imageView) {
      if (imageView != null) {
        this.imageView = new WeakReference(imageView);
      }
    }
  }

  /**
   * Placeholder drawable that links a view to its pending task without keeping the task alive.
   */
  static class DownloadedDrawable extends ColorDrawable {
    private final WeakReference photosLoaderTaskReference;

    public DownloadedDrawable(PhotosLoader photosLoaderTask) {
      photosLoaderTaskReference = new WeakReference(photosLoaderTask);
    }

    public PhotosLoader getPhotosLoaderTask() {
      return (PhotosLoader) photosLoaderTaskReference.get();
    }
  }

  class MemoryCache {
    private LruCache<String, Bitmap> cache;

    public MemoryCache() {
      super();

      // Heap limit in kilobytes; a tenth of it becomes the budget, e.g. a 64 MB heap gives 65536
      // KB and a 6553 KB cache.
      int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

      int cacheSize = maxMemory / 10;
      cache = new LruCache<String, Bitmap>(cacheSize) {

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
          // The cache size will be measured in kilobytes rather than
          // number of items.
          return bitmap.getByteCount() / 1024;
        }

      };
    }

    public void clear() {
      cache.evictAll();
    }

    /**
     * A recycled bitmap is evicted and reported as a miss.
     */
    public Bitmap get(String id) {
      Bitmap b = cache.get(id);
      if (b != null && b.isRecycled()) {
        cache.remove(id);
        b = null;
      }
      return b;
    }

    public void put(String id, Bitmap bitmap) {
      // Unusable results remove the id instead of being stored, so a failed load clears any old
      // entry.
      if (bitmap == null || bitmap.isRecycled() || bitmap.getByteCount() <= 0) {
        remove(id);
      } else {
        cache.put(id, bitmap);
      }
    }

    public void remove(String id) {
      cache.remove(id);
    }
  }

  public interface OnImageDownloadedListener {
    public void onImageDownloaded(ImageView imageView, Bitmap bitmap);
  }

  class PhotosLoader extends AsyncTask<Void, Void, Bitmap> {
    Config config;
    OnImageDownloadedListener mOnImageDownloadedListener;

    PhotosLoader(Config config, OnImageDownloadedListener listener) {
      super();
      this.config = config;
      this.mOnImageDownloadedListener = listener;
    }

    // Do download image in background task
    @Override
    protected Bitmap doInBackground(Void... params) {
      Bitmap bitmap = null;
      try {
        bitmap = memoryCache.get(config.getMemoryCacheId());
        // On a miss the bitmap comes from disk or network and the old entry for the id is dropped;
        // onPostExecute stores the new one.
        if (bitmap == null || bitmap.isRecycled()) {
          bitmap = getBitmap(config);
          memoryCache.remove(config.getMemoryCacheId());
        }

        // Rounding runs after loading, so the memory cache holds the rounded bitmap under an id
        // that includes the rounding options.
        if (config.roundLeft || config.roundRight || config.roundBottomLeft || config.roundBottomRight) {
          bitmap = ImageUtils.getRoundedBitmap(bitmap, config.roundPx, config.roundLeft,
              config.roundRight, config.roundBottomLeft, config.roundBottomRight);
        }
      } catch (OutOfMemoryError e) {
        // On memory exhaustion the whole memory cache is emptied and whatever was loaded so far,
        // possibly null, is returned.
        memoryCache.clear();
        Log.e(ImageLoader.TAG, e.getMessage());
      }

      return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap b) {
      // The result is cached even when the task was cancelled; only delivery to the listener gets
      // null.
      memoryCache.put(config.getMemoryCacheId(), b);
      if (isCancelled()) {
        b = null;
      }
      ImageView imageView = config.getImageView();
      PhotosLoader photosLoaderTask = ImageLoader.getPhotosLoaderTask(imageView);
      // Delivers only if the view still carries this task's marker, so a view reused for another
      // URL never gets a stale image; with no view, the listener still gets null as the view.
      if (mOnImageDownloadedListener != null && (this == photosLoaderTask || imageView == null)) {
        mOnImageDownloadedListener.onImageDownloaded(imageView, b);
      }
    }
  }
}

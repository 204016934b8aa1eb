/*
 * Lazily created shared instance that queues runnables, either immediately or after a delay, on a
 * Handler bound to the main Looper, so they run on the main thread.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
  static MainThreadPoster instance;
  Handler handler = new Handler(Looper.getMainLooper());
  
  protected  MainThreadPoster() {

  }
  
  public static MainThreadPoster getInstance() {
    if (instance == null) {
      instance = new MainThreadPoster();
    }
    return instance;
  }
  
  public void post(Runnable r) {
    handler.post(r);
  }
  public void postDelayed(Runnable r, long delay) {
    handler.postDelayed(r, delay);
  }
}

/*
 * Runs an Android Looper on its own thread and exposes a Handler for posting work to it. run
 * publishes the looper and handler under the lock. destroy sets the destroyed flag and quits the
 * looper under the same lock, so a destroy made before the loop starts makes run return without
 * looping.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread
{
    private final Object lock = new Object();
    private boolean destroyed;
    private volatile Looper looper;
    public volatile Handler handler;

    public LooperThread()
    {
        setUncaughtExceptionHandler(new UncaughtHandler(this));
    }

    public void post(Runnable action)
    {
        // The handler is read once into a local. A concurrent destroy can set the field to null
        // between the check and the call, and the local avoids a NullPointerException. Work posted
        // before run or after destroy is dropped.
        Handler h = handler;
        if (h != null)
        {
            h.post(action);
        }
    }

    public void destroy()
    {
        synchronized (lock)
        {
            destroyed = true;
            if (looper != null)
            {
                looper.quit();
                looper = null;
            }
            handler = null;
        }
    }

    @Override
    public void run()
    {
        Looper.prepare();

        synchronized (lock)
        {
            if (destroyed)
            {
                return;
            }
            looper = Looper.myLooper();
            // This runs on the looper thread after prepare, so the handler binds to this thread's
            // looper.
            handler = new LooperHandler(this);
        }

        Looper.loop();
    }
}

package analytics;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread
{
    private Looper looper;
    public Handler handler;

    public LooperThread()
    {
        setUncaughtExceptionHandler(new UncaughtHandler(this));
    }

    /**
     * Before run() has created the handler, or after destroy, the action is silently dropped.
     */
    public void post(Runnable action)
    {
        if (handler != null)
        {
            handler.post(action);
        }
    }

    /**
     * Quits the loop and clears the handler, so later posts are dropped.
     */
    public void destroy()
    {
        if (looper != null)
        {
            looper.quit();
            looper = null;
        }
        handler = null;
    }

    @Override
    public void run()
    {
        Looper.prepare();

        looper = Looper.myLooper();
        // The handler is bound to this thread's looper and must be created after prepare().
        handler = new LooperHandler(this);

        Looper.loop();
    }
}

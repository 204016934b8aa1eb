/*
 * Handler bound to the looper of the thread that creates it; it ignores plain messages and runs
 * posted Runnables.
 */
package analytics;

import android.os.Handler;
import android.os.Message;

class LooperHandler extends Handler
{
    final LooperThread owner;

    LooperHandler(LooperThread looperThread)
    {
        owner = looperThread;
    }

    @Override
    public void handleMessage(Message msg)
    {
    }
}

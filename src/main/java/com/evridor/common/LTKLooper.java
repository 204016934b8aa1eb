package com.evridor.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The thread that an {@link LTKContext} delivers its callbacks on: a Looper (given to the context
 * through its builder); without one, callbacks go to the main thread.
 */
public class LTKLooper {

    private final Handler handler;

    public LTKLooper(Looper looper) {
        handler = new Handler(looper);
    }

    /** Runs the task on the looper's thread. */
    public void post(Runnable task) {
        handler.post(task);
    }
}

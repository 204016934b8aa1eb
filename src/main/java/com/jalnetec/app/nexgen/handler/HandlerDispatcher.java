/*
 * Adapts an Android Handler to RunnableScheduler, so every scheduled runnable runs on the thread
 * of that handler's Looper.
 */
package com.jalnetec.app.nexgen.handler;

import android.os.Handler;

import com.jalnetec.app.nexgen.location.RunnableScheduler;

public class HandlerDispatcher implements RunnableScheduler {

    /**
     * Must be non-null; every method calls it without checking.
     */
    private Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delay) {
        // The delay is in milliseconds, as Handler.postDelayed expects.
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void remove(Runnable runnable) {
        // removeCallbacks drops every pending post of this same runnable, not just one, and cannot
        // stop one already running.
        handler.removeCallbacks(runnable);
    }

}

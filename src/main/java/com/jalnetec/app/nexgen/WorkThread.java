/*
 * Thread that hosts a background message loop: it prepares a Looper, registers a Handler on it
 * with NavigationApp as the work handler, then blocks in Looper.loop.
 */
package com.jalnetec.app.nexgen;

import android.os.Handler;
import android.os.Looper;

import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.handler.HandlerDispatcher;
import com.evridor.billing.util.Nimlog;

class WorkThread extends Thread
{

    final NexgenApplication application;

    WorkThread(NexgenApplication nexgenapplication, String s)
    {
        super(s);
        application = nexgenapplication;
    }

    public void run()
    {
        Nimlog.i("Work Thread", "Begins");
        // prepare must come before the Handler is created, since the Handler needs this thread's
        // Looper.
        Looper.prepare();
        NavigationApp.getInstance().setWorkHandler(new HandlerDispatcher(new Handler(Looper.myLooper())));
        Looper.loop();
    }
}

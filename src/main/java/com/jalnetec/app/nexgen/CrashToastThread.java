/*
 * Shows the crash-log toast from a new background thread, which needs its own Looper before a
 * Toast can be created on it.
 */
package com.jalnetec.app.nexgen;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
    final CrashHandler crashHandler;
    final String message;

    CrashToastThread(CrashHandler crashHandler, String message) {
        this.crashHandler = crashHandler;
        this.message = message;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "Crash log saved to: " + CrashHandler.crashLogDir + message, Toast.LENGTH_LONG).show();
        // loop() blocks this thread so its message queue keeps running.
        Looper.loop();
    }
}

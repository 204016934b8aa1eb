package com.jalnetec.core;

import analytics.SdkRuntime;

/**
 * A thread whose uncaught exceptions are reported to the runtime (SdkRuntime.handleError), which
 * passes them to the session's error callbacks, instead of being lost.
 */
public class ExceptionReportingThread extends Thread {

    public ExceptionReportingThread() {
        super();
        reportUncaught();
    }

    public ExceptionReportingThread(String name) {
        super(name);
        reportUncaught();
    }

    public ExceptionReportingThread(Runnable target, String name) {
        super(target, name);
        reportUncaught();
    }

    private void reportUncaught() {
        setUncaughtExceptionHandler(new UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable error) {
                report(error);
            }
        });
    }

    /** Reports an error of this thread to the runtime, if one is running. */
    protected void report(Throwable error) {
        try {
            SdkRuntime.getInstance().handleError(error);
        } catch (RuntimeException notInitialized) {
            error.printStackTrace();
        }
    }
}

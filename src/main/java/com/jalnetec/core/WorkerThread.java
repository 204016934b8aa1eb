package com.jalnetec.core;

/**
 * Base of the long-running worker threads (such as the download thread); errors they do not catch
 * are reported like those of any {@link ExceptionReportingThread}.
 */
public abstract class WorkerThread extends ExceptionReportingThread {

    public WorkerThread(String name) {
        super(name);
    }
}

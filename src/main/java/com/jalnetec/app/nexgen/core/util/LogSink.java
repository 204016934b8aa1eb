/*
 * Defines the output target for AppLog: five levels from error down to verbose, each in a plain
 * form and in a form that also carries a Throwable.
 */
package com.jalnetec.app.nexgen.core.util;

public interface LogSink {
    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable throwable);

    void verbose(String tag, String msg);

    void verbose(String tag, String msg, Throwable throwable);
}

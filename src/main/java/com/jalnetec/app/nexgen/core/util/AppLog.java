/*
 * Static front for logging: each level, with or without a Throwable, forwards to the single
 * LogSink held in a static field. setLogger must run before any logging call, because every method
 * dereferences the field directly and throws NullPointerException while it is null. Swapping the
 * sink redirects all later messages from every caller.
 */
package com.jalnetec.app.nexgen.core.util;

public class AppLog {

    private static LogSink logger;

    public static void setLogger(LogSink aLogger) {
        AppLog.logger = aLogger;
    }

    public static void error(String tag, String msg) {
        logger.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        logger.error(tag, msg, throwable);
    }

    public static void warn(String tag, String msg) {
        logger.warn(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        logger.warn(tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        logger.info(tag, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        logger.debug(tag, msg, throwable);
    }

    public static void verbose(String tag, String msg) {
        logger.verbose(tag, msg);
    }

    public static void verbose(String tag, String msg, Throwable throwable) {
        logger.verbose(tag, msg, throwable);
    }
}

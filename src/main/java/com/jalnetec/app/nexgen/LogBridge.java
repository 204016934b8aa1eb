/*
 * Implements LogSink by passing each call to the static Logger method of the same level, so code
 * written against LogSink writes to the app's Logger. Tag and message pass through unchanged in
 * all ten overloads.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.core.util.LogSink;
import com.jalnetec.app.nexgen.devtools.Logger;

/**
 * Forwards log calls to {@link Logger}.
 */
public class LogBridge implements LogSink
{

    /**
     * Package-private, so only classes in com.jalnetec.app.nexgen can create a bridge.
     */
    LogBridge()
    {
    }

    /**
     * The error and warn overloads that take a Throwable pass it on, so its stack trace reaches
     * Logger.
     */
    @Override
    public void error(String tag, String message)
    {
        Logger.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable throwable)
    {
        Logger.error(tag, message, throwable);
    }

    @Override
    public void warn(String tag, String message)
    {
        Logger.warn(tag, message);
    }

    @Override
    public void warn(String tag, String message, Throwable throwable)
    {
        Logger.warn(tag, message, throwable);
    }

    /**
     * Info and debug forward the Throwable the same way.
     */
    @Override
    public void info(String tag, String message)
    {
        Logger.info(tag, message);
    }

    @Override
    public void info(String tag, String message, Throwable throwable)
    {
        Logger.info(tag, message, throwable);
    }

    @Override
    public void debug(String tag, String message)
    {
        Logger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable throwable)
    {
       Logger.debug(tag, message, throwable);
    }

    @Override
    public void verbose(String tag, String message)
    {
        Logger.verbose(tag, message);
    }

    /**
     * A stack trace logged at this level is lost; debug is the lowest level that keeps it.
     */
    @Override
    public void verbose(String tag, String message, Throwable throwable)
    {
        // the throwable is not passed on
        Logger.verbose(tag, message);
    }
}

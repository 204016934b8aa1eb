package com.jalnetec.app.nexgen.devtools;

import android.util.Log;

import com.jalnetec.app.nexgen.AppConstants;

/**
 * Static log front of the app: writes to android.util.Log. Errors and warnings are always written;
 * info, debug and verbose lines only when AppConstants.logging is on.
 */
public class Logger
{
    private static final String DEFAULT_TAG = "Nexgen";

    private Logger()
    {
    }

    public static void error(String tag, String msg)
    {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable throwable)
    {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    /** Short form of error(tag, msg, throwable). */
    public static void e(String tag, String msg, Throwable throwable)
    {
        error(tag, msg, throwable);
    }

    public static void warn(String tag, String msg)
    {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable throwable)
    {
        Log.w(tag, String.valueOf(msg), throwable);
    }

    public static void info(String tag, String msg)
    {
        if (AppConstants.logging)
        {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg, Throwable throwable)
    {
        if (AppConstants.logging)
        {
            Log.i(tag, String.valueOf(msg), throwable);
        }
    }

    public static void debug(String tag, String msg)
    {
        if (AppConstants.logging)
        {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg, Throwable throwable)
    {
        if (AppConstants.logging)
        {
            Log.d(tag, String.valueOf(msg), throwable);
        }
    }

    public static void verbose(String tag, String msg)
    {
        if (AppConstants.logging)
        {
            Log.v(tag, String.valueOf(msg));
        }
    }

    /** Plain log line at debug level. */
    public static void log(String tag, String msg)
    {
        debug(tag, msg);
    }

    /** Logs a caught exception with its stack trace. */
    public static void log(Throwable throwable)
    {
        logException(throwable);
    }

    public static void logException(Throwable throwable)
    {
        Log.w(DEFAULT_TAG, String.valueOf(throwable), throwable);
    }

    /** Critical milestones (e.g. startup steps): always written. */
    public static void c(String tag, String msg)
    {
        Log.i(tag, String.valueOf(msg));
    }
}

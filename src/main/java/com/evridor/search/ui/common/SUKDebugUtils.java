package com.evridor.search.ui.common;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class for hosting debugging/logging information
 */
public final class SUKDebugUtils {

    /**
     * The log tag is this prefix followed by the caller's tag in brackets, so tag "Foo" logs under
     * "[Performance][SUK][Foo]". Filtering LogCat on "Performance" therefore matches every tag
     * made here.
     */
    public static final String PerformanceLogPrefix = "[Performance][SUK]";

    /**
     * Boolean indicating if performance logging is enabled or not
     */
    public static boolean LogPerformance = true;

    /**
     * The leading and trailing spaces separate the stamp from the message and from the millisecond
     * value appended after it.
     */
    private final static SimpleDateFormat dataFormat = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss SSS ",
            Locale.getDefault());

    /**
     * Logs the given message for performance tracking. The log tag produced by this method will be
     * prefixed with the words "[Performance]". On LogCat, this makes it easy to filter for
     * performance-related log statements by typing "Performance" in the text box.
     *
     * @param tag The name of the class logging a performance statistic
     * @param message The message to print to LogCat. The message will include a date and time
     *        stamp but not the tag.
     */
    public static void logP(String tag, String message) {
        // Always appends the timestamp.
        logP(tag, message, true);
    }

    /**
     * Logs the given message for performance tracking. The log tag produced by this method will be
     * prefixed with the words "[Performance]". On LogCat, this makes it easy to filter for
     * performance-related log statements by typing "Performance" in the text box.
     *
     * @param tag The name of the class logging a performance statistic
     * @param message The message to print to LogCat.
     * @param addTimestamp Whether to append a date and time stamp to the message.
     */
    public static void logP(String tag, String message, boolean addTimestamp) {
        // LogPerformance is public and mutable. While it is false, nothing is formatted or logged.
        if (LogPerformance) {
            long time = System.currentTimeMillis();
            String msg = message;
            if (addTimestamp) {
                synchronized (dataFormat) {
                    msg += dataFormat.format(time) + "(" + time + ")";
                }
            }
            Log.i(PerformanceLogPrefix + "[" + tag + "]", msg);
        }
    }
}

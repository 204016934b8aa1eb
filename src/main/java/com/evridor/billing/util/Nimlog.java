package com.evridor.billing.util;

import android.util.Log;

/**
 * Log front of the billing library. The tag may be a string or the object that logs, whose class
 * name is then used.
 */
public class Nimlog {
    private Nimlog() {
    }

    private static String tag(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag == null ? "Nimlog" : tag.getClass().getSimpleName();
    }

    public static int d(Object tag, String message) {
        return Log.d(tag(tag), String.valueOf(message));
    }

    public static int i(Object tag, String message) {
        return Log.i(tag(tag), String.valueOf(message));
    }

    public static int e(Object tag, String message) {
        return Log.e(tag(tag), String.valueOf(message));
    }
}

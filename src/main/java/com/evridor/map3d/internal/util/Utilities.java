package com.evridor.map3d.internal.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unit conversions and time formatting used by the map's views.
 */
public class Utilities {
    private Utilities() {
    }

    /**
     * Pixels to density-independent pixels, for sizes handed to native code.
     */
    public static float px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }

    /**
     * Density-independent pixels to whole pixels, rounded.
     */
    public static int dipToPix(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Formats a Java time (ms since 1970) as a clock time, e.g. "3:05 PM".
     */
    public static String getTimeFormatByMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
        return format.format(new Date(millis));
    }
}

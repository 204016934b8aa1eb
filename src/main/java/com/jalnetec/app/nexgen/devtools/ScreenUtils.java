package com.jalnetec.app.nexgen.devtools;

import android.content.Context;

/**
 * Screen size in pixels, for the current orientation.
 */
public class ScreenUtils
{
    private ScreenUtils()
    {
    }

    public static int getScreenWidth(Context context)
    {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

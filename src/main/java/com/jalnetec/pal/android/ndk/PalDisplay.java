package com.jalnetec.pal.android.ndk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Retrieve DPI from the Android device.
 */
public class PalDisplay {
  //public members
  public static int mDPI = 240;
  //Default screen resolution in pixels
  public static int mWidth  = 480;
  public static int mHeight = 800;

  /**
   * Static, so one set of values is shared. Until this runs, readers see the 240 dpi and 480x800
   * defaults.
   */
  public static void init(Context context) {
    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    //Get device DPI
    mDPI    = dm.densityDpi;
    mWidth  = dm.widthPixels;
    mHeight = dm.heightPixels;
  }
}

package com.evridor.search.ui;

/**
 * Animation resource IDs. Load them with AnimationUtils.loadAnimation; they are not durations or
 * view IDs.
 */
public final class R$anim {
    public static final int ltk_suk_progress_wheel = 2130968584;
    public static final int ltk_suk_slide_in_from_left = 2130968585;
    public static final int ltk_suk_slide_in_from_right = 2130968586;
    public static final int ltk_suk_slide_out_from_left = 2130968587;
    public static final int ltk_suk_slide_out_from_right = 2130968588;
}

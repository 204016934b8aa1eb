/*
 * Declares a final class of int constants, one per animation name, that run one apart from
 * 2130968576 to 2130968592 in declaration order.
 */
package com.jalnetec.app.nexgen;

public final class SlideAnimRes {
    /**
     * The lineguidence and rtsheader entries take the first eight values; ltk_suk_progress_wheel,
     * at 2130968584, is the only name that is not a slide.
     */
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_down=2130968576;
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_up=2130968577;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_down=2130968578;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_up=2130968579;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_left=2130968580;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_right=2130968581;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_left=2130968582;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_right=2130968583;
    public static final int ltk_suk_progress_wheel=2130968584;
    public static final int ltk_suk_slide_in_from_left=2130968585;
    public static final int ltk_suk_slide_in_from_right=2130968586;
    public static final int ltk_suk_slide_out_from_left=2130968587;
    public static final int ltk_suk_slide_out_from_right=2130968588;
    /**
     * These four names echo the ltk_suk_ slide directions without a prefix but hold their own
     * values, so each name selects a different entry.
     */
    public static final int slide_in_left=2130968589;
    public static final int slide_in_right=2130968590;
    public static final int slide_out_left=2130968591;
    public static final int slide_out_right=2130968592;
}

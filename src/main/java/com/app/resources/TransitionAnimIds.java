/*
 * Defines int constants for transition animation resource ids, twelve fields using each value from
 * 2131034112 to 2131034123 once; the semicolon after the closing brace is an empty declaration
 * that Java allows.
 */
package com.app.resources;

/**
 * This class provides all transition animation resource ids.
 */
public final class TransitionAnimIds {

    // Animation
    public static final int com_evridor_navui_widget_flutter_in
            = 2131034114;
    /**
     * Flutter out is 2131034115, one above flutter in, while the plain fade in and fade out hold
     * the two lowest values, 2131034112 and 2131034113.
     */
    public static final int com_evridor_navui_widget_flutter_out
            = 2131034115;
    public static final int com_evridor_navui_widget_pure_fade_in
            = 2131034122;
    public static final int com_evridor_navui_widget_pure_fade_out
            = 2131034123;
    /**
     * The footer and two loading slides fill 2131034116 to 2131034121, each down variant one below
     * its up variant, and the two pure fades take the top two values.
     */
    public static final int com_evridor_navui_widget_footer_slide_up
            = 2131034117;
    public static final int com_evridor_navui_widget_footer_slide_down
            = 2131034116;
    public static final int com_evridor_navui_widget_loading_header_slide_up
            = 2131034121;
    public static final int com_evridor_navui_widget_loading_header_slide_down
            = 2131034120;
    public static final int com_evridor_navui_widget_loading_footer_slide_up
            = 2131034119;
    public static final int com_evridor_navui_widget_loading_footer_slide_down
            = 2131034118;
    public static final int com_evridor_navui_widget_fade_in
            = 2131034112;
    public static final int com_evridor_navui_widget_fade_out
            = 2131034113;
};

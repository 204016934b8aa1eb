/*
 * Defines int constants for slide animation resource ids, one field per animation and nothing
 * else; the 17 fields use each value from 2130968576 to 2130968592 once, and callers holding their
 * copied literals need recompiling after a change.
 */
package com.app.resources;

/**
 * This class provides all animation resource ids.
 */
public final class SlideAnimIds {

    //slide animations
    public static final int slide_in_left = 2130968589;
    /**
     * The four unprefixed slides hold the top four values, 2130968589 to 2130968592, in
     * declaration order.
     */
    public static final int slide_in_right = 2130968590;
    public static final int slide_out_left = 2130968591;
    public static final int slide_out_right = 2130968592;
    /**
     * The eight navigation widget slides take 2130968576 to 2130968583, the lowest in the class,
     * and are declared out of numeric order.
     */
    public static final int com_evridor_navui_widget_rtsheader_slide_out_left
            = 2130968582;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_right
            = 2130968583;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_left
            = 2130968580;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_right
            = 2130968581;
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_up
            = 2130968577;
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_down
            = 2130968576;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_up
            = 2130968579;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_down
            = 2130968578;
    /**
     * The four ltk_suk_ slides take 2130968585 to 2130968588, with each left variant one below its
     * right one, and the progress wheel takes 2130968584 just below them.
     */
    public static final int ltk_suk_slide_in_from_right
            = 2130968586;
    public static final int ltk_suk_slide_in_from_left
            = 2130968585;
    public static final int ltk_suk_slide_out_from_right
            = 2130968588;
    public static final int ltk_suk_slide_out_from_left
            = 2130968587;

    public static final int ltk_suk_progress_wheel
            = 2130968584;
}

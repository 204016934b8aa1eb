/*
 * Declares a final class of int constants, one per animation name, that run one apart from
 * 2131034112 to 2131034123 in declaration order.
 */
package com.jalnetec.app.nexgen;

public final class FadeAnimRes {
    /**
     * The names come in in/out or down/up pairs, and each pair takes two adjacent values with the
     * in or down member first.
     */
    public static final int com_evridor_navui_widget_fade_in=2131034112;
    public static final int com_evridor_navui_widget_fade_out=2131034113;
    public static final int com_evridor_navui_widget_flutter_in=2131034114;
    public static final int com_evridor_navui_widget_flutter_out=2131034115;
    public static final int com_evridor_navui_widget_footer_slide_down=2131034116;
    public static final int com_evridor_navui_widget_footer_slide_up=2131034117;
    public static final int com_evridor_navui_widget_loading_footer_slide_down=2131034118;
    public static final int com_evridor_navui_widget_loading_footer_slide_up=2131034119;
    public static final int com_evridor_navui_widget_loading_header_slide_down=2131034120;
    public static final int com_evridor_navui_widget_loading_header_slide_up=2131034121;
    public static final int com_evridor_navui_widget_pure_fade_in=2131034122;
    public static final int com_evridor_navui_widget_pure_fade_out=2131034123;
}

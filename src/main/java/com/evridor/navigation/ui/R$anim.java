package com.evridor.navigation.ui;

/**
 * Android resource ids pack the package, type and entry as 0xPPTTEEEE. For example, 2130968576 is
 * 0x7F040000: package 0x7F, type 0x04, entry 0.
 */
public final class R$anim {
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_down = 2130968576;
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_up = 2130968577;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_down = 2130968578;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_up = 2130968579;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_left = 2130968580;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_right = 2130968581;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_left = 2130968582;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_right = 2130968583;
}

package com.evridor.navigation.ui;

/**
 * Color ids use type 0x0B. For example, 2131427344 is 0x7F0B0010, entry 16. These 21 constants
 * fill entries 0x10 through 0x24 with no gaps. Each value must be unique in the resource table, or
 * one color would load in place of another.
 */
public final class R$color {
    public static final int com_evridor_navui_actionbar_button_bg_pressed = 2131427351;
    public static final int com_evridor_navui_button_bg_gray_pressed = 2131427350;
    public static final int com_evridor_navui_button_bg_pressed = 2131427349;
    public static final int com_evridor_navui_divider = 2131427344;
    public static final int com_evridor_navui_fontcolor_additioninfo_text_color = 2131427363;
    public static final int com_evridor_navui_fontcolor_black = 2131427362;
    public static final int com_evridor_navui_fontcolor_disabled = 2131427357;
    public static final int com_evridor_navui_fontcolor_footer = 2131427360;
    public static final int com_evridor_navui_fontcolor_link_pressed = 2131427359;
    public static final int com_evridor_navui_fontcolor_links = 2131427358;
    public static final int com_evridor_navui_fontcolor_look_ahead = 2131427364;
    public static final int com_evridor_navui_fontcolor_main = 2131427355;
    public static final int com_evridor_navui_fontcolor_secondary = 2131427356;
    public static final int com_evridor_navui_fontcolor_white = 2131427361;
    public static final int com_evridor_navui_maneuver_nextturn = 2131427345;
    public static final int com_evridor_navui_rtsbubble_text_color = 2131427347;
    public static final int com_evridor_navui_rtsbubble_text_selected_color = 2131427348;
    public static final int com_evridor_navui_widget_maneuver_origin = 2131427353;
    public static final int com_evridor_navui_widget_navfooter_arriving_text_color = 2131427354;
    public static final int com_evridor_navuii_widget_maneuver_destination = 2131427346;
    public static final int com_evridor_navuii_widget_maneuver_list_destination_fontcolor = 2131427352;
}

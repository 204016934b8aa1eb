package com.evridor.navigation.ui;

public final class R {
/**
 * Android resource ids pack the package, type and entry as 0xPPTTEEEE. For example, 2130968576 is
 * 0x7F040000: package 0x7F, type 0x04, entry 0.
 */
public static final class anim {
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_down = 2130968576;
    public static final int com_evridor_navui_widget_lineguidence_bottom_slide_up = 2130968577;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_down = 2130968578;
    public static final int com_evridor_navui_widget_lineguidence_top_slide_up = 2130968579;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_left = 2130968580;
    public static final int com_evridor_navui_widget_rtsheader_slide_in_right = 2130968581;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_left = 2130968582;
    public static final int com_evridor_navui_widget_rtsheader_slide_out_right = 2130968583;
}
/**
 * Values must match the compiled resource table. Static final ints are inlined into the classes
 * that use them, so a changed value takes effect only after every referencing class is recompiled.
 */
public static final class animator {
    public static final int com_evridor_navui_widget_fade_in = 2131034112;
    public static final int com_evridor_navui_widget_fade_out = 2131034113;
    public static final int com_evridor_navui_widget_flutter_in = 2131034114;
    public static final int com_evridor_navui_widget_flutter_out = 2131034115;
    public static final int com_evridor_navui_widget_footer_slide_down = 2131034116;
    public static final int com_evridor_navui_widget_footer_slide_up = 2131034117;
    public static final int com_evridor_navui_widget_loading_footer_slide_down = 2131034118;
    public static final int com_evridor_navui_widget_loading_footer_slide_up = 2131034119;
    public static final int com_evridor_navui_widget_loading_header_slide_down = 2131034120;
    public static final int com_evridor_navui_widget_loading_header_slide_up = 2131034121;
    public static final int com_evridor_navui_widget_pure_fade_in = 2131034122;
    public static final int com_evridor_navui_widget_pure_fade_out = 2131034123;
}
/**
 * Attribute ids share package 0x7F but use type 0x01. For example, 2130771986 is 0x7F010012. The
 * constants are listed by name, not by value, and the ids come from the resource build, not from
 * this order.
 */
public static final class attr {
    public static final int animSwitchIn = 2130771996;
    public static final int animSwitchOut = 2130771997;
    public static final int backContentLayout = 2130771995;
    public static final int centerLayout = 2130771993;
    public static final int content = 2130771998;
    public static final int contentLayout = 2130771994;
    public static final int expand = 2130771992;
    public static final int lg_highlightColor = 2130771988;
    public static final int lg_nonhighlightColor = 2130771989;
    public static final int ltk_nkui_allowSingleTap = 2130772002;
    public static final int ltk_nkui_drawer_handle = 2130771999;
    public static final int ltk_nkui_flingTriggerProportion = 2130772001;
    public static final int ltk_nkui_flingTriggerVelocity = 2130772000;
    public static final int ltk_nkui_indeterminate = 2130772004;
    public static final int ltk_nkui_loadingtext = 2130772003;
    public static final int mode = 2130771990;
    public static final int nextTurnColor = 2130771987;
    public static final int slidingOffset = 2130771991;
    public static final int textSize = 2130771986;
}
/**
 * Color ids use type 0x0B. For example, 2131427344 is 0x7F0B0010, entry 16. These 21 constants
 * fill entries 0x10 through 0x24 with no gaps. Each value must be unique in the resource table, or
 * one color would load in place of another.
 */
public static final class color {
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
/**
 * Holds the integer IDs of the navigation UI's dimension resources. Every value has the form
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0c and a 16-bit entry index. For example, 0x7f0c0060
 * splits into package 0x7f, type 0x0c and entry 0x0060, which is 96. The runtime reads the size
 * through these IDs with Resources calls such as getDimension or getDimensionPixelSize. So each
 * value must match the entry of the same name in the resource table packaged with the app. A
 * mismatched value makes the lookup throw Resources.NotFoundException or return a different
 * dimension.
 */
public static final class dimen
{

	/**
	 * Fields that get their value right here are compile-time constants, so Java copies the number
	 * into every class that reads them. If such a value changes, the classes that use it must be
	 * recompiled, or they keep the old ID.
	 */
	public static final int com_evridor_navui_alert_height =
			0x7f0c0060;
	public static final int com_evridor_navui_alert_marginbottom =
			0x7f0c005d;
	public static final int com_evridor_navui_alert_padding =
			0x7f0c005e;
	public static final int com_evridor_navui_alert_width =
			0x7f0c005f;
	/**
	 * This field has no initializer, so it is a blank final and is not a compile-time constant.
	 * Readers load it from this class at runtime, after the static block below has run. Java
	 * allows it exactly one assignment in that block. A missing or repeated assignment is a
	 * compile error.
	 */
	public static final int com_evridor_navui_arrivalheader_height;
	public static final int com_evridor_navui_arrivalheader_info_container_margin =
			0x7f0c00b9;
	public static final int com_evridor_navui_arrivalheader_padding =
			0x7f0c00b7;
	public static final int com_evridor_navui_background_shadow_length =
			0x7f0c00ba;
	public static final int com_evridor_navui_background_shadow_length_minus =
			0x7f0c00bb;
	/**
	 * This run of compass fields, like every other field here declared without a value, depends on
	 * the static block for its ID. When adding a field of this kind, add its assignment there as
	 * well.
	 */
	public static final int com_evridor_navui_compass_padding;
	public static final int com_evridor_navui_compass_position_marginright;
	public static final int com_evridor_navui_compass_position_margintop;
	public static final int com_evridor_navui_compass_size_height;
	public static final int com_evridor_navui_compass_size_width;
	public static final int com_evridor_navui_currentroad_height =
			0x7f0c0097;
	public static final int com_evridor_navui_currentroad_marginbottom;
	public static final int com_evridor_navui_currentroad_padding =
			0x7f0c0098;
	public static final int com_evridor_navui_currentroad_width =
			0x7f0c0096;
	public static final int com_evridor_navui_detour_retry_height_padding =
			0x7f0c00a0;
	public static final int com_evridor_navui_detour_retry_marginbottom;
	public static final int com_evridor_navui_detour_retry_width =
			0x7f0c009e;
	public static final int com_evridor_navui_detour_retry_width_padding =
			0x7f0c009f;
	public static final int com_evridor_navui_error_handle_height;
	public static final int com_evridor_navui_error_handle_marginbottom;
	public static final int com_evridor_navui_error_handle_padding =
			0x7f0c00a4;
	public static final int com_evridor_navui_error_handle_width;
	public static final int com_evridor_navui_fontsize_alert =
			0x7f0c0051;
	public static final int com_evridor_navui_fontsize_arrivalheader_destination_address =
			0x7f0c004b;
	public static final int com_evridor_navui_fontsize_arrivalheader_destination_name =
			0x7f0c004a;
	public static final int com_evridor_navui_fontsize_currentroad_roadname =
			0x7f0c0043;
	public static final int com_evridor_navui_fontsize_destination_header_name =
			0x7f0c004f;
	public static final int com_evridor_navui_fontsize_destination_header_routename =
			0x7f0c004e;
	public static final int com_evridor_navui_fontsize_detour_retry_text =
			0x7f0c0045;
	public static final int com_evridor_navui_fontsize_error_handle_text =
			0x7f0c0046;
	public static final int com_evridor_navui_fontsize_footer_text =
			0x7f0c0024;
	public static final int com_evridor_navui_fontsize_footerstart =
			0x7f0c0025;
	public static final int com_evridor_navui_fontsize_laneguidance =
			0x7f0c0032;
	public static final int com_evridor_navui_fontsize_large =
			0x7f0c0022;
	public static final int com_evridor_navui_fontsize_maneuver_list_header =
			0x7f0c0027;
	public static final int com_evridor_navui_fontsize_maneuver_list_header_roadname =
			0x7f0c0028;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_distance =
			0x7f0c0029;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_exit =
			0x7f0c002c;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_exit_num =
			0x7f0c002d;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_firstname =
			0x7f0c002a;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname =
			0x7f0c002b;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_count =
			0x7f0c002e;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay =
			0x7f0c0030;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay_time =
			0x7f0c0031;
	public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_desc =
			0x7f0c002f;
	public static final int com_evridor_navui_fontsize_maneuver_list_nextturn =
			0x7f0c0026;
	public static final int com_evridor_navui_fontsize_medium =
			0x7f0c0020;
	public static final int com_evridor_navui_fontsize_medium_large =
			0x7f0c0021;
	public static final int com_evridor_navui_fontsize_menu_item =
			0x7f0c0042;
	public static final int com_evridor_navui_fontsize_micro =
			0x7f0c001e;
	public static final int com_evridor_navui_fontsize_nav_retry_text =
			0x7f0c0044;
	public static final int com_evridor_navui_fontsize_navfooter_masterinfo =
			0x7f0c0040;
	public static final int com_evridor_navui_fontsize_navfooter_secondaryinfo =
			0x7f0c0041;
	public static final int com_evridor_navui_fontsize_nextmaneuver_exit =
			0x7f0c003c;
	public static final int com_evridor_navui_fontsize_nextmaneuver_exit_num =
			0x7f0c003d;
	public static final int com_evridor_navui_fontsize_nextmaneuver_firstname =
			0x7f0c0038;
	public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn =
			0x7f0c003b;
	public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn_distance =
			0x7f0c003a;
	public static final int com_evridor_navui_fontsize_nextmaneuver_secondname =
			0x7f0c0039;
	public static final int com_evridor_navui_fontsize_nextmaneuver_stackturn =
			0x7f0c003e;
	public static final int com_evridor_navui_fontsize_nextmaneuver_then =
			0x7f0c003f;
	public static final int com_evridor_navui_fontsize_nogps =
			0x7f0c0050;
	public static final int com_evridor_navui_fontsize_pedrecalc_line1 =
			0x7f0c0052;
	public static final int com_evridor_navui_fontsize_pedrecalc_line2 =
			0x7f0c0053;
	public static final int com_evridor_navui_fontsize_rtsbubble_routeinfo;
	public static final int com_evridor_navui_fontsize_rtsheader_additioninfo =
			0x7f0c0037;
	public static final int com_evridor_navui_fontsize_rtsheader_roadname;
	public static final int com_evridor_navui_fontsize_rtsheader_roadname_prefix;
	public static final int com_evridor_navui_fontsize_rtsheader_routeinfo =
			0x7f0c0034;
	public static final int com_evridor_navui_fontsize_rtsheader_routeinfo_eta =
			0x7f0c0033;
	public static final int com_evridor_navui_fontsize_small =
			0x7f0c001f;
	public static final int com_evridor_navui_fontsize_tovheader_destination_address =
			0x7f0c0048;
	public static final int com_evridor_navui_fontsize_tovheader_destination_name =
			0x7f0c0047;
	public static final int com_evridor_navui_fontsize_uncertainmapheader_headtoward_text =
			0x7f0c004c;
	public static final int com_evridor_navui_fontsize_uncertainmapheader_majorroad_name =
			0x7f0c004d;
	public static final int com_evridor_navui_fontsize_xlarge =
			0x7f0c0023;
	/**
	 * The footer fields mix both kinds. The shadow length and bar height are set in the static
	 * block, while the button space and start-button padding are constants set inline. Both kinds
	 * still resolve to 0x7f0c IDs in the same table.
	 */
	public static final int com_evridor_navui_footer_background_shadow_length;
	public static final int com_evridor_navui_footer_bar_button_space =
			0x7f0c0064;
	public static final int com_evridor_navui_footer_bar_height;
	public static final int com_evridor_navui_footer_start_button_padding =
			0x7f0c0067;
	public static final int com_evridor_navui_laneguidance_marginbottom =
			0x7f0c00b5;
	public static final int com_evridor_navui_laneguidance_margintop;
	public static final int com_evridor_navui_loading_footer_height =
			0x7f0c0065;
	public static final int com_evridor_navui_loading_footer_height_minus =
			0x7f0c0066;
	public static final int com_evridor_navui_maneuver_list_item_headertext_padding =
			0x7f0c006e;
	public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top =
			0x7f0c006f;
	public static final int com_evridor_navui_maneuver_list_item_height =
			0x7f0c0070;
	public static final int com_evridor_navui_maneuver_list_item_info_container_padding_right =
			0x7f0c0074;
	public static final int com_evridor_navui_maneuver_list_item_info_container_padding_top =
			0x7f0c0073;
	public static final int com_evridor_navui_maneuver_list_item_nextturn_turnicon_padding =
			0x7f0c0072;
	public static final int com_evridor_navui_maneuver_list_item_nextturn_width =
			0x7f0c0071;
	public static final int com_evridor_navui_maneuver_list_item_padding =
			0x7f0c006c;
	public static final int com_evridor_navui_maneuver_list_item_padding_top =
			0x7f0c006d;
	public static final int com_evridor_navui_maneuver_list_item_traffic_content_padding =
			0x7f0c0077;
	public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_margin_top =
			0x7f0c0078;
	public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_padding =
			0x7f0c0079;
	public static final int com_evridor_navui_maneuver_list_item_traffic_height =
			0x7f0c0075;
	public static final int com_evridor_navui_maneuver_list_item_traffic_icon_padding_left =
			0x7f0c0076;
	public static final int com_evridor_navui_maneuver_list_padding;
	public static final int com_evridor_navui_mapvisibleregion_marginbottom;
	public static final int com_evridor_navui_mapvisibleregion_marginleft;
	public static final int com_evridor_navui_mapvisibleregion_marginright;
	public static final int com_evridor_navui_mapvisibleregion_margintop;
	public static final int com_evridor_navui_menu_width;
	public static final int com_evridor_navui_minimap_marginbottom;
	public static final int com_evridor_navui_minimap_marginleft;
	public static final int com_evridor_navui_minimap_nav_margin_top =
			0x7f0c00a9;
	public static final int com_evridor_navui_nav_retry_height;
	public static final int com_evridor_navui_nav_retry_marginbottom;
	public static final int com_evridor_navui_nav_retry_padding =
			0x7f0c009c;
	public static final int com_evridor_navui_nav_retry_width;
	public static final int com_evridor_navui_navfooter_arriving_padding_right =
			0x7f0c006a;
	public static final int com_evridor_navui_navfooter_distance_padding_left =
			0x7f0c0068;
	public static final int com_evridor_navui_navfooter_distance_padding_right =
			0x7f0c0069;
	public static final int com_evridor_navui_navigation_avatar_to_screen_bottom;
	public static final int com_evridor_navui_nextmaneuver_audio_toggle_padding =
			0x7f0c0090;
	public static final int com_evridor_navui_nextmaneuver_destination_header_padding =
			0x7f0c008f;
	public static final int com_evridor_navui_nextmaneuver_distance_layout_width =
			0x7f0c00cc;
	public static final int com_evridor_navui_nextmaneuver_exit_container_padding_right =
			0x7f0c008d;
	public static final int com_evridor_navui_nextmaneuver_exit_container_padding_top =
			0x7f0c008e;
	public static final int com_evridor_navui_nextmaneuver_nextturn_layout_height;
	public static final int com_evridor_navui_nextmaneuver_nextturn_turnicon_padding =
			0x7f0c008b;
	public static final int com_evridor_navui_nextmaneuver_nextturn_width =
			0x7f0c008a;
	public static final int com_evridor_navui_nextmaneuver_padding;
	public static final int com_evridor_navui_nextmaneuver_separator_height =
			0x7f0c008c;
	public static final int com_evridor_navui_nogps_marginbottom;
	public static final int com_evridor_navui_nogps_margintop;
	public static final int com_evridor_navui_nogps_padding_left =
			0x7f0c005a;
	public static final int com_evridor_navui_nogps_padding_right =
			0x7f0c005b;
	public static final int com_evridor_navui_nogps_padding_top;
	public static final int com_evridor_navui_overlay_alert_marginbottom =
			0x7f0c001d;
	public static final int com_evridor_navui_pedrecalc_marginbottom =
			0x7f0c0061;
	public static final int com_evridor_navui_pedrecalc_padding =
			0x7f0c0062;
	public static final int com_evridor_navui_recalconcall_margintop =
			0x7f0c00a6;
	public static final int com_evridor_navui_rtsbubble_anchor_offset_x;
	public static final int com_evridor_navui_rtsbubble_anchor_offset_y;
	public static final int com_evridor_navui_rtsbubble_text_offset_x;
	public static final int com_evridor_navui_rtsbubble_text_offset_y;
	public static final int com_evridor_navui_rtsheader_additionalinfo_margin_left =
			0x7f0c0086;
	public static final int com_evridor_navui_rtsheader_additionalinfo_margin_top =
			0x7f0c0087;
	public static final int com_evridor_navui_rtsheader_additionalinfo_padding =
			0x7f0c0085;
	public static final int com_evridor_navui_rtsheader_cancel_button_padding =
			0x7f0c007f;
	/**
	 * The routeinfo container height, the route text top padding and the traffic indicator margin
	 * sit near the low end of the entry range (0x0019 to 0x001c). So ID order has nothing to do
	 * with the name groups. Fields are listed alphabetically by name, and moving a field does not
	 * change its ID.
	 */
	public static final int com_evridor_navui_rtsheader_firstline_minheight =
			0x7f0c001a;
	public static final int com_evridor_navui_rtsheader_height;
	public static final int com_evridor_navui_rtsheader_indicator_margin =
			0x7f0c0082;
	public static final int com_evridor_navui_rtsheader_indicator_marginbottom =
			0x7f0c0083;
	public static final int com_evridor_navui_rtsheader_padding =
			0x7f0c007b;
	public static final int com_evridor_navui_rtsheader_routeinfo_container_height =
			0x7f0c001b;
	public static final int com_evridor_navui_rtsheader_routeinfo_container_width =
			0x7f0c00cd;
	public static final int com_evridor_navui_rtsheader_routeinfo_divider_height =
			0x7f0c0084;
	public static final int com_evridor_navui_rtsheader_routeinfo_divider_width =
			0x7f0c00ce;
	public static final int com_evridor_navui_rtsheader_routeinfo_eta_padding =
			0x7f0c0080;
	public static final int com_evridor_navui_rtsheader_routeinfo_margin_left =
			0x7f0c007d;
	public static final int com_evridor_navui_rtsheader_routeinfo_margin_right =
			0x7f0c007e;
	public static final int com_evridor_navui_rtsheader_routeoptions_padding =
			0x7f0c007c;
	public static final int com_evridor_navui_rtsheader_routetext_padding =
			0x7f0c0081;
	public static final int com_evridor_navui_rtsheader_routetext_padding_top =
			0x7f0c001c;
	public static final int com_evridor_navui_rtsheader_traffic_indicator_margin =
			0x7f0c0019;
	public static final int com_evridor_navui_sar_padding;
	public static final int com_evridor_navui_speedlimits_height =
			0x7f0c0057;
	public static final int com_evridor_navui_speedlimits_marginbottom;
	public static final int com_evridor_navui_speedlimits_marginright;
	public static final int com_evridor_navui_speedlimits_width =
			0x7f0c0056;
	public static final int com_evridor_navui_stackedmaneuver_margintop;
	public static final int com_evridor_navui_stackedmaneuver_padding =
			0x7f0c0091;
	public static final int com_evridor_navui_stackedmaneuver_stackturn_height =
			0x7f0c0094;
	public static final int com_evridor_navui_stackedmaneuver_stackturn_width =
			0x7f0c0093;
	public static final int com_evridor_navui_toast_shadow_length =
			0x7f0c00bd;
	public static final int com_evridor_navui_tovheader_height;
	public static final int com_evridor_navui_tovheader_info_container_marginleft =
			0x7f0c00ac;
	public static final int com_evridor_navui_tovheader_info_container_marginright;
	public static final int com_evridor_navui_tovheader_padding =
			0x7f0c00aa;
	public static final int com_evridor_navui_traffic_background_shadow_length =
			0x7f0c00be;
	public static final int com_evridor_navui_traffic_background_shadow_length_minus =
			0x7f0c00bf;
	public static final int com_evridor_navui_uncertainmap_height;
	public static final int com_evridor_navui_uncertainmap_padding =
			0x7f0c00ae;
	public static final int com_evridor_navui_widget_padding =
			0x7f0c00c1;
	public static final int com_evridor_navui_widget_padding_without_shadow =
			0x7f0c00c0;

	/**
	 * Assigns every blank final declared above, each once. The class cannot finish initializing
	 * until this block completes, so no caller can see these fields as 0. All of them keep the
	 * 0x7f0c package and type prefix, like the inline constants.
	 */
	static
	{
		// Every ID in this class is distinct, whether it is set here or inline. Entry indices run
		// from 0x0019 to 0x00ce. Giving two names the same value would make both resolve to one
		// dimension. So a new entry needs an index not used anywhere in the class, and that index
		// must exist in the packaged resource table.
		com_evridor_navui_arrivalheader_height = 0x7f0c00b8;
		com_evridor_navui_compass_padding = 0x7f0c00ca;
		com_evridor_navui_compass_position_marginright = 0x7f0c00c7;
		com_evridor_navui_compass_position_margintop = 0x7f0c00c6;
		com_evridor_navui_compass_size_height = 0x7f0c00c9;
		com_evridor_navui_compass_size_width = 0x7f0c00c8;
		com_evridor_navui_currentroad_marginbottom = 0x7f0c0099;
		com_evridor_navui_detour_retry_marginbottom = 0x7f0c00a1;
		com_evridor_navui_error_handle_height = 0x7f0c00a3;
		com_evridor_navui_error_handle_marginbottom = 0x7f0c00a5;
		com_evridor_navui_error_handle_width = 0x7f0c00a2;
		com_evridor_navui_fontsize_rtsbubble_routeinfo = 0x7f0c0049;
		com_evridor_navui_fontsize_rtsheader_roadname = 0x7f0c0036;
		com_evridor_navui_fontsize_rtsheader_roadname_prefix = 0x7f0c0035;
		com_evridor_navui_footer_background_shadow_length = 0x7f0c00bc;
		com_evridor_navui_footer_bar_height = 0x7f0c0063;
		com_evridor_navui_laneguidance_margintop = 0x7f0c00b4;
		com_evridor_navui_maneuver_list_padding = 0x7f0c006b;
		com_evridor_navui_mapvisibleregion_marginbottom = 0x7f0c00c3;
		com_evridor_navui_mapvisibleregion_marginleft = 0x7f0c00c4;
		com_evridor_navui_mapvisibleregion_marginright = 0x7f0c00c5;
		com_evridor_navui_mapvisibleregion_margintop = 0x7f0c00c2;
		com_evridor_navui_menu_width = 0x7f0c0095;
		com_evridor_navui_minimap_marginbottom = 0x7f0c00a8;
		com_evridor_navui_minimap_marginleft = 0x7f0c00a7;
		com_evridor_navui_nav_retry_height = 0x7f0c009b;
		com_evridor_navui_nav_retry_marginbottom = 0x7f0c009d;
		com_evridor_navui_nav_retry_width = 0x7f0c009a;
		com_evridor_navui_navigation_avatar_to_screen_bottom = 0x7f0c00cb;
		com_evridor_navui_nextmaneuver_nextturn_layout_height = 0x7f0c0089;
		com_evridor_navui_nextmaneuver_padding = 0x7f0c0088;
		com_evridor_navui_nogps_marginbottom = 0x7f0c0059;
		com_evridor_navui_nogps_margintop = 0x7f0c0058;
		com_evridor_navui_nogps_padding_top = 0x7f0c005c;
		// The four bubble offsets use four consecutive entries, 0x00b0 to 0x00b3. Each name is
		// still looked up on its own; nothing here derives one offset from another.
		com_evridor_navui_rtsbubble_anchor_offset_x = 0x7f0c00b0;
		com_evridor_navui_rtsbubble_anchor_offset_y = 0x7f0c00b1;
		com_evridor_navui_rtsbubble_text_offset_x = 0x7f0c00b2;
		com_evridor_navui_rtsbubble_text_offset_y = 0x7f0c00b3;
		com_evridor_navui_rtsheader_height = 0x7f0c007a;
		com_evridor_navui_sar_padding = 0x7f0c00b6;
		com_evridor_navui_speedlimits_marginbottom = 0x7f0c0055;
		com_evridor_navui_speedlimits_marginright = 0x7f0c0054;
		com_evridor_navui_stackedmaneuver_margintop = 0x7f0c0092;
		com_evridor_navui_tovheader_height = 0x7f0c00ab;
		com_evridor_navui_tovheader_info_container_marginright = 0x7f0c00ad;
		com_evridor_navui_uncertainmap_height = 0x7f0c00af;
	}

}
/**
 * Integer IDs of the drawable resources, one static final int per drawable. The resource build
 * tools assign these values, so look drawables up through these fields and never copy a literal
 * number elsewhere. Because each field is a compile-time constant, Java inlines its value into
 * every class that reads it. Any class built against an older copy keeps the old number until it
 * is rebuilt too.
 */
public static final class drawable
{
  /**
   * Within each name group the values rise in the same order as the names. Nothing should depend
   * on that order, because adding or removing a drawable shifts every ID after it.
   */
  public static final int breadcrumb_arrow = 2130837513;
  public static final int breadcrumb_dot = 2130837514;
  public static final int com_evridor_navui_actionbar_button_bg_selector = 2130837604;
  public static final int com_evridor_navui_arrivalheader_bg = 2130837605;
  /**
   * The eight bubble fields form a complete set: left or right, down or up, and off or on for
   * each. A caller that builds one of these choices from separate flags needs all eight to stay
   * present.
   */
  public static final int com_evridor_navui_bubble_left_down_off = 2130837606;
  public static final int com_evridor_navui_bubble_left_down_on = 2130837607;
  public static final int com_evridor_navui_bubble_left_up_off = 2130837608;
  public static final int com_evridor_navui_bubble_left_up_on = 2130837609;
  public static final int com_evridor_navui_bubble_right_down_off = 2130837610;
  public static final int com_evridor_navui_bubble_right_down_on = 2130837611;
  public static final int com_evridor_navui_bubble_right_up_off = 2130837612;
  public static final int com_evridor_navui_bubble_right_up_on = 2130837613;
  public static final int com_evridor_navui_button_bg_gray_selector = 2130837614;
  public static final int com_evridor_navui_button_bg_selector = 2130837615;
  public static final int com_evridor_navui_end_flag = 2130837616;
  public static final int com_evridor_navui_footer_actionbar_bg = 2130837617;
  public static final int com_evridor_navui_gray_button_pressed = 2130837618;
  public static final int com_evridor_navui_header_actionbar_bg = 2130837619;
  /**
   * Left, right and strip lane guidance backgrounds each come as a _0 and a _1 pair. Removing one
   * member breaks the pairing for that side.
   */
  public static final int com_evridor_navui_laneguidance_bg_left_0 = 2130837620;
  public static final int com_evridor_navui_laneguidance_bg_left_1 = 2130837621;
  public static final int com_evridor_navui_laneguidance_bg_right_0 = 2130837622;
  public static final int com_evridor_navui_laneguidance_bg_right_1 = 2130837623;
  public static final int com_evridor_navui_laneguidance_bg_strip_0 = 2130837624;
  public static final int com_evridor_navui_laneguidance_bg_strip_1 = 2130837625;
  public static final int com_evridor_navui_list_down_icon = 2130837626;
  public static final int com_evridor_navui_list_selector_background = 2130837627;
  public static final int com_evridor_navui_list_selector_background_transition = 2130837628;
  public static final int com_evridor_navui_list_up_icon = 2130837629;
  public static final int com_evridor_navui_maneuver_list_item_selector = 2130837630;
  public static final int com_evridor_navui_maneuver_list_overlay = 2130837631;
  public static final int com_evridor_navui_maneuver_list_rts_header_bg = 2130837632;
  public static final int com_evridor_navui_maneuverlist_divider = 2130837633;
  public static final int com_evridor_navui_menu_bg = 2130837634;
  public static final int com_evridor_navui_menu_divider = 2130837635;
  public static final int com_evridor_navui_menu_icon_white = 2130837636;
  public static final int com_evridor_navui_minimap_backtonav = 2130837637;
  public static final int com_evridor_navui_minimap_rtsoverview = 2130837638;
  public static final int com_evridor_navui_minimap_traffic_congestion_orange = 2130837639;
  public static final int com_evridor_navui_minimap_traffic_congestion_red = 2130837640;
  public static final int com_evridor_navui_minimap_traffic_congestion_yellow = 2130837641;
  public static final int com_evridor_navui_minimap_traffic_incident_orange = 2130837642;
  public static final int com_evridor_navui_minimap_traffic_incident_red = 2130837643;
  public static final int com_evridor_navui_minimap_traffic_incident_yellow = 2130837644;
  public static final int com_evridor_navui_minimap_tripoverview = 2130837645;
  public static final int com_evridor_navui_navigation_overlay = 2130837646;
  public static final int com_evridor_navui_navigation_overlay_pressed = 2130837647;
  public static final int com_evridor_navui_navigation_overlay_selector = 2130837648;
  public static final int com_evridor_navui_nextmaneuver_audio_off = 2130837649;
  public static final int com_evridor_navui_nextmaneuver_audio_on = 2130837650;
  public static final int com_evridor_navui_orange_traffic_overlay = 2130837651;
  public static final int com_evridor_navui_progress_bg_holo_dark = 2130837652;
  public static final int com_evridor_navui_progress_bg_holo_light = 2130837653;
  public static final int com_evridor_navui_progress_horizontal_holo_dark = 2130837654;
  public static final int com_evridor_navui_progress_horizontal_holo_light = 2130837655;
  public static final int com_evridor_navui_progress_indeterminate_horizontal_holo = 2130837656;
  public static final int com_evridor_navui_progress_primary_holo_dark = 2130837657;
  public static final int com_evridor_navui_progress_primary_holo_light = 2130837658;
  public static final int com_evridor_navui_progress_secondary_holo_dark = 2130837659;
  public static final int com_evridor_navui_progress_secondary_holo_light = 2130837660;
  /**
   * These eight frames happen to have consecutive IDs, from 2130837661 for holo1 to 2130837668 for
   * holo8. Computing a frame as holo1 plus an offset would break as soon as any drawable sorted
   * before them changes, so refer to each frame by its field.
   */
  public static final int com_evridor_navui_progressbar_indeterminate_holo1 = 2130837661;
  public static final int com_evridor_navui_progressbar_indeterminate_holo2 = 2130837662;
  public static final int com_evridor_navui_progressbar_indeterminate_holo3 = 2130837663;
  public static final int com_evridor_navui_progressbar_indeterminate_holo4 = 2130837664;
  public static final int com_evridor_navui_progressbar_indeterminate_holo5 = 2130837665;
  public static final int com_evridor_navui_progressbar_indeterminate_holo6 = 2130837666;
  public static final int com_evridor_navui_progressbar_indeterminate_holo7 = 2130837667;
  public static final int com_evridor_navui_progressbar_indeterminate_holo8 = 2130837668;
  public static final int com_evridor_navui_red_traffic_overlay = 2130837669;
  /**
   * Every route option mode has a plain field and a _pressed field. Adding a mode means adding
   * both.
   */
  public static final int com_evridor_navui_routeoption_bicycle = 2130837670;
  public static final int com_evridor_navui_routeoption_bicycle_pressed = 2130837671;
  public static final int com_evridor_navui_routeoption_car = 2130837672;
  public static final int com_evridor_navui_routeoption_car_pressed = 2130837673;
  public static final int com_evridor_navui_routeoption_ped = 2130837674;
  public static final int com_evridor_navui_routeoption_ped_pressed = 2130837675;
  public static final int com_evridor_navui_routeoption_truck = 2130837676;
  public static final int com_evridor_navui_routeoption_truck_pressed = 2130837677;
  public static final int com_evridor_navui_routeoptions_bg = 2130837678;
  public static final int com_evridor_navui_routeoptions_bg_selector = 2130837679;
  public static final int com_evridor_navui_routeoptions_bg_shape = 2130837680;
  public static final int com_evridor_navui_rts_cancel_icon = 2130837681;
  public static final int com_evridor_navui_rts_overlay_selector = 2130837682;
  public static final int com_evridor_navui_rtsheader_carousel_off = 2130837683;
  public static final int com_evridor_navui_rtsheader_carousel_on = 2130837684;
  public static final int com_evridor_navui_start_flag = 2130837685;
  public static final int com_evridor_navui_start_icon = 2130837686;
  public static final int com_evridor_navui_toast = 2130837687;
  public static final int com_evridor_navui_traffic_congestion = 2130837688;
  /**
   * These prefixed traffic delay fields are separate resources from the unprefixed traffic_delay_
   * fields further down. For example, the gray one here is 2130837689 and traffic_delay_gray is
   * 2130838449. Passing one where the other is expected shows a different image without any error.
   */
  public static final int com_evridor_navui_traffic_delay_gray = 2130837689;
  public static final int com_evridor_navui_traffic_delay_green = 2130837690;
  public static final int com_evridor_navui_traffic_delay_red = 2130837691;
  public static final int com_evridor_navui_traffic_delay_yellow = 2130837692;
  public static final int com_evridor_navui_traffic_dropdown_arrow_down = 2130837693;
  public static final int com_evridor_navui_traffic_dropdown_arrow_up = 2130837694;
  public static final int com_evridor_navui_traffic_incident = 2130837695;
  public static final int com_evridor_navui_traffic_orange_first_item_overlay = 2130837696;
  public static final int com_evridor_navui_traffic_orange_last_item_overlay = 2130837697;
  public static final int com_evridor_navui_traffic_orange_middle_item_overlay = 2130837698;
  public static final int com_evridor_navui_traffic_red_first_item_overlay = 2130837699;
  public static final int com_evridor_navui_traffic_red_last_item_overlay = 2130837700;
  public static final int com_evridor_navui_traffic_red_middle_item_overlay = 2130837701;
  public static final int com_evridor_navui_traffic_yellow_first_item_overlay = 2130837702;
  public static final int com_evridor_navui_traffic_yellow_last_item_overlay = 2130837703;
  public static final int com_evridor_navui_traffic_yellow_middle_item_overlay = 2130837704;
  public static final int com_evridor_navui_turnlist_overlay = 2130837705;
  public static final int com_evridor_navui_yellow_traffic_overlay = 2130837706;
  /**
   * From here on the names lack the com_evridor_navui_ prefix, and their values sit well
   * above the prefixed block. They can still share a base name with a prefixed field, as
   * congestion does with com_evridor_navui_traffic_congestion. Check which of the two a
   * caller means.
   */
  public static final int congestion = 2130837742;
  public static final int icon_audio_low = 2130837786;
  public static final int laneguidance_left = 2130837792;
  public static final int laneguidance_right = 2130837793;
  public static final int laneguidance_strip = 2130837794;
  public static final int list_selector_background_disabled = 2130837799;
  public static final int list_selector_background_focus = 2130837800;
  public static final int list_selector_background_longpress = 2130837801;
  public static final int list_selector_background_pressed = 2130837802;
  public static final int navigation_lookahead_overlay = 2130838383;
  public static final int traffic_delay_gray = 2130838449;
  public static final int traffic_delay_green = 2130838450;
  public static final int traffic_delay_red = 2130838451;
  public static final int traffic_delay_yellow = 2130838452;
}
/**
 * Holds the Android view ids of the navigation UI, one field per android:id name used in its
 * layouts. Each value is an opaque key for calls such as findViewById. Refer to the field, not the
 * number: the numbers carry no meaning of their own and shift when resources are added or removed.
 */
public static final class id
{
  /**
   * Every value here is distinct, so each id picks out exactly one view name. A lookup in a view
   * hierarchy that lacks the id returns null rather than failing, so callers must handle the
   * absent case. As static final int constants, the values are copied into every class that reads
   * them. A class built against an older set keeps the old numbers until it is rebuilt.
   */
  public static final int com_evridor_navui_alert = 2131558501;
  public static final int com_evridor_navui_arrival_footer_message_text = 2131558502;
  public static final int com_evridor_navui_arrivalfooter = 2131558498;
  public static final int com_evridor_navui_arrivalheader = 2131558480;
  public static final int com_evridor_navui_bubblelayer = 2131558470;
  public static final int com_evridor_navui_currentroad = 2131558488;
  public static final int com_evridor_navui_destination_header_destination_name = 2131558559;
  public static final int com_evridor_navui_detourrtsfooter = 2131558496;
  public static final int com_evridor_navui_detourrtsheader = 2131558479;
  public static final int com_evridor_navui_detourstartingfooter = 2131558497;
  public static final int com_evridor_navui_laneguidance = 2131558473;
  public static final int com_evridor_navui_maneuver_list_traffic_item = 2131558534;
  /**
   * The minimap ids mostly come in pairs: a base name and the same name with _image, and nav also
   * has _traffic. rts has only the base name, so code that treats all minimap modes alike must not
   * assume an _image id exists for it.
   */
  public static final int com_evridor_navui_minimap_locateme = 2131558483;
  public static final int com_evridor_navui_minimap_locateme_image = 2131558542;
  public static final int com_evridor_navui_minimap_nav = 2131558482;
  public static final int com_evridor_navui_minimap_nav_image = 2131558544;
  public static final int com_evridor_navui_minimap_nav_traffic = 2131558543;
  public static final int com_evridor_navui_minimap_overview = 2131558486;
  public static final int com_evridor_navui_minimap_overview_image = 2131558545;
  public static final int com_evridor_navui_minimap_ped = 2131558487;
  public static final int com_evridor_navui_minimap_ped_image = 2131558546;
  public static final int com_evridor_navui_minimap_rts = 2131558485;
  public static final int com_evridor_navui_minimap_unlocked = 2131558484;
  public static final int com_evridor_navui_minimap_unlocked_image = 2131558547;
  public static final int com_evridor_navui_navfooter = 2131558493;
  public static final int com_evridor_navui_navfooter_container = 2131558551;
  public static final int com_evridor_navui_nextmaneuver = 2131558474;
  public static final int com_evridor_navui_nogps = 2131558500;
  public static final int com_evridor_navui_offroute_header_routename = 2131558560;
  public static final int com_evridor_navui_pedestrian_tripoverviewheader = 2131558478;
  public static final int com_evridor_navui_pedrecalc = 2131558489;
  public static final int com_evridor_navui_planroutefooter = 2131558494;
  public static final int com_evridor_navui_recalc_on_call = 2131558499;
  public static final int com_evridor_navui_recalculatingfooter = 2131558495;
  public static final int com_evridor_navui_requestfooter = 2131558490;
  public static final int com_evridor_navui_routeselectheader = 2131558471;
  public static final int com_evridor_navui_rtsfooter = 2131558491;
  public static final int com_evridor_navui_sar = 2131558476;
  public static final int com_evridor_navui_speedlimits = 2131558481;
  public static final int com_evridor_navui_stackedmaneuver = 2131558475;
  public static final int com_evridor_navui_startingnav_footer_message_text = 2131558590;
  public static final int com_evridor_navui_startingnavfooter = 2131558492;
  public static final int com_evridor_navui_tripoverviewheader = 2131558477;
  public static final int com_evridor_navui_uncertainmapheader = 2131558472;
  /**
   * Several widget_ ids repeat a field name under different prefixes, such as the destination name
   * and address fields for arrivalheader and tovheader. Pick the id that belongs to the layout
   * actually inflated, or the lookup finds nothing.
   */
  public static final int com_evridor_navui_widget_arrivalheader_container = 2131558503;
  public static final int com_evridor_navui_widget_arrivalheader_destination_address_line1 = 2131558505;
  public static final int com_evridor_navui_widget_arrivalheader_destination_name = 2131558504;
  public static final int com_evridor_navui_widget_currentroad_name = 2131558506;
  public static final int com_evridor_navui_widget_detour_retry_text = 2131558507;
  /**
   * The detour and plain routedetailslist and rtsfooter ids are separate values. A view tagged
   * with one is never found with the other.
   */
  public static final int com_evridor_navui_widget_detour_routedetailslist = 2131558510;
  public static final int com_evridor_navui_widget_detour_rtsfooter = 2131558509;
  public static final int com_evridor_navui_widget_error_handle_text = 2131558511;
  public static final int com_evridor_navui_widget_footer_bar_container = 2131558512;
  public static final int com_evridor_navui_widget_footer_center_container = 2131558514;
  public static final int com_evridor_navui_widget_footer_list_button = 2131558513;
  public static final int com_evridor_navui_widget_footer_menu_button = 2131558515;
  public static final int com_evridor_navui_widget_footer_sliding_layout = 2131558508;
  public static final int com_evridor_navui_widget_laneguidance_bg_image_right = 2131558519;
  public static final int com_evridor_navui_widget_laneguidance_bottom = 2131558518;
  public static final int com_evridor_navui_widget_laneguidance_bottom_layout = 2131558517;
  public static final int com_evridor_navui_widget_laneguidance_top = 2131558520;
  public static final int com_evridor_navui_widget_laneguidance_top_layout = 2131558516;
  public static final int com_evridor_navui_widget_loading_footer_container = 2131558521;
  public static final int com_evridor_navui_widget_loading_footer_loadingtext = 2131558522;
  public static final int com_evridor_navui_widget_loading_footer_progressbar = 2131558523;
  public static final int com_evridor_navui_widget_maneuver_list_distance = 2131558528;
  public static final int com_evridor_navui_widget_maneuver_list_exitnumber = 2131558531;
  public static final int com_evridor_navui_widget_maneuver_list_exitnumber_layout = 2131558530;
  public static final int com_evridor_navui_widget_maneuver_list_firstname = 2131558532;
  public static final int com_evridor_navui_widget_maneuver_list_header_flipperview = 2131558524;
  public static final int com_evridor_navui_widget_maneuver_list_header_roadname = 2131558526;
  public static final int com_evridor_navui_widget_maneuver_list_headertext = 2131558525;
  public static final int com_evridor_navui_widget_maneuver_list_info_item = 2131558527;
  public static final int com_evridor_navui_widget_maneuver_list_nextturn = 2131558529;
  public static final int com_evridor_navui_widget_maneuver_list_secondname = 2131558533;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_time = 2131558539;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_delay_title = 2131558538;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container = 2131558537;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_dropdown = 2131558540;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_icon = 2131558535;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_text = 2131558536;
  public static final int com_evridor_navui_widget_menu_item_name = 2131558541;
  public static final int com_evridor_navui_widget_nav_retry_text = 2131558548;
  public static final int com_evridor_navui_widget_navfooter = 2131558549;
  public static final int com_evridor_navui_widget_navfooter_arriving = 2131558554;
  public static final int com_evridor_navui_widget_navfooter_distance = 2131558553;
  public static final int com_evridor_navui_widget_navfooter_time = 2131558555;
  public static final int com_evridor_navui_widget_navfooter_traffic_indicator = 2131558552;
  public static final int com_evridor_navui_widget_navigationlist = 2131558550;
  public static final int com_evridor_navui_widget_nextmaneuver_audio_toggle = 2131558567;
  public static final int com_evridor_navui_widget_nextmaneuver_destination = 2131558558;
  public static final int com_evridor_navui_widget_nextmaneuver_exit = 2131558565;
  public static final int com_evridor_navui_widget_nextmaneuver_exitnumber = 2131558566;
  public static final int com_evridor_navui_widget_nextmaneuver_exitnumber_layout = 2131558564;
  public static final int com_evridor_navui_widget_nextmaneuver_firstname = 2131558562;
  public static final int com_evridor_navui_widget_nextmaneuver_nextturn = 2131558557;
  public static final int com_evridor_navui_widget_nextmaneuver_nextturn_distance = 2131558556;
  public static final int com_evridor_navui_widget_nextmaneuver_normal = 2131558561;
  public static final int com_evridor_navui_widget_nextmaneuver_secondname = 2131558563;
  public static final int com_evridor_navui_widget_nextmaneuver_stackturn = 2131558589;
  public static final int com_evridor_navui_widget_nogps_image = 2131558568;
  public static final int com_evridor_navui_widget_routedetailslist = 2131558578;
  public static final int com_evridor_navui_widget_rtsfooter = 2131558577;
  public static final int com_evridor_navui_widget_rtsfooter_content = 2131558579;
  public static final int com_evridor_navui_widget_rtsfooter_navinfo_content = 2131558582;
  public static final int com_evridor_navui_widget_rtsfooter_startbutton = 2131558580;
  public static final int com_evridor_navui_widget_rtsheader_additionalinfo = 2131558574;
  public static final int com_evridor_navui_widget_rtsheader_cancel_rts = 2131558573;
  public static final int com_evridor_navui_widget_rtsheader_distance = 2131558584;
  public static final int com_evridor_navui_widget_rtsheader_eta = 2131558586;
  public static final int com_evridor_navui_widget_rtsheader_eta_container = 2131558585;
  public static final int com_evridor_navui_widget_rtsheader_flipper_container = 2131558569;
  public static final int com_evridor_navui_widget_rtsheader_flipper_view = 2131558571;
  public static final int com_evridor_navui_widget_rtsheader_indicator_container = 2131558572;
  public static final int com_evridor_navui_widget_rtsheader_roadname = 2131558576;
  public static final int com_evridor_navui_widget_rtsheader_route_time = 2131558583;
  public static final int com_evridor_navui_widget_rtsheader_routeoption_btn = 2131558570;
  public static final int com_evridor_navui_widget_rtsheader_traffic_indicator = 2131558575;
  public static final int com_evridor_navui_widget_sar_image = 2131558587;
  public static final int com_evridor_navui_widget_speedlimits_image = 2131558588;
  public static final int com_evridor_navui_widget_start_button_title = 2131558581;
  public static final int com_evridor_navui_widget_tovheader_destination_address_line1 = 2131558594;
  public static final int com_evridor_navui_widget_tovheader_destination_address_line2 = 2131558595;
  public static final int com_evridor_navui_widget_tovheader_destination_container = 2131558592;
  public static final int com_evridor_navui_widget_tovheader_destination_name = 2131558593;
  public static final int com_evridor_navui_widget_tovheader_routeoption_btn = 2131558591;
  public static final int com_evridor_navui_widget_uncertainmapheader_majorroad_name = 2131558596;
  public static final int com_evridor_navui_widget_waiting_to_update_text = 2131558597;
  /**
   * These two ids lack the com_evridor_navui prefix that every other field carries. The
   * field name must match the id name in the layouts exactly. Renaming either side alone leaves a
   * lookup that returns null.
   */
  public static final int lane_guidance = 2131558404;
  public static final int next_turn = 2131558403;
}
/**
 * Holds integer resource ids, not the integers themselves. Read the configured value with
 * Resources.getInteger.
 */
public static final class integer
{
  public static final int com_evridor_navui_arrivalheader_destination_address_text_maxline = 2131623936;
  public static final int com_evridor_navui_config_sar_scaling_limit_percentage = 2131623937;
}
/**
 * IDs of this package's layout resources. The 45 values run without gaps from 2130903062
 * (navigation_view) to 2130903106 (waiting_to_update_text), in the order the fields are declared,
 * so no two layouts share an ID. Every value must match the package's compiled resource table. A
 * value that does not will inflate a different layout or throw Resources.NotFoundException.
 */
public static final class layout
{
  /**
   * A field with no initializer is a blank final and must be assigned exactly once in the static
   * block below. It is not a compile-time constant, so callers read it when the class is
   * initialized and cannot use it as a switch case label.
   */
  public static final int com_evridor_navui_navigation_view;
  public static final int com_evridor_navui_widget_alert;
  /**
   * A field given its value here is a compile-time constant, and the number is copied into every
   * class that reads it. Changing it therefore needs those classes recompiled, or they keep the
   * old ID.
   */
  public static final int com_evridor_navui_widget_arrival_content = 2130903064;
  public static final int com_evridor_navui_widget_arrivalviewheader;
  public static final int com_evridor_navui_widget_currentroad = 2130903066;
  public static final int com_evridor_navui_widget_detour_retry;
  public static final int com_evridor_navui_widget_detour_rtsfooter;
  public static final int com_evridor_navui_widget_error_handle;
  public static final int com_evridor_navui_widget_footer;
  public static final int com_evridor_navui_widget_laneguidance;
  public static final int com_evridor_navui_widget_laneguidance_bottom = 2130903072;
  public static final int com_evridor_navui_widget_laneguidance_top = 2130903073;
  public static final int com_evridor_navui_widget_loading_footer;
  public static final int com_evridor_navui_widget_maneuver_list_footer = 2130903075;
  public static final int com_evridor_navui_widget_maneuver_list_header;
  public static final int com_evridor_navui_widget_maneuver_list_item;
  public static final int com_evridor_navui_widget_maneuver_list_item_destination;
  public static final int com_evridor_navui_widget_maneuver_list_item_traffic;
  public static final int com_evridor_navui_widget_maneuver_list_traffic_item_layout = 2130903080;
  public static final int com_evridor_navui_widget_menu_item;
  public static final int com_evridor_navui_widget_minimap_locateme = 2130903082;
  public static final int com_evridor_navui_widget_minimap_nav = 2130903083;
  public static final int com_evridor_navui_widget_minimap_overview = 2130903084;
  public static final int com_evridor_navui_widget_minimap_ped = 2130903085;
  public static final int com_evridor_navui_widget_minimap_rts = 2130903086;
  public static final int com_evridor_navui_widget_minimap_unlocked = 2130903087;
  public static final int com_evridor_navui_widget_nav_retry;
  public static final int com_evridor_navui_widget_navfooter;
  public static final int com_evridor_navui_widget_navfooter_content = 2130903090;
  public static final int com_evridor_navui_widget_nextmaneuver;
  public static final int com_evridor_navui_widget_nogps;
  public static final int com_evridor_navui_widget_pedrecalc;
  public static final int com_evridor_navui_widget_routeselectheader_carousel;
  public static final int com_evridor_navui_widget_routeselectheader_content;
  public static final int com_evridor_navui_widget_routeselectheader_item;
  public static final int com_evridor_navui_widget_rtsfooter;
  public static final int com_evridor_navui_widget_rtsfooter_content = 2130903098;
  public static final int com_evridor_navui_widget_rtsheader_routeinfo = 2130903099;
  public static final int com_evridor_navui_widget_sar;
  public static final int com_evridor_navui_widget_speedlimits;
  public static final int com_evridor_navui_widget_stackedmaneuver = 2130903102;
  public static final int com_evridor_navui_widget_startingnav_content = 2130903103;
  public static final int com_evridor_navui_widget_tripoverviewheader;
  public static final int com_evridor_navui_widget_uncertainmapheader;
  public static final int com_evridor_navui_widget_waiting_to_update_text;

  /**
   * Runs once, on first use of the class. Order within the block does not matter, because no
   * assignment reads another field.
   */
  static
  {
    com_evridor_navui_widget_loading_footer = 2130903074;
    com_evridor_navui_widget_sar = 2130903100;
    com_evridor_navui_widget_maneuver_list_item = 2130903077;
    com_evridor_navui_widget_nogps = 2130903092;
    com_evridor_navui_widget_arrivalviewheader = 2130903065;
    com_evridor_navui_widget_routeselectheader_carousel = 2130903094;
    com_evridor_navui_widget_error_handle = 2130903069;
    com_evridor_navui_widget_nextmaneuver = 2130903091;
    com_evridor_navui_widget_detour_retry = 2130903067;
    com_evridor_navui_widget_menu_item = 2130903081;
    com_evridor_navui_widget_tripoverviewheader = 2130903104;
    com_evridor_navui_widget_speedlimits = 2130903101;
    com_evridor_navui_widget_alert = 2130903063;
    com_evridor_navui_widget_uncertainmapheader = 2130903105;
    com_evridor_navui_widget_maneuver_list_header = 2130903076;
    com_evridor_navui_widget_nav_retry = 2130903088;
    com_evridor_navui_widget_detour_rtsfooter = 2130903068;
    com_evridor_navui_widget_routeselectheader_content = 2130903095;
    com_evridor_navui_widget_navfooter = 2130903089;
    com_evridor_navui_widget_rtsfooter = 2130903097;
    com_evridor_navui_widget_pedrecalc = 2130903093;
    com_evridor_navui_widget_maneuver_list_item_destination = 2130903078;
    com_evridor_navui_widget_routeselectheader_item = 2130903096;
    com_evridor_navui_widget_laneguidance = 2130903071;
    com_evridor_navui_widget_maneuver_list_item_traffic = 2130903079;
    com_evridor_navui_navigation_view = 2130903062;
    com_evridor_navui_widget_footer = 2130903070;
    com_evridor_navui_widget_waiting_to_update_text = 2130903106;
  }
}
/**
 * IDs of this package's string resources. The 119 fields cover 2131230800 (start) through
 * 2131230918 (no_gps) with no gaps and no repeats. Each value must match the compiled resource
 * table. A mismatch makes getString return another entry's text or throw
 * Resources.NotFoundException.
 */
public static final class string
{
  /**
   * Month abbreviations JAN through DEC take 2131230878 to 2131230889 in calendar order. Full
   * names JANUARY through DECEMBER take 2131230890 to 2131230900, which is only eleven values.
   * There is no full-name field for May, so MAY is the only May entry.
   */
  public static final int com_evridor_navui_APR;
  public static final int com_evridor_navui_APRIL;
  public static final int com_evridor_navui_AUG;
  public static final int com_evridor_navui_AUGUST;
  public static final int com_evridor_navui_DEC;
  public static final int com_evridor_navui_DECEMBER;
  /**
   * The one- and two-letter day names M, TU, WED_SMALL, TH, SU, SA, F sit at 2131230871 to
   * 2131230877. In that range SU comes before SA and F is last, so no weekday can be reached from
   * another by adding an offset.
   */
  public static final int com_evridor_navui_F;
  public static final int com_evridor_navui_FEB;
  public static final int com_evridor_navui_FEBRUARY;
  /**
   * Full day names run Sunday first, SUNDAY 2131230857 through SATURDAY 2131230863. The
   * three-letter forms run Monday first, MON 2131230864 through SUN 2131230870. Mapping a day
   * index to a field needs a separate table for each form, not arithmetic on the IDs.
   */
  public static final int com_evridor_navui_FRI;
  public static final int com_evridor_navui_FRIDAY;
  public static final int com_evridor_navui_HOVs;
  public static final int com_evridor_navui_JAN;
  public static final int com_evridor_navui_JANUARY;
  public static final int com_evridor_navui_JUL;
  public static final int com_evridor_navui_JULY;
  public static final int com_evridor_navui_JUN;
  public static final int com_evridor_navui_JUNE;
  public static final int com_evridor_navui_M;
  public static final int com_evridor_navui_MAR;
  public static final int com_evridor_navui_MARCH;
  public static final int com_evridor_navui_MAY;
  public static final int com_evridor_navui_MON;
  public static final int com_evridor_navui_MONDAY;
  public static final int com_evridor_navui_NOV;
  public static final int com_evridor_navui_NOVEMBER;
  public static final int com_evridor_navui_OCT;
  public static final int com_evridor_navui_OCTOBER;
  public static final int com_evridor_navui_SA;
  public static final int com_evridor_navui_SAT;
  public static final int com_evridor_navui_SATURDAY;
  public static final int com_evridor_navui_SEPT;
  public static final int com_evridor_navui_SEPTEMBER;
  public static final int com_evridor_navui_SU;
  public static final int com_evridor_navui_SUN;
  public static final int com_evridor_navui_SUNDAY;
  public static final int com_evridor_navui_TH;
  public static final int com_evridor_navui_THUR;
  public static final int com_evridor_navui_THURSDAY;
  public static final int com_evridor_navui_TU;
  public static final int com_evridor_navui_TUE;
  public static final int com_evridor_navui_TUESDAY;
  public static final int com_evridor_navui_WED;
  public static final int com_evridor_navui_WEDNESDAY;
  /**
   * WED_SMALL (2131230873) belongs to the short-letter group and is a different resource from WED
   * (2131230866).
   */
  public static final int com_evridor_navui_WED_SMALL;
  public static final int com_evridor_navui_and;
  public static final int com_evridor_navui_arrival_navigation;
  public static final int com_evridor_navui_arriving_at;
  public static final int com_evridor_navui_arriving_in;
  public static final int com_evridor_navui_bicycle_route_is_too_long;
  /**
   * A field initialized here is a compile-time constant that gets inlined into every class reading
   * it. Those classes must be recompiled whenever the value changes. The remaining fields are
   * blank finals that are read at run time and cannot serve as switch case labels.
   */
  public static final int com_evridor_navui_coarse_gps = 2131230841;
  public static final int com_evridor_navui_could_not_get_a_route_between;
  public static final int com_evridor_navui_current;
  public static final int com_evridor_navui_delay_colon;
  public static final int com_evridor_navui_destination;
  public static final int com_evridor_navui_detour;
  public static final int com_evridor_navui_detour_retry;
  public static final int com_evridor_navui_driving_on;
  public static final int com_evridor_navui_error = 2131230909;
  public static final int com_evridor_navui_eta = 2131230806;
  public static final int com_evridor_navui_exit = 2131230801;
  public static final int com_evridor_navui_ferries;
  public static final int com_evridor_navui_ft;
  public static final int com_evridor_navui_getting_detours;
  public static final int com_evridor_navui_getting_location;
  public static final int com_evridor_navui_getting_route;
  public static final int com_evridor_navui_gps_timeout;
  public static final int com_evridor_navui_gps_turn_off;
  public static final int com_evridor_navui_h;
  public static final int com_evridor_navui_head_toward;
  public static final int com_evridor_navui_highlighted_route;
  public static final int com_evridor_navui_highways;
  public static final int com_evridor_navui_hrs;
  public static final int com_evridor_navui_incidents_reported;
  public static final int com_evridor_navui_internal_error;
  public static final int com_evridor_navui_is_ahead;
  public static final int com_evridor_navui_is_ontheleft;
  public static final int com_evridor_navui_is_ontheright;
  public static final int com_evridor_navui_km;
  public static final int com_evridor_navui_location_error = 2131230911;
  public static final int com_evridor_navui_location_turn_off;
  public static final int com_evridor_navui_menu_item_detour;
  /**
   * menu_item_endtrip (2131230846) is the only menu item ID set inline. menu_item_detour
   * (2131230847) and menu_item_recalc (2131230903) are assigned in the static block, so only
   * endtrip can be used as a case label.
   */
  public static final int com_evridor_navui_menu_item_endtrip = 2131230846;
  public static final int com_evridor_navui_menu_item_recalc;
  public static final int com_evridor_navui_meter_small;
  public static final int com_evridor_navui_mi;
  public static final int com_evridor_navui_min;
  public static final int com_evridor_navui_min_small;
  public static final int com_evridor_navui_navigation_error = 2131230910;
  public static final int com_evridor_navui_navretry_prefix;
  public static final int com_evridor_navui_navretry_suffix;
  public static final int com_evridor_navui_network_timeout;
  public static final int com_evridor_navui_no_detour;
  public static final int com_evridor_navui_no_gps = 2131230918;
  public static final int com_evridor_navui_no_location_available;
  public static final int com_evridor_navui_of = 2131230830;
  public static final int com_evridor_navui_offroute_info = 2131230843;
  public static final int com_evridor_navui_pedestrian_route_is_too_long;
  public static final int com_evridor_navui_period;
  public static final int com_evridor_navui_problem_getting_route_please;
  public static final int com_evridor_navui_recalculatingroute;
  public static final int com_evridor_navui_resume;
  public static final int com_evridor_navui_route_is_too_long;
  public static final int com_evridor_navui_start;
  public static final int com_evridor_navui_starting_navigation = 2131230805;
  public static final int com_evridor_navui_starting_on;
  public static final int com_evridor_navui_starting_route = 2131230815;
  public static final int com_evridor_navui_tap_to_recalc = 2131230844;
  public static final int com_evridor_navui_then = 2131230802;
  public static final int com_evridor_navui_this_route_includes;
  public static final int com_evridor_navui_toll_roads;
  public static final int com_evridor_navui_total_delay_colon;
  public static final int com_evridor_navui_traffic_congestion_reported;
  public static final int com_evridor_navui_unpaved_roads;
  public static final int com_evridor_navui_updatingroute = 2131230812;
  public static final int com_evridor_navui_via;
  public static final int com_evridor_navui_waiting_to_update = 2131230838;
  public static final int com_evridor_navui_walking_on;
  public static final int com_evridor_navui_yd;

  /**
   * Runs once, when the class is initialized. Each blank final above must be assigned here exactly
   * once, and a missing or duplicate assignment fails compilation. The inline constants are not
   * touched here.
   */
  static
  {
    com_evridor_navui_APR = 2131230881;
    com_evridor_navui_APRIL = 2131230893;
    com_evridor_navui_AUG = 2131230885;
    com_evridor_navui_AUGUST = 2131230896;
    com_evridor_navui_DEC = 2131230889;
    com_evridor_navui_DECEMBER = 2131230900;
    com_evridor_navui_F = 2131230877;
    com_evridor_navui_FEB = 2131230879;
    com_evridor_navui_FEBRUARY = 2131230891;
    com_evridor_navui_FRI = 2131230868;
    com_evridor_navui_FRIDAY = 2131230862;
    com_evridor_navui_HOVs = 2131230823;
    com_evridor_navui_JAN = 2131230878;
    com_evridor_navui_JANUARY = 2131230890;
    com_evridor_navui_JUL = 2131230884;
    com_evridor_navui_JULY = 2131230895;
    com_evridor_navui_JUN = 2131230883;
    com_evridor_navui_JUNE = 2131230894;
    com_evridor_navui_M = 2131230871;
    com_evridor_navui_MAR = 2131230880;
    com_evridor_navui_MARCH = 2131230892;
    com_evridor_navui_MAY = 2131230882;
    com_evridor_navui_MON = 2131230864;
    com_evridor_navui_MONDAY = 2131230858;
    com_evridor_navui_NOV = 2131230888;
    com_evridor_navui_NOVEMBER = 2131230899;
    com_evridor_navui_OCT = 2131230887;
    com_evridor_navui_OCTOBER = 2131230898;
    com_evridor_navui_SA = 2131230876;
    com_evridor_navui_SAT = 2131230869;
    com_evridor_navui_SATURDAY = 2131230863;
    com_evridor_navui_SEPT = 2131230886;
    com_evridor_navui_SEPTEMBER = 2131230897;
    com_evridor_navui_SU = 2131230875;
    com_evridor_navui_SUN = 2131230870;
    com_evridor_navui_SUNDAY = 2131230857;
    com_evridor_navui_TH = 2131230874;
    com_evridor_navui_THUR = 2131230867;
    com_evridor_navui_THURSDAY = 2131230861;
    com_evridor_navui_TU = 2131230872;
    com_evridor_navui_TUE = 2131230865;
    com_evridor_navui_TUESDAY = 2131230859;
    com_evridor_navui_WED = 2131230866;
    com_evridor_navui_WEDNESDAY = 2131230860;
    com_evridor_navui_WED_SMALL = 2131230873;
    com_evridor_navui_and = 2131230810;
    com_evridor_navui_arrival_navigation = 2131230829;
    com_evridor_navui_arriving_at = 2131230807;
    com_evridor_navui_arriving_in = 2131230808;
    com_evridor_navui_bicycle_route_is_too_long = 2131230906;
    com_evridor_navui_could_not_get_a_route_between = 2131230907;
    com_evridor_navui_current = 2131230817;
    com_evridor_navui_delay_colon = 2131230824;
    com_evridor_navui_destination = 2131230831;
    com_evridor_navui_detour = 2131230816;
    com_evridor_navui_detour_retry = 2131230839;
    com_evridor_navui_driving_on = 2131230827;
    com_evridor_navui_ferries = 2131230821;
    com_evridor_navui_ft = 2131230850;
    com_evridor_navui_getting_detours = 2131230813;
    com_evridor_navui_getting_location = 2131230803;
    com_evridor_navui_getting_route = 2131230804;
    com_evridor_navui_gps_timeout = 2131230913;
    com_evridor_navui_gps_turn_off = 2131230915;
    com_evridor_navui_h = 2131230855;
    com_evridor_navui_head_toward = 2131230835;
    com_evridor_navui_highlighted_route = 2131230842;
    com_evridor_navui_highways = 2131230822;
    com_evridor_navui_hrs = 2131230854;
    com_evridor_navui_incidents_reported = 2131230836;
    com_evridor_navui_internal_error = 2131230912;
    com_evridor_navui_is_ahead = 2131230834;
    com_evridor_navui_is_ontheleft = 2131230832;
    com_evridor_navui_is_ontheright = 2131230833;
    com_evridor_navui_km = 2131230849;
    com_evridor_navui_location_turn_off = 2131230916;
    com_evridor_navui_menu_item_detour = 2131230847;
    com_evridor_navui_menu_item_recalc = 2131230903;
    com_evridor_navui_meter_small = 2131230848;
    com_evridor_navui_mi = 2131230852;
    com_evridor_navui_min = 2131230853;
    com_evridor_navui_min_small = 2131230856;
    com_evridor_navui_navretry_prefix = 2131230901;
    com_evridor_navui_navretry_suffix = 2131230902;
    com_evridor_navui_network_timeout = 2131230914;
    com_evridor_navui_no_detour = 2131230840;
    com_evridor_navui_no_location_available = 2131230917;
    com_evridor_navui_pedestrian_route_is_too_long = 2131230904;
    com_evridor_navui_period = 2131230845;
    com_evridor_navui_problem_getting_route_please = 2131230908;
    com_evridor_navui_recalculatingroute = 2131230811;
    com_evridor_navui_resume = 2131230814;
    com_evridor_navui_route_is_too_long = 2131230905;
    com_evridor_navui_start = 2131230800;
    com_evridor_navui_starting_on = 2131230826;
    com_evridor_navui_this_route_includes = 2131230818;
    com_evridor_navui_toll_roads = 2131230819;
    com_evridor_navui_total_delay_colon = 2131230837;
    com_evridor_navui_traffic_congestion_reported = 2131230825;
    com_evridor_navui_unpaved_roads = 2131230820;
    com_evridor_navui_via = 2131230809;
    com_evridor_navui_walking_on = 2131230828;
    com_evridor_navui_yd = 2131230851;
  }
}
public static final class styleable {
    public static final int[] com_evridor_navui_footerlayout = { 2130771993 };
    public static final int com_evridor_navui_footerlayout_centerLayout = 0;
    public static final int[] com_evridor_navui_loadingfooter = { 2130772003, 2130772004 };
    public static final int com_evridor_navui_loadingfooter_ltk_nkui_indeterminate = 1;
    public static final int com_evridor_navui_loadingfooter_ltk_nkui_loadingtext = 0;
    public static final int[] com_evridor_navui_minimapview = { 2130771998 };
    public static final int com_evridor_navui_minimapview_content = 0;
    public static final int[] com_evridor_navui_nextturnview = { 2130771986, 2130771987, 2130771988, 2130771989, 2130771990 };
    public static final int com_evridor_navui_nextturnview_lg_highlightColor = 2;
    public static final int com_evridor_navui_nextturnview_lg_nonhighlightColor = 3;
    public static final int com_evridor_navui_nextturnview_mode = 4;
    public static final int com_evridor_navui_nextturnview_nextTurnColor = 1;
    public static final int com_evridor_navui_nextturnview_textSize = 0;
    public static final int[] com_evridor_navui_slidingdrawerlayout = { 2130771999, 2130772000, 2130772001, 2130772002 };
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_allowSingleTap = 3;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_drawer_handle = 0;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerProportion = 2;
    public static final int com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerVelocity = 1;
    public static final int[] com_evridor_navui_switchview = { 2130771994, 2130771995, 2130771996, 2130771997 };
    public static final int com_evridor_navui_switchview_animSwitchIn = 2;
    public static final int com_evridor_navui_switchview_animSwitchOut = 3;
    public static final int com_evridor_navui_switchview_backContentLayout = 1;
    public static final int com_evridor_navui_switchview_contentLayout = 0;
}
public static final class style {
    public static final int com_evridor_navui_menu_style = 2131296286;
}
}

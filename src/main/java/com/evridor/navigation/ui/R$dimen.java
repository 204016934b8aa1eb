package com.evridor.navigation.ui;

/**
 * Holds the integer IDs of the navigation UI's dimension resources. Every value has the form
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0c and a 16-bit entry index. For example, 0x7f0c0060
 * splits into package 0x7f, type 0x0c and entry 0x0060, which is 96. The runtime reads the size
 * through these IDs with Resources calls such as getDimension or getDimensionPixelSize. So each
 * value must match the entry of the same name in the resource table packaged with the app. A
 * mismatched value makes the lookup throw Resources.NotFoundException or return a different
 * dimension.
 */
public final class R$dimen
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

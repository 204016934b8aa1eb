/*
 * Holds a flat table of named int identifiers for visual styles, one public static final field per
 * style, with no methods and no state that changes at run time. Other code reads a field by name
 * and passes the number on, and nothing here looks values up, checks them or maps one to another.
 * Each initializer is a constant expression, so the Java compiler copies the number into every
 * class that reads it, and an edited value only reaches callers once they are recompiled as well.
 * Fields are grouped by name prefix, and inside a group the source order does not follow numeric
 * order.
 */
package com.app.resources;

/**
 * Declared final, so no subclass can add fields or hide these ones. With no instance fields or
 * methods, the class serves only as a namespace for its static constants. Because every field is a
 * compile-time constant, a caller can use one directly as a case label in a switch over an int
 * style id, which a field without a constant initializer could not be.
 */
public final class StyleIds {
  /**
   * The two top-level theme ids hold 0x7f090000 and 0x7f090001, the lowest values in the table,
   * since every field shares the 0x7f09 high half. They are separate from ltk_suk_AppBaseTheme
   * (0x7f09018c) and ltk_suk_AppTheme (0x7f09018d) further down, so callers must choose by the
   * full field name and not by the AppTheme suffix.
   */
  public static final int AppBaseTheme = 0x7f090000;
  public static final int AppTheme = 0x7f090001;
  /**
   * The billing entries fill the unbroken run 0x7f090002 to 0x7f09000a, nine fields for nine
   * values, but they are listed by name and not by value. For example, feature_gallery_style
   * (0x7f090004) comes after its caption and header entries (0x7f090005 and 0x7f090006), and
   * screen_header_title_style (0x7f090003) appears seventh. Code that needs these ids in numeric
   * order must sort by value and not rely on source order.
   */
  public static final int com_evridor_billing_apptheme = 0x7f090002;
  public static final int com_evridor_billing_feature_gallery_caption_style = 0x7f090005;
  public static final int com_evridor_billing_feature_gallery_header_style = 0x7f090006;
  public static final int com_evridor_billing_feature_gallery_style = 0x7f090004;
  public static final int com_evridor_billing_purchase_offer_caption_style = 0x7f090007;
  public static final int com_evridor_billing_purchase_offer_header_style = 0x7f090008;
  public static final int com_evridor_billing_purchase_offer_thumbnail = 0x7f090009;
  /**
   * Shares its suffix with screen_header_title_style (0x7f0901a4) and
   * screen_header_title_style_vz_red (0x7f0901a5) near the end of the table. The three are
   * different numbers, so using one in place of another hands a different style id to the caller
   * even though the names read alike.
   */
  public static final int com_evridor_billing_screen_header_title_style = 0x7f090003;
  public static final int com_evridor_billing_text_style = 0x7f09000a;
  /**
   * The navui entries run from 0x7f09000e (footer_font_style) to 0x7f09009a and are listed
   * alphabetically by suffix, so neighbouring lines often hold distant values. Here alert_style at
   * 0x7f09002a sits directly above the arrivalheader entries, which lie in 0x7f090095 to
   * 0x7f09009a.
   */
  public static final int com_evridor_navui_alert_style = 0x7f09002a;
  /**
   * Every navui field ending in _base holds the value exactly one below its counterpart without
   * the suffix. This holds for all twelve pairs. Here destination_address_style_base is 0x7f090099
   * and destination_address_style is 0x7f09009a, and arrivalheader_style_base is 0x7f090095 while
   * arrivalheader_style is 0x7f090096. The two members of a pair are still distinct ids, so
   * passing the base field where the plain one is expected gives the caller a different number.
   */
  public static final int com_evridor_navui_arrivalheader_destination_address_style = 0x7f09009a;
  public static final int com_evridor_navui_arrivalheader_destination_address_style_base = 0x7f090099;
  public static final int com_evridor_navui_arrivalheader_destination_name_style = 0x7f090098;
  /**
   * layout_style at 0x7f090097 lies between arrivalheader_style (0x7f090096) and
   * destination_name_style (0x7f090098), so the six arrivalheader fields form the unbroken run
   * 0x7f090095 to 0x7f09009a even though they are not listed in that order.
   */
  public static final int com_evridor_navui_arrivalheader_layout_style = 0x7f090097;
  public static final int com_evridor_navui_arrivalheader_style = 0x7f090096;
  public static final int com_evridor_navui_arrivalheader_style_base = 0x7f090095;
  /**
   * The three currentroad ids are 0x7f090020 for style_base, 0x7f090021 for style and 0x7f090022
   * for name_style. They are listed in exactly the reverse of that numeric order, so the first
   * line of the group carries the highest value.
   */
  public static final int com_evridor_navui_currentroad_name_style = 0x7f090022;
  public static final int com_evridor_navui_currentroad_style = 0x7f090021;
  public static final int com_evridor_navui_currentroad_style_base = 0x7f090020;
  /**
   * The destination-header group follows the same reversed pattern: name_style is 0x7f09008b,
   * routename_style is 0x7f09008a and routename_style_base is 0x7f090089, listed from highest to
   * lowest.
   */
  public static final int com_evridor_navui_destination_header_name_style = 0x7f09008b;
  public static final int com_evridor_navui_destination_header_routename_style = 0x7f09008a;
  public static final int com_evridor_navui_destination_header_routename_style_base = 0x7f090089;
  /**
   * detour_retry_text_style (0x7f090024) and nav_retry_text_style (0x7f090023, listed much further
   * down) are adjacent values but separate fields. error_handle_text_style follows at 0x7f090025,
   * so the three retry and error text ids form a short run that the alphabetical listing splits
   * apart.
   */
  public static final int com_evridor_navui_detour_retry_text_style = 0x7f090024;
  public static final int com_evridor_navui_error_handle_text_style = 0x7f090025;
  /**
   * The footer ids are footer_font_style at 0x7f09000e and the bar, button and loading entries
   * from 0x7f090012 to 0x7f090016. The rtsfooter start-button ids listed further down fill the gap
   * between them with 0x7f09000f to 0x7f090011. footer_bar_style (0x7f090014) sits one below
   * footer_bar_nodrawer_style (0x7f090015).
   */
  public static final int com_evridor_navui_footer_bar_nodrawer_style = 0x7f090015;
  public static final int com_evridor_navui_footer_bar_style = 0x7f090014;
  public static final int com_evridor_navui_footer_font_style = 0x7f09000e;
  public static final int com_evridor_navui_footer_image_leftbutton_style = 0x7f090012;
  public static final int com_evridor_navui_footer_image_rightbutton_style = 0x7f090013;
  /**
   * The lane-guidance ids form the run 0x7f09008e to 0x7f090094. The two turnview container styles
   * differ only by their trailing digit, with _0 at 0x7f090093 and _1 at 0x7f090094. A caller that
   * picks one by index has to map 0 and 1 to these fields itself, because nothing in this class
   * derives one from the other.
   */
  public static final int com_evridor_navui_laneguidance_bottom_view_style = 0x7f090092;
  public static final int com_evridor_navui_laneguidance_style = 0x7f09008f;
  public static final int com_evridor_navui_laneguidance_style_base = 0x7f09008e;
  public static final int com_evridor_navui_laneguidance_subview_style = 0x7f090090;
  public static final int com_evridor_navui_laneguidance_top_view_style = 0x7f090091;
  public static final int com_evridor_navui_laneguidance_turnview_container_style_0 = 0x7f090093;
  public static final int com_evridor_navui_laneguidance_turnview_container_style_1 = 0x7f090094;
  public static final int com_evridor_navui_loading_footer_style = 0x7f090016;
  /**
   * The maneuver-list ids span 0x7f09003e to 0x7f090058. The lowest, maneuver_list_style
   * (0x7f09003e), is listed near the end of the group, and routeinfo_layout_style (0x7f09003f)
   * just before it. The header and footer entries occupy 0x7f090040 to 0x7f090044, and the item
   * entries take 0x7f090045 upward.
   */
  public static final int com_evridor_navui_maneuver_list_footer_layout_style = 0x7f090042;
  public static final int com_evridor_navui_maneuver_list_header_additionalinfo_text_style = 0x7f090040;
  public static final int com_evridor_navui_maneuver_list_header_layout_style = 0x7f090041;
  public static final int com_evridor_navui_maneuver_list_header_roadname_style = 0x7f090044;
  public static final int com_evridor_navui_maneuver_list_header_text_style = 0x7f090043;
  public static final int com_evridor_navui_maneuver_list_item_container_style = 0x7f090045;
  public static final int com_evridor_navui_maneuver_list_item_destination_secondname_style = 0x7f09004e;
  /**
   * The destination first-name and second-name item ids (0x7f09004c and 0x7f09004e) interleave
   * with the plain first-name and second-name ids (0x7f09004b and 0x7f09004d). Each destination
   * variant is therefore one value above its plain counterpart.
   */
  public static final int com_evridor_navui_maneuver_list_item_destnation_firstname_style = 0x7f09004c;
  public static final int com_evridor_navui_maneuver_list_item_distance_style = 0x7f090049;
  public static final int com_evridor_navui_maneuver_list_item_exit_layout_style = 0x7f09004f;
  public static final int com_evridor_navui_maneuver_list_item_exit_num_style = 0x7f090051;
  public static final int com_evridor_navui_maneuver_list_item_exit_style = 0x7f090050;
  public static final int com_evridor_navui_maneuver_list_item_firstname_style = 0x7f09004b;
  public static final int com_evridor_navui_maneuver_list_item_info_container_style = 0x7f09004a;
  public static final int com_evridor_navui_maneuver_list_item_info_layout_style = 0x7f090047;
  public static final int com_evridor_navui_maneuver_list_item_layout_style = 0x7f090046;
  public static final int com_evridor_navui_maneuver_list_item_nextturn_layout_style = 0x7f090048;
  public static final int com_evridor_navui_maneuver_list_item_secondname_style = 0x7f09004d;
  /**
   * The five traffic item ids run from icon (0x7f090054) through dropdown, desc and delay to
   * delay_time (0x7f090058). They are listed as delay, delay_time, desc, dropdown, icon, so the
   * source order does not match the numeric order. traffic_item_style (0x7f090052) and
   * traffic_layout_info_style (0x7f090053), listed further down, sit just below the five.
   */
  public static final int com_evridor_navui_maneuver_list_item_traffic_delay_style = 0x7f090057;
  public static final int com_evridor_navui_maneuver_list_item_traffic_delay_time_style = 0x7f090058;
  public static final int com_evridor_navui_maneuver_list_item_traffic_desc_style = 0x7f090056;
  public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_style = 0x7f090055;
  public static final int com_evridor_navui_maneuver_list_item_traffic_icon_style = 0x7f090054;
  public static final int com_evridor_navui_maneuver_list_routeinfo_layout_style = 0x7f09003f;
  public static final int com_evridor_navui_maneuver_list_style = 0x7f09003e;
  public static final int com_evridor_navui_maneuver_list_traffic_item_style = 0x7f090052;
  public static final int com_evridor_navui_maneuver_list_traffic_layout_info_style = 0x7f090053;
  /**
   * menu_style is 0x7f09001e and menu_item_style is 0x7f09001f, so the item id is the container id
   * plus one even though the item is listed first.
   */
  public static final int com_evridor_navui_menu_item_style = 0x7f09001f;
  public static final int com_evridor_navui_menu_style = 0x7f09001e;
  /**
   * The minimap group starts at minimap_style 0x7f090030 and ends at 0x7f09003d. For the nav, rts,
   * locateme, unlocked, overview and ped modes, the container id is followed by its _image_style
   * at the next value: 0x7f090031 and 0x7f090032, 0x7f090034 and 0x7f090035, 0x7f090036 and
   * 0x7f090037, 0x7f090038 and 0x7f090039, 0x7f09003a and 0x7f09003b, 0x7f09003c and 0x7f09003d.
   * nav_traffic_style alone takes 0x7f090033.
   */
  public static final int com_evridor_navui_minimap_locateme_image_style = 0x7f090037;
  public static final int com_evridor_navui_minimap_locateme_style = 0x7f090036;
  public static final int com_evridor_navui_minimap_nav_image_style = 0x7f090032;
  public static final int com_evridor_navui_minimap_nav_style = 0x7f090031;
  public static final int com_evridor_navui_minimap_nav_traffic_style = 0x7f090033;
  public static final int com_evridor_navui_minimap_overview_image_style = 0x7f09003b;
  public static final int com_evridor_navui_minimap_overview_style = 0x7f09003a;
  public static final int com_evridor_navui_minimap_ped_image_style = 0x7f09003d;
  public static final int com_evridor_navui_minimap_ped_style = 0x7f09003c;
  public static final int com_evridor_navui_minimap_rts_image_style = 0x7f090035;
  public static final int com_evridor_navui_minimap_rts_style = 0x7f090034;
  public static final int com_evridor_navui_minimap_style = 0x7f090030;
  public static final int com_evridor_navui_minimap_unlocked_image_style = 0x7f090039;
  public static final int com_evridor_navui_minimap_unlocked_style = 0x7f090038;
  public static final int com_evridor_navui_nav_retry_text_style = 0x7f090023;
  /**
   * The four navfooter ids run from container (0x7f09001a) through distance and time to arriving
   * (0x7f09001d). Just below them, progressbar_style (0x7f090017), recalc_on_call_style
   * (0x7f090018) and widget_waiting_to_update_style (0x7f090019) fill the values left between the
   * footer run and this group.
   */
  public static final int com_evridor_navui_navfooter_arriving_style = 0x7f09001d;
  public static final int com_evridor_navui_navfooter_container_style = 0x7f09001a;
  public static final int com_evridor_navui_navfooter_distance_style = 0x7f09001b;
  public static final int com_evridor_navui_navfooter_time_style = 0x7f09001c;
  /**
   * The nextmaneuver ids occupy the unbroken run 0x7f090078 to 0x7f090087. They start with
   * style_base and style, then layout, nextturn and name entries, then exit and exit_num, then
   * audio_toggle and the two stackturn entries. Four of these fields have _base partners that
   * follow the one-below rule.
   */
  public static final int com_evridor_navui_nextmaneuver_audio_toggle_style = 0x7f090085;
  public static final int com_evridor_navui_nextmaneuver_exit_layout_style = 0x7f090082;
  public static final int com_evridor_navui_nextmaneuver_exit_num_style = 0x7f090084;
  public static final int com_evridor_navui_nextmaneuver_exit_style = 0x7f090083;
  public static final int com_evridor_navui_nextmaneuver_firstname_style = 0x7f09007f;
  public static final int com_evridor_navui_nextmaneuver_firstname_style_base = 0x7f09007e;
  public static final int com_evridor_navui_nextmaneuver_layout_style = 0x7f09007b;
  public static final int com_evridor_navui_nextmaneuver_layout_style_base = 0x7f09007a;
  public static final int com_evridor_navui_nextmaneuver_nextturn_distance_style = 0x7f09007d;
  public static final int com_evridor_navui_nextmaneuver_nextturn_layout_style = 0x7f09007c;
  public static final int com_evridor_navui_nextmaneuver_secondname_style = 0x7f090081;
  public static final int com_evridor_navui_nextmaneuver_secondname_style_base = 0x7f090080;
  public static final int com_evridor_navui_nextmaneuver_stackturn_layout_style = 0x7f090086;
  public static final int com_evridor_navui_nextmaneuver_stackturn_then_style = 0x7f090087;
  public static final int com_evridor_navui_nextmaneuver_style = 0x7f090079;
  public static final int com_evridor_navui_nextmaneuver_style_base = 0x7f090078;
  /**
   * Three widget ids sit one value above the matching container ids: nogps_style 0x7f090028 with
   * widget_nogps_text_style 0x7f090029, alert_style 0x7f09002a with widget_alert_text_style
   * 0x7f09002b, and speedlimits_style 0x7f090026 with widget_speedlimits_image_style 0x7f090027.
   * Each partner is listed much later than its container, so the pairing shows only in the values.
   */
  public static final int com_evridor_navui_nogps_style = 0x7f090028;
  public static final int com_evridor_navui_offroute_header_layout_style = 0x7f090088;
  /**
   * The pedrecalc ids run from style (0x7f09002c) through the two widget text lines (0x7f09002d
   * and 0x7f09002e) to text_container_style (0x7f09002f). The container is listed before the two
   * lines even though its value comes after them.
   */
  public static final int com_evridor_navui_pedrecalc_style = 0x7f09002c;
  public static final int com_evridor_navui_pedrecalc_text_container_style = 0x7f09002f;
  public static final int com_evridor_navui_progressbar_style = 0x7f090017;
  public static final int com_evridor_navui_recalc_on_call_style = 0x7f090018;
  /**
   * The routeselectheader ids fill 0x7f090059 to 0x7f090060, from style_base and style through
   * layout, routeoptions button, flipper, indicator container and indicator to the cancel icon at
   * the top of the run.
   */
  public static final int com_evridor_navui_routeselectheader_cancel_icon_style = 0x7f090060;
  public static final int com_evridor_navui_routeselectheader_flipper_view_style = 0x7f09005d;
  public static final int com_evridor_navui_routeselectheader_indicator_container_style = 0x7f09005e;
  public static final int com_evridor_navui_routeselectheader_indicator_style = 0x7f09005f;
  public static final int com_evridor_navui_routeselectheader_layout_style = 0x7f09005b;
  public static final int com_evridor_navui_routeselectheader_routeoptions_btn_style = 0x7f09005c;
  public static final int com_evridor_navui_routeselectheader_style = 0x7f09005a;
  public static final int com_evridor_navui_routeselectheader_style_base = 0x7f090059;
  public static final int com_evridor_navui_rtsfooter_startbutton_container_style = 0x7f09000f;
  public static final int com_evridor_navui_rtsfooter_startbutton_icon_style = 0x7f090010;
  public static final int com_evridor_navui_rtsfooter_startbutton_style = 0x7f090011;
  /**
   * The rtsheader ids fill 0x7f090061 to 0x7f09006b. The routeinfo distance, eta and eta_time
   * entries take the consecutive values 0x7f090063 to 0x7f090065, and additioninfo_text_style,
   * listed first, holds the highest value, 0x7f09006b.
   */
  public static final int com_evridor_navui_rtsheader_additioninfo_text_style = 0x7f09006b;
  public static final int com_evridor_navui_rtsheader_item_container_style = 0x7f090061;
  public static final int com_evridor_navui_rtsheader_roadinfo_container_style = 0x7f090067;
  public static final int com_evridor_navui_rtsheader_roadname_container_style = 0x7f090066;
  public static final int com_evridor_navui_rtsheader_roadname_style = 0x7f090069;
  public static final int com_evridor_navui_rtsheader_routeinfo_distance_style = 0x7f090063;
  public static final int com_evridor_navui_rtsheader_routeinfo_divider_style = 0x7f09006a;
  public static final int com_evridor_navui_rtsheader_routeinfo_eta_style = 0x7f090064;
  public static final int com_evridor_navui_rtsheader_routeinfo_eta_time_style = 0x7f090065;
  public static final int com_evridor_navui_rtsheader_routeinfo_style = 0x7f090062;
  public static final int com_evridor_navui_rtsheader_traffic_indicator_style = 0x7f090068;
  /**
   * sar_style (0x7f09008d) and stackedmaneuver_style (0x7f09008c) sit between the
   * destination-header run ending at 0x7f09008b and the lane-guidance run starting at 0x7f09008e.
   * speedlimits_style lies far lower, at 0x7f090026.
   */
  public static final int com_evridor_navui_sar_style = 0x7f09008d;
  public static final int com_evridor_navui_speedlimits_style = 0x7f090026;
  public static final int com_evridor_navui_stackedmaneuver_style = 0x7f09008c;
  /**
   * The tovheader ids form the run 0x7f090071 to 0x7f090077, starting with style_base and style,
   * then layout and the routeoptions button, then the destination layout, name and address.
   */
  public static final int com_evridor_navui_tovheader_destination_address_style = 0x7f090077;
  public static final int com_evridor_navui_tovheader_destination_layout_style = 0x7f090075;
  public static final int com_evridor_navui_tovheader_destination_name_style = 0x7f090076;
  public static final int com_evridor_navui_tovheader_layout_style = 0x7f090073;
  public static final int com_evridor_navui_tovheader_routeoptions_btn_style = 0x7f090074;
  public static final int com_evridor_navui_tovheader_style = 0x7f090072;
  public static final int com_evridor_navui_tovheader_style_base = 0x7f090071;
  /**
   * The uncertainmapheader ids form the run 0x7f09006c to 0x7f090070. This run lies directly
   * between the rtsheader run ending at 0x7f09006b and the tovheader run starting at 0x7f090071.
   */
  public static final int com_evridor_navui_uncertainmapheader_headtoward_style = 0x7f09006f;
  public static final int com_evridor_navui_uncertainmapheader_layout_style = 0x7f09006e;
  public static final int com_evridor_navui_uncertainmapheader_majorroad_name_style = 0x7f090070;
  public static final int com_evridor_navui_uncertainmapheader_style = 0x7f09006d;
  public static final int com_evridor_navui_uncertainmapheader_style_base = 0x7f09006c;
  public static final int com_evridor_navui_widget_alert_text_style = 0x7f09002b;
  public static final int com_evridor_navui_widget_nogps_text_style = 0x7f090029;
  public static final int com_evridor_navui_widget_pedrecalc_text_line1_style = 0x7f09002d;
  public static final int com_evridor_navui_widget_pedrecalc_text_line2_style = 0x7f09002e;
  public static final int com_evridor_navui_widget_speedlimits_image_style = 0x7f090027;
  public static final int com_evridor_navui_widget_waiting_to_update_style = 0x7f090019;
  /**
   * share_list_text_style (0x7f09000d) and the two loginview styles below it (0x7f09000b and
   * 0x7f09000c) sit between the billing run ending at 0x7f09000a and the first navui id,
   * 0x7f09000e.
   */
  public static final int com_evridor_share_list_text_style = 0x7f09000d;
  public static final int com_facebook_loginview_default_style = 0x7f09000b;
  public static final int com_facebook_loginview_silver_style = 0x7f09000c;
  /**
   * The four notification and counter ids continue directly after the highest navui value
   * (0x7f09009a). They run counter 0x7f09009b, title 0x7f09009c, text 0x7f09009d and time
   * 0x7f09009e, with title listed last.
   */
  public static final int com_evridor_evridor_counter_text_style = 0x7f09009b;
  public static final int com_evridor_evridor_notification_text = 0x7f09009d;
  public static final int com_evridor_evridor_notification_time = 0x7f09009e;
  public static final int com_evridor_evridor_notification_title = 0x7f09009c;
  /**
   * The unprefixed app-level ids run from Actionbar_style at 0x7f09019b to LabelStyle17 at
   * 0x7f0901ac, directly above the highest ltk_suk value, 0x7f09019a. They are listed out of
   * numeric order, so code that needs the largest id in the table must compare values and not take
   * the last field.
   */
  public static final int Actionbar_style = 0x7f09019b;
  public static final int PreferenceTitle = 0x7f09019c;
  /**
   * The three splash-screen ids are consecutive: first_enter_button at 0x7f09019d, condition_text
   * at 0x7f09019e and activity at 0x7f09019f.
   */
  public static final int splash_screen_first_enter_button_style = 0x7f09019d;
  public static final int splash_screen_condition_text_style = 0x7f09019e;
  public static final int splash_screen_activity_style = 0x7f09019f;
  public static final int left_list_item_style = 0x7f0901a0;
  /**
   * Not the same id as ltk_suk_add_interest_suggestion_box_text (0x7f09009f). The two names differ
   * only by the prefix, and this one holds 0x7f0901a1, so the prefix alone decides which number a
   * caller gets.
   */
  public static final int add_interest_suggestion_box_text = 0x7f0901a1;
  public static final int route_options_mode_text_style = 0x7f0901a2;
  public static final int route_options_category_text_style = 0x7f0901a3;
  public static final int screen_header_title_style = 0x7f0901a4;
  public static final int screen_header_title_style_vz_red = 0x7f0901a5;
  public static final int left_menu_item_text_style = 0x7f0901a6;
  /**
   * Holds 0x7f0901ac, the highest value in the table, yet it is listed before
   * list_popup_item_title_text_style (0x7f0901aa) and list_popup_item_summary_text_style
   * (0x7f0901ab). The three preference text styles after it hold the lower values 0x7f0901a7 to
   * 0x7f0901a9.
   */
  public static final int LabelStyle17 = 0x7f0901ac;
  public static final int list_popup_item_title_text_style = 0x7f0901aa;
  public static final int list_popup_item_summary_text_style = 0x7f0901ab;
  public static final int preference_title_text_style = 0x7f0901a7;
  public static final int preference_summary_text_style = 0x7f0901a8;
  public static final int preference_category_text_style = 0x7f0901a9;
  /**
   * The ltk_suk entries span 0x7f09009f to 0x7f09019a and are listed alphabetically. The
   * capitalized suffixes come first, so these theme and divider ids from 0x7f09018c upward appear
   * before much lower values such as the add_favorite run starting at 0x7f090148.
   */
  public static final int ltk_suk_AppBaseTheme = 0x7f09018c;
  public static final int ltk_suk_AppTheme = 0x7f09018d;
  /**
   * Several similarly named divider ids are separate numbers: this one is 0x7f090191,
   * GrayDividerImageView is 0x7f090192, card_GrayDividerImageView is 0x7f0900d1,
   * cardlist_GrayDividerImageView is 0x7f0900f2 and card_detail_fragment_GrayDividerImageView is
   * 0x7f0900cf. Callers must use the field for their own view group.
   */
  public static final int ltk_suk_DarkDividerImageView = 0x7f090191;
  public static final int ltk_suk_GrayDividerImageView = 0x7f090192;
  public static final int ltk_suk_GrayVerticalDividerImageView = 0x7f090193;
  /**
   * The rating-bar ids are likewise distinct: RatingBar 0x7f09018f, star_RatingBar 0x7f090190,
   * card_RatingBar 0x7f0900c5, card_listitem_ratingbar 0x7f0900b9 and card_review_module_ratingbar
   * 0x7f0900e7.
   */
  public static final int ltk_suk_RatingBar = 0x7f09018f;
  public static final int ltk_suk_TransparentBackground = 0x7f09018e;
  /**
   * The six add_favorite ids run from add_favorite (0x7f090148) through title, name, edit_text and
   * location to the button at 0x7f09014d. The add_place run 0x7f090142 to 0x7f090147, listed after
   * this group, sits directly below them.
   */
  public static final int ltk_suk_add_favorite = 0x7f090148;
  public static final int ltk_suk_add_favorite_button = 0x7f09014d;
  public static final int ltk_suk_add_favorite_edit_text = 0x7f09014b;
  public static final int ltk_suk_add_favorite_location = 0x7f09014c;
  public static final int ltk_suk_add_favorite_name = 0x7f09014a;
  public static final int ltk_suk_add_favorite_title = 0x7f090149;
  /**
   * The add_interest ids fill 0x7f09009f to 0x7f0900a6. suggestion_box_text at 0x7f09009f is the
   * lowest ltk_suk value and follows directly after the notification time id 0x7f09009e.
   */
  public static final int ltk_suk_add_interest_ExpandableColumnLayout = 0x7f0900a4;
  public static final int ltk_suk_add_interest_brands_text = 0x7f0900a3;
  public static final int ltk_suk_add_interest_suggestion_box = 0x7f0900a1;
  public static final int ltk_suk_add_interest_suggestion_box_text = 0x7f09009f;
  public static final int ltk_suk_add_interest_text = 0x7f0900a6;
  public static final int ltk_suk_add_interest_view = 0x7f0900a5;
  public static final int ltk_suk_add_interest_view_bg = 0x7f0900a0;
  public static final int ltk_suk_add_interest_weight = 0x7f0900a2;
  public static final int ltk_suk_add_place_item_location = 0x7f090147;
  public static final int ltk_suk_add_place_item_name = 0x7f090146;
  public static final int ltk_suk_add_place_recents_title = 0x7f090145;
  public static final int ltk_suk_add_place_selector_header = 0x7f090142;
  public static final int ltk_suk_add_place_suggestionbox = 0x7f090144;
  public static final int ltk_suk_add_place_title = 0x7f090143;
  /**
   * The addinterest category ids run from expander (0x7f0900a7) through collapse and expand to
   * category_item (0x7f0900aa), continuing straight on from the add_interest run.
   */
  public static final int ltk_suk_addinterest_category_expander = 0x7f0900a7;
  public static final int ltk_suk_addinterest_category_item = 0x7f0900aa;
  public static final int ltk_suk_addinterest_collapse = 0x7f0900a8;
  public static final int ltk_suk_addinterest_expand = 0x7f0900a9;
  /**
   * The bubble ids take 0x7f090194 to 0x7f09019a, in the order distance, address, gas_price,
   * gas_cheapest, title, view, bookmark. bubble_bookmark at 0x7f09019a is the highest ltk_suk
   * value, one below Actionbar_style.
   */
  public static final int ltk_suk_bubble_address = 0x7f090195;
  public static final int ltk_suk_bubble_bookmark = 0x7f09019a;
  public static final int ltk_suk_bubble_distance = 0x7f090194;
  public static final int ltk_suk_bubble_gas_cheapest = 0x7f090197;
  public static final int ltk_suk_bubble_gas_price = 0x7f090196;
  public static final int ltk_suk_bubble_title = 0x7f090198;
  public static final int ltk_suk_bubble_view = 0x7f090199;
  /**
   * The ltk_suk_card ids lie between card_action_module (0x7f0900ab) and card_all_photo_text
   * (0x7f0900ec). The detail_header ids 0x7f0900db to 0x7f0900df, listed after the card group,
   * fall inside that range, so a card prefix alone does not bound the values.
   */
  public static final int ltk_suk_card_GrayDividerImageView = 0x7f0900d1;
  public static final int ltk_suk_card_RatingBar = 0x7f0900c5;
  public static final int ltk_suk_card_ScaleImageView = 0x7f0900bb;
  /**
   * The action-module container is 0x7f0900ab, like is 0x7f0900ac and dislike is 0x7f0900ad.
   * Dislike is listed before like, although its value is the higher one.
   */
  public static final int ltk_suk_card_action_module = 0x7f0900ab;
  public static final int ltk_suk_card_action_module_dislike = 0x7f0900ad;
  public static final int ltk_suk_card_action_module_like = 0x7f0900ac;
  public static final int ltk_suk_card_all_photo_text = 0x7f0900ec;
  public static final int ltk_suk_card_arrow_gray_right = 0x7f0900e9;
  public static final int ltk_suk_card_bookmark = 0x7f0900bc;
  public static final int ltk_suk_card_comment_content = 0x7f0900c6;
  public static final int ltk_suk_card_comment_item = 0x7f0900c2;
  public static final int ltk_suk_card_comment_username = 0x7f0900c4;
  public static final int ltk_suk_card_container = 0x7f0900ca;
  public static final int ltk_suk_card_deal_expand = 0x7f0900c9;
  public static final int ltk_suk_card_deal_text = 0x7f0900c8;
  public static final int ltk_suk_card_detail_container = 0x7f0900cc;
  public static final int ltk_suk_card_detail_fragment_GrayDividerImageView = 0x7f0900cf;
  public static final int ltk_suk_card_detail_fragment_customGridView = 0x7f0900d0;
  public static final int ltk_suk_card_detail_fragment_subtitle = 0x7f0900ce;
  public static final int ltk_suk_card_detail_more = 0x7f0900cd;
  public static final int ltk_suk_card_divider_gray = 0x7f0900ea;
  public static final int ltk_suk_card_extended_info_module = 0x7f0900e2;
  public static final int ltk_suk_card_extended_info_module_expand = 0x7f0900e5;
  public static final int ltk_suk_card_extended_info_module_expand_text = 0x7f0900e4;
  public static final int ltk_suk_card_extended_info_module_girdview = 0x7f0900e3;
  public static final int ltk_suk_card_gas_module_divider_gray = 0x7f0900d5;
  public static final int ltk_suk_card_gas_module_gridview = 0x7f0900d6;
  public static final int ltk_suk_card_gas_module_margin = 0x7f0900d4;
  public static final int ltk_suk_card_gas_price = 0x7f0900d2;
  public static final int ltk_suk_card_gas_type = 0x7f0900d3;
  /**
   * card_gas_weight (0x7f0900c7) lies apart from the other gas ids: card_gas_price 0x7f0900d2,
   * card_gas_type 0x7f0900d3 and the gas module margin, divider and gridview at 0x7f0900d4 to
   * 0x7f0900d6.
   */
  public static final int ltk_suk_card_gas_weight = 0x7f0900c7;
  public static final int ltk_suk_card_header = 0x7f0900d7;
  public static final int ltk_suk_card_header_bookmark = 0x7f0900d9;
  public static final int ltk_suk_card_header_category = 0x7f0900da;
  public static final int ltk_suk_card_header_image = 0x7f0900d8;
  public static final int ltk_suk_card_infos_list_desc = 0x7f0900be;
  public static final int ltk_suk_card_infos_list_desc_GrayDividerImageView = 0x7f0900bf;
  public static final int ltk_suk_card_infos_list_distance = 0x7f0900c1;
  public static final int ltk_suk_card_infos_list_name = 0x7f0900c0;
  public static final int ltk_suk_card_like = 0x7f0900bd;
  /**
   * The list-item ids cluster in 0x7f0900ae to 0x7f0900b9. They begin with image_container and
   * ImageView, go through bookmark, category, container and the listitem id itself at 0x7f0900b3,
   * then main_info_container, name, distance_txt, address and reviews_comp_text, and end with
   * ratingbar.
   */
  public static final int ltk_suk_card_listitem = 0x7f0900b3;
  public static final int ltk_suk_card_listitem_ImageView = 0x7f0900af;
  public static final int ltk_suk_card_listitem_address = 0x7f0900b7;
  public static final int ltk_suk_card_listitem_bookmark = 0x7f0900b0;
  public static final int ltk_suk_card_listitem_category = 0x7f0900b1;
  public static final int ltk_suk_card_listitem_container = 0x7f0900b2;
  public static final int ltk_suk_card_listitem_distance_txt = 0x7f0900b6;
  public static final int ltk_suk_card_listitem_image_container = 0x7f0900ae;
  public static final int ltk_suk_card_listitem_main_info_container = 0x7f0900b4;
  public static final int ltk_suk_card_listitem_name = 0x7f0900b5;
  public static final int ltk_suk_card_listitem_ratingbar = 0x7f0900b9;
  public static final int ltk_suk_card_listitem_reviews_comp_text = 0x7f0900b8;
  public static final int ltk_suk_card_location_item_det_title = 0x7f0900e0;
  public static final int ltk_suk_card_location_item_det_value = 0x7f0900e1;
  public static final int ltk_suk_card_news_list = 0x7f0900ba;
  public static final int ltk_suk_card_photo_text = 0x7f0900eb;
  public static final int ltk_suk_card_review_module = 0x7f0900e6;
  public static final int ltk_suk_card_review_module_ratingbar = 0x7f0900e7;
  public static final int ltk_suk_card_reviews_comp_text = 0x7f0900e8;
  public static final int ltk_suk_card_transparent_black = 0x7f0900cb;
  public static final int ltk_suk_card_user_icon = 0x7f0900c3;
  /**
   * The cardlist ids fill 0x7f0900ed to 0x7f0900f2. ltk_suk_divider_gray (0x7f0900f3) and
   * ltk_suk_divider_gray_margin (0x7f0900f4), listed below, continue directly after them.
   */
  public static final int ltk_suk_cardlist_GrayDividerImageView = 0x7f0900f2;
  public static final int ltk_suk_cardlist_arrow_up = 0x7f0900ef;
  public static final int ltk_suk_cardlist_expander = 0x7f0900ed;
  public static final int ltk_suk_cardlist_infos_list_distance = 0x7f0900ee;
  public static final int ltk_suk_cardlist_infos_list_name = 0x7f0900f1;
  public static final int ltk_suk_cardlist_set_arrow_down = 0x7f0900f0;
  public static final int ltk_suk_detail_header_text1 = 0x7f0900dd;
  public static final int ltk_suk_detail_header_text2 = 0x7f0900de;
  public static final int ltk_suk_detail_header_text3 = 0x7f0900df;
  public static final int ltk_suk_detail_header_title = 0x7f0900dc;
  public static final int ltk_suk_detail_header_txt_container = 0x7f0900db;
  public static final int ltk_suk_divider_gray = 0x7f0900f3;
  public static final int ltk_suk_divider_gray_margin = 0x7f0900f4;
  /**
   * The expandeddetail ids span 0x7f0900f5 to 0x7f09011d. The event entries take 0x7f0900f5 to
   * 0x7f090103 and the movie entries 0x7f090104 to 0x7f09011a. arrow_large and the two
   * single_event ids close the run, and up_arrow, listed last, holds 0x7f0900ff inside the event
   * range.
   */
  public static final int ltk_suk_expandeddetail_arrow_large = 0x7f09011b;
  public static final int ltk_suk_expandeddetail_event_Schedule = 0x7f090101;
  public static final int ltk_suk_expandeddetail_event_desc = 0x7f0900fb;
  public static final int ltk_suk_expandeddetail_event_description = 0x7f0900fe;
  public static final int ltk_suk_expandeddetail_event_down_arrow = 0x7f0900fc;
  public static final int ltk_suk_expandeddetail_event_item_bg = 0x7f0900f5;
  public static final int ltk_suk_expandeddetail_event_item_image = 0x7f0900f7;
  public static final int ltk_suk_expandeddetail_event_list_background = 0x7f090103;
  public static final int ltk_suk_expandeddetail_event_list_item_image = 0x7f0900fd;
  public static final int ltk_suk_expandeddetail_event_list_item_info = 0x7f0900fa;
  public static final int ltk_suk_expandeddetail_event_list_item_margin = 0x7f0900f6;
  public static final int ltk_suk_expandeddetail_event_list_item_margin_eight = 0x7f090100;
  public static final int ltk_suk_expandeddetail_event_list_item_marginleft = 0x7f0900f8;
  public static final int ltk_suk_expandeddetail_event_list_item_name = 0x7f0900f9;
  public static final int ltk_suk_expandeddetail_event_show_time = 0x7f090102;
  public static final int ltk_suk_expandeddetail_loction_item = 0x7f090109;
  public static final int ltk_suk_expandeddetail_movie_actor = 0x7f09010c;
  public static final int ltk_suk_expandeddetail_movie_and_event = 0x7f090116;
  public static final int ltk_suk_expandeddetail_movie_desc = 0x7f090113;
  public static final int ltk_suk_expandeddetail_movie_detail_description = 0x7f090110;
  public static final int ltk_suk_expandeddetail_movie_director = 0x7f09010d;
  public static final int ltk_suk_expandeddetail_movie_down_arrow = 0x7f09010e;
  public static final int ltk_suk_expandeddetail_movie_item = 0x7f09010b;
  public static final int ltk_suk_expandeddetail_movie_item_bg = 0x7f090104;
  public static final int ltk_suk_expandeddetail_movie_item_image = 0x7f090106;
  public static final int ltk_suk_expandeddetail_movie_list_background = 0x7f090115;
  public static final int ltk_suk_expandeddetail_movie_list_item_image = 0x7f09010f;
  public static final int ltk_suk_expandeddetail_movie_list_item_margin = 0x7f090105;
  public static final int ltk_suk_expandeddetail_movie_list_item_marginleft = 0x7f090107;
  public static final int ltk_suk_expandeddetail_movie_list_item_margintop = 0x7f09010a;
  public static final int ltk_suk_expandeddetail_movie_list_item_name = 0x7f090108;
  public static final int ltk_suk_expandeddetail_movie_list_item_showtime = 0x7f090114;
  public static final int ltk_suk_expandeddetail_movie_list_margin = 0x7f090112;
  public static final int ltk_suk_expandeddetail_movie_up_arrow = 0x7f090111;
  public static final int ltk_suk_expandeddetail_movies_and_events_launcher = 0x7f090117;
  public static final int ltk_suk_expandeddetail_movies_and_events_module = 0x7f09011a;
  public static final int ltk_suk_expandeddetail_movies_and_events_name = 0x7f090118;
  public static final int ltk_suk_expandeddetail_movies_and_events_time = 0x7f090119;
  public static final int ltk_suk_expandeddetail_single_event_item_name = 0x7f09011c;
  public static final int ltk_suk_expandeddetail_single_event_item_time = 0x7f09011d;
  public static final int ltk_suk_expandeddetail_up_arrow = 0x7f0900ff;
  /**
   * The explore ids fill 0x7f09011e to 0x7f09012a, with category_text at the bottom and
   * quickadd_title at the top. The quickadd entries are interleaved with plain explore entries by
   * value.
   */
  public static final int ltk_suk_explore_category_text = 0x7f09011e;
  public static final int ltk_suk_explore_content = 0x7f090123;
  public static final int ltk_suk_explore_del_image = 0x7f090121;
  public static final int ltk_suk_explore_irremovable_image = 0x7f090122;
  public static final int ltk_suk_explore_item = 0x7f090120;
  public static final int ltk_suk_explore_quickadd = 0x7f090124;
  public static final int ltk_suk_explore_quickadd_category_container = 0x7f090129;
  public static final int ltk_suk_explore_quickadd_category_text = 0x7f09011f;
  public static final int ltk_suk_explore_quickadd_custom = 0x7f090127;
  public static final int ltk_suk_explore_quickadd_header = 0x7f090125;
  public static final int ltk_suk_explore_quickadd_header_text = 0x7f090126;
  public static final int ltk_suk_explore_quickadd_search_box = 0x7f090128;
  public static final int ltk_suk_explore_quickadd_title = 0x7f09012a;
  /**
   * The favorites ids form one run from favorite_edit_header (0x7f09012b) to favorite_category
   * (0x7f090141). The fav_ and superfav entries take 0x7f09012e to 0x7f090139 in the middle of it.
   */
  public static final int ltk_suk_fav_container = 0x7f09012f;
  public static final int ltk_suk_fav_content = 0x7f090131;
  public static final int ltk_suk_fav_divider_gray = 0x7f090132;
  public static final int ltk_suk_fav_searchbox = 0x7f090130;
  public static final int ltk_suk_fav_superfav_address = 0x7f090137;
  public static final int ltk_suk_fav_superfav_btn_bookmark = 0x7f090134;
  public static final int ltk_suk_fav_superfav_delete_btn = 0x7f090139;
  public static final int ltk_suk_fav_superfav_item = 0x7f090133;
  public static final int ltk_suk_fav_superfav_routeinfo = 0x7f090138;
  public static final int ltk_suk_fav_superfav_text_container = 0x7f090135;
  public static final int ltk_suk_fav_superfav_title = 0x7f090136;
  public static final int ltk_suk_fav_title = 0x7f09012e;
  public static final int ltk_suk_favorite_bookmark = 0x7f090140;
  public static final int ltk_suk_favorite_category = 0x7f090141;
  public static final int ltk_suk_favorite_edit_button_text = 0x7f09012c;
  public static final int ltk_suk_favorite_edit_header = 0x7f09012b;
  public static final int ltk_suk_favorite_edit_subname = 0x7f09012d;
  public static final int ltk_suk_favorite_list_item = 0x7f09013a;
  public static final int ltk_suk_favorite_list_item_padding = 0x7f09013b;
  public static final int ltk_suk_favorite_listitem_address = 0x7f09013d;
  public static final int ltk_suk_favorite_listitem_distance = 0x7f09013e;
  public static final int ltk_suk_favorite_listitem_name = 0x7f09013c;
  public static final int ltk_suk_favorite_pic = 0x7f09013f;
  /**
   * gallery_hearder, gallery_title and gallery_content hold the consecutive values 0x7f09014e to
   * 0x7f090150, just above the add_favorite run.
   */
  public static final int ltk_suk_gallery_content = 0x7f090150;
  public static final int ltk_suk_gallery_hearder = 0x7f09014e;
  public static final int ltk_suk_gallery_title = 0x7f09014f;
  /**
   * The interest_selector ids fill 0x7f090151 to 0x7f090158, from add_item at the bottom to
   * actionbar_popup_bg, listed first, at the top.
   */
  public static final int ltk_suk_interest_selector_actionbar_popup_bg = 0x7f090158;
  public static final int ltk_suk_interest_selector_add_cagegory = 0x7f090152;
  public static final int ltk_suk_interest_selector_add_item = 0x7f090151;
  public static final int ltk_suk_interest_selector_all_category_button = 0x7f090157;
  public static final int ltk_suk_interest_selector_delete_menu = 0x7f090155;
  public static final int ltk_suk_interest_selector_slid_item_text = 0x7f090154;
  public static final int ltk_suk_interest_selector_sliding_menu_bg = 0x7f090156;
  public static final int ltk_suk_interest_selector_sliding_menu_item = 0x7f090153;
  /**
   * The locationmanagement ids fill 0x7f09015f to 0x7f09016f. The locationmanager ids listed after
   * them hold the lower run 0x7f090159 to 0x7f09015e, so the two groups are adjacent in value but
   * appear in reverse order in the source.
   */
  public static final int ltk_suk_locationmanagement_background = 0x7f09015f;
  public static final int ltk_suk_locationmanagement_change_location = 0x7f090161;
  public static final int ltk_suk_locationmanagement_gray_item_division = 0x7f09016f;
  public static final int ltk_suk_locationmanagement_item_division = 0x7f090162;
  public static final int ltk_suk_locationmanagement_movie = 0x7f09016a;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location = 0x7f090168;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location_line1 = 0x7f09016b;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location_line2 = 0x7f09016c;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location_line3 = 0x7f09016d;
  public static final int ltk_suk_locationmanagement_movie_image = 0x7f090169;
  public static final int ltk_suk_locationmanagement_my_location = 0x7f090163;
  public static final int ltk_suk_locationmanagement_search_box = 0x7f090165;
  public static final int ltk_suk_locationmanagement_searchview_location_item = 0x7f09016e;
  public static final int ltk_suk_locationmanagement_set_back = 0x7f090167;
  public static final int ltk_suk_locationmanagement_set_black = 0x7f090166;
  public static final int ltk_suk_locationmanagement_up_arrow = 0x7f090160;
  public static final int ltk_suk_locationmanagement_weight = 0x7f090164;
  public static final int ltk_suk_locationmanager_black_image = 0x7f090159;
  public static final int ltk_suk_locationmanager_collapsed_location_around_address = 0x7f09015b;
  public static final int ltk_suk_locationmanager_collapsed_location_desc_line1 = 0x7f09015a;
  public static final int ltk_suk_locationmanager_location_item = 0x7f09015c;
  public static final int ltk_suk_locationmanager_location_item_arrow = 0x7f09015d;
  public static final int ltk_suk_locationmanager_location_item_division = 0x7f09015e;
  /**
   * The main-panel ids fill 0x7f090170 to 0x7f090176. mainpanel_background and mainpanel_title
   * take the two lowest values even though they are listed after the header and pager entries.
   */
  public static final int ltk_suk_main_panel_header_tab = 0x7f090174;
  public static final int ltk_suk_main_panel_header_tab_text = 0x7f090175;
  public static final int ltk_suk_main_panel_view_edit_mode_header = 0x7f090176;
  public static final int ltk_suk_main_panel_view_header_btn = 0x7f090172;
  public static final int ltk_suk_main_panel_view_pager = 0x7f090173;
  public static final int ltk_suk_mainpanel_background = 0x7f090170;
  public static final int ltk_suk_mainpanel_title = 0x7f090171;
  /**
   * The movie-theater run 0x7f090177 to 0x7f09017d also contains movie_view_header_btn
   * (0x7f09017a) and movie_view_header_btn_text (0x7f09017b), whose names lack the theater part of
   * the prefix.
   */
  public static final int ltk_suk_movie_theater_root_view = 0x7f090177;
  public static final int ltk_suk_movie_theater_view_header = 0x7f090178;
  public static final int ltk_suk_movie_theater_view_header_btn_indicator = 0x7f09017c;
  public static final int ltk_suk_movie_theater_view_header_indicator = 0x7f090179;
  public static final int ltk_suk_movie_theater_view_movie_list_item_img = 0x7f09017d;
  public static final int ltk_suk_movie_view_header_btn = 0x7f09017a;
  public static final int ltk_suk_movie_view_header_btn_text = 0x7f09017b;
  /**
   * The recents ids fill 0x7f09017e to 0x7f090186, from recents_content and the divider at the
   * bottom to list_item and list_sub_item at the top.
   */
  public static final int ltk_suk_recent_del_image = 0x7f090184;
  public static final int ltk_suk_recent_list_item = 0x7f090185;
  public static final int ltk_suk_recent_list_sub_item = 0x7f090186;
  public static final int ltk_suk_recent_listitem_address = 0x7f090181;
  public static final int ltk_suk_recent_listitem_distance = 0x7f090182;
  public static final int ltk_suk_recent_listitem_name = 0x7f090180;
  public static final int ltk_suk_recent_togo_image = 0x7f090183;
  public static final int ltk_suk_recents_content = 0x7f09017e;
  public static final int ltk_suk_recents_divider_grey = 0x7f09017f;
  public static final int ltk_suk_star_RatingBar = 0x7f090190;
  /**
   * The suggestion ids take 0x7f090187 to 0x7f09018b and sit directly below ltk_suk_AppBaseTheme
   * at 0x7f09018c. This closes the gap between the recents run and the capitalized theme ids
   * listed at the start of the ltk_suk group.
   */
  public static final int ltk_suk_suggestion_item = 0x7f090188;
  public static final int ltk_suk_suggestion_item_image = 0x7f090187;
  public static final int ltk_suk_suggestion_item_line1 = 0x7f090189;
  public static final int ltk_suk_suggestion_item_line2 = 0x7f09018a;
  public static final int ltk_suk_suggestionbox_holo_light = 0x7f09018b;
}

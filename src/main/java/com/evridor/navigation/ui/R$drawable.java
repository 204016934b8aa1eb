package com.evridor.navigation.ui;

/**
 * Integer IDs of the drawable resources, one static final int per drawable. The resource build
 * tools assign these values, so look drawables up through these fields and never copy a literal
 * number elsewhere. Because each field is a compile-time constant, Java inlines its value into
 * every class that reads it. Any class built against an older copy keeps the old number until it
 * is rebuilt too.
 */
public final class R$drawable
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

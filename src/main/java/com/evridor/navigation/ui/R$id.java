package com.evridor.navigation.ui;

/**
 * Holds the Android view ids of the navigation UI, one field per android:id name used in its
 * layouts. Each value is an opaque key for calls such as findViewById. Refer to the field, not the
 * number: the numbers carry no meaning of their own and shift when resources are added or removed.
 */
public final class R$id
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

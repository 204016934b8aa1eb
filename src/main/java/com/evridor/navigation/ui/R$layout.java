package com.evridor.navigation.ui;

/**
 * IDs of this package's layout resources. The 45 values run without gaps from 2130903062
 * (navigation_view) to 2130903106 (waiting_to_update_text), in the order the fields are declared,
 * so no two layouts share an ID. Every value must match the package's compiled resource table. A
 * value that does not will inflate a different layout or throw Resources.NotFoundException.
 */
public final class R$layout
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

package com.evridor.navigation.ui;

/**
 * IDs of this package's string resources. The 119 fields cover 2131230800 (start) through
 * 2131230918 (no_gps) with no gaps and no repeats. Each value must match the compiled resource
 * table. A mismatch makes getString return another entry's text or throw
 * Resources.NotFoundException.
 */
public final class R$string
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

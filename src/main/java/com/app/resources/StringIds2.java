/*
 * Gives hundreds of names a fixed public int value each, from 2131230720 (app_name) up to
 * 2131231543 (IDS_YOUR_EMAIL), with no methods, no instance state and nothing computed at run
 * time, so other code only reads the fields. The names fall into prefix families, and inside many
 * families the values form unbroken runs with fixed relative offsets, worked through in the
 * comments below. Every field is a static final int set from an int literal, so it is a constant
 * variable: javac copies the value into each class that reads it, and a changed value reaches a
 * reader only after that reader is recompiled. The order of declaration has no effect on any
 * value, and value order often differs from line order.
 */
package com.app.resources;

/**
 * Declares no constructor and no methods, so Java supplies an implicit public no-argument
 * constructor; an instance would carry nothing, since every field is static, and readers use the
 * form StringIds2.app_name. Being final, the class cannot be subclassed to add or shadow names.
 * Because the fields are constant variables, they can also serve as case labels in a switch over
 * an int.
 */
public final class StringIds2 {
	/**
	 * action_settings 2131230919 and hello_world 2131230920 sit directly after the last navui
	 * value, com_evridor_navui_no_gps 2131230918, and directly before the first
	 * common_google_play_services_ value, 2131230921.
	 */
	public final static int action_settings = 2131230919;
	/**
	 * The lowest value in the class. The com_evridor_billing_ run starts one above it, at
	 * 2131230721.
	 */
	public final static int app_name = 2131230720;
	/**
	 * The six auth_client_ names fill 2131230936 to 2131230941, one value each.
	 * auth_client_using_bad_version_title is declared last of them but holds the lowest value,
	 * 2131230936, so the declared order here is no guide to the numbers.
	 */
	public final static int auth_client_needs_enabling_title = 2131230937;
	public final static int auth_client_needs_installation_title = 2131230938;
	public final static int auth_client_needs_update_title = 2131230939;
	public final static int auth_client_play_services_err_notification_msg = 2131230940;
	public final static int auth_client_requested_by_msg = 2131230941;
	public final static int auth_client_using_bad_version_title = 2131230936;
	/**
	 * A separate entry from IDS_CANCEL 2131231097 and from com_evridor_share_cancel 2131230795;
	 * the three names share a meaning by name only, so which one a caller passes decides which
	 * entry is read. The lowercase save 2131231089 and IDS_SAVE 2131231192 are likewise two
	 * different values.
	 */
	public final static int cancel = 2131231091;
	/**
	 * The 25 com_facebook_ names fill 2131230769 through 2131230793 with exactly one value each,
	 * sitting between IDS_UNKNOWN_SOURCES_MESSAGE 2131230768 and com_evridor_share_share_via
	 * 2131230794. The lines are roughly alphabetical while the values are not:
	 * com_facebook_dialogloginactivity_ok_button is the lowest at 2131230769 and
	 * com_facebook_requesterror_permissions the highest at 2131230793.
	 */
	public final static int com_facebook_choose_friends = 2131230784;
	public final static int com_facebook_dialogloginactivity_ok_button = 2131230769;
	public final static int com_facebook_internet_permission_error_message = 2131230788;
	public final static int com_facebook_internet_permission_error_title = 2131230787;
	public final static int com_facebook_loading = 2131230786;
	public final static int com_facebook_loginview_cancel_action = 2131230775;
	public final static int com_facebook_loginview_log_in_button = 2131230771;
	public final static int com_facebook_loginview_log_out_action = 2131230774;
	public final static int com_facebook_loginview_log_out_button = 2131230770;
	public final static int com_facebook_loginview_logged_in_as = 2131230772;
	public final static int com_facebook_loginview_logged_in_using_facebook = 2131230773;
	public final static int com_facebook_logo_content_description = 2131230776;
	public final static int com_facebook_nearby = 2131230785;
	public final static int com_facebook_picker_done_button_text = 2131230783;
	public final static int com_facebook_placepicker_subtitle_catetory_only_format = 2131230781;
	public final static int com_facebook_placepicker_subtitle_format = 2131230780;
	public final static int com_facebook_placepicker_subtitle_were_here_only_format = 2131230782;
	/**
	 * The five requesterror names form the top of the com_facebook_ run in the order web_login
	 * 2131230789, relogin 2131230790, password_changed 2131230791, reconnect 2131230792,
	 * permissions 2131230793, which is not the alphabetical order of these lines.
	 */
	public final static int com_facebook_requesterror_password_changed = 2131230791;
	public final static int com_facebook_requesterror_permissions = 2131230793;
	public final static int com_facebook_requesterror_reconnect = 2131230792;
	public final static int com_facebook_requesterror_relogin = 2131230790;
	public final static int com_facebook_requesterror_web_login = 2131230789;
	public final static int com_facebook_usersettingsfragment_log_in_button = 2131230777;
	public final static int com_facebook_usersettingsfragment_logged_in = 2131230778;
	public final static int com_facebook_usersettingsfragment_not_logged_in = 2131230779;
	/**
	 * The 40 com_evridor_billing_ names fill 2131230721 through 2131230760 with one value each:
	 * error_server_communication is the lowest, productname the highest. The eight IDS_ names from
	 * IDS_DOWNLOAD 2131230761 to IDS_UNKNOWN_SOURCES_MESSAGE 2131230768 follow directly, though
	 * they are declared near the end of the class.
	 */
	public final static int com_evridor_billing_accept = 2131230725;
	public final static int com_evridor_billing_advanced_guidance = 2131230743;
	public final static int com_evridor_billing_auth_error = 2131230740;
	public final static int com_evridor_billing_auth_error_message = 2131230741;
	public final static int com_evridor_billing_bundleDescription = 2131230745;
	public final static int com_evridor_billing_congratulations_on_your_upgrade = 2131230735;
	public final static int com_evridor_billing_decline = 2131230726;
	public final static int com_evridor_billing_downloading_data = 2131230729;
	public final static int com_evridor_billing_error_expired_subscription = 2131230723;
	public final static int com_evridor_billing_error_server_communication = 2131230721;
	public final static int com_evridor_billing_feature_gallery_header = 2131230746;
	public final static int com_evridor_billing_free_directions = 2131230749;
	public final static int com_evridor_billing_google_billing_setup_error = 2131230722;
	public final static int com_evridor_billing_no = 2131230732;
	public final static int com_evridor_billing_no_thanks = 2131230748;
	public final static int com_evridor_billing_ok = 2131230730;
	public final static int com_evridor_billing_please_confirm_your_selection = 2131230724;
	public final static int com_evridor_billing_please_wait = 2131230737;
	public final static int com_evridor_billing_productname = 2131230760;
	public final static int com_evridor_billing_purchase_error = 2131230733;
	/**
	 * The numbered offer names pair by a fixed step of five: purchase_offer_headerN runs
	 * 2131230750 to 2131230754 and purchase_offer_captionN runs 2131230755 to 2131230759, so
	 * captionN = headerN + 5, for example caption3 2131230757 = header3 2131230752 + 5. The
	 * unnumbered purchase_offer_header 2131230747 stands outside both runs.
	 */
	public final static int com_evridor_billing_purchase_offer_caption1 = 2131230755;
	public final static int com_evridor_billing_purchase_offer_caption2 = 2131230756;
	public final static int com_evridor_billing_purchase_offer_caption3 = 2131230757;
	public final static int com_evridor_billing_purchase_offer_caption4 = 2131230758;
	public final static int com_evridor_billing_purchase_offer_caption5 = 2131230759;
	public final static int com_evridor_billing_purchase_offer_header = 2131230747;
	public final static int com_evridor_billing_purchase_offer_header1 = 2131230750;
	public final static int com_evridor_billing_purchase_offer_header2 = 2131230751;
	public final static int com_evridor_billing_purchase_offer_header3 = 2131230752;
	public final static int com_evridor_billing_purchase_offer_header4 = 2131230753;
	public final static int com_evridor_billing_purchase_offer_header5 = 2131230754;
	public final static int com_evridor_billing_purchase_request_is_not_authorized = 2131230734;
	public final static int com_evridor_billing_request_authenticating_your_subsription = 2131230739;
	public final static int com_evridor_billing_request_error = 2131230736;
	public final static int com_evridor_billing_request_error_message = 2131230738;
	public final static int com_evridor_billing_route_selector = 2131230744;
	public final static int com_evridor_billing_spoken_traffic_alert = 2131230742;
	public final static int com_evridor_billing_validating_license = 2131230728;
	public final static int com_evridor_billing_validating_subscription = 2131230727;
	public final static int com_evridor_billing_yes = 2131230731;
	/**
	 * The com_evridor_navui_ values span 2131230800 (start) to 2131230918 (no_gps). Inside that
	 * span the day and month names occupy 2131230857 to 2131230900. The full day names run Sunday
	 * first, so SUNDAY + i gives the i-th day counted from Sunday: WEDNESDAY 2131230860 = SUNDAY
	 * 2131230857 + 3, and SATURDAY is 2131230863.
	 */
	public final static int com_evridor_navui_APR = 2131230881;
	public final static int com_evridor_navui_APRIL = 2131230893;
	public final static int com_evridor_navui_AUG = 2131230885;
	public final static int com_evridor_navui_AUGUST = 2131230896;
	public final static int com_evridor_navui_DEC = 2131230889;
	public final static int com_evridor_navui_DECEMBER = 2131230900;
	/**
	 * The one- and two-letter day names hold M 2131230871, TU 2131230872, WED_SMALL 2131230873, TH
	 * 2131230874, SU 2131230875, SA 2131230876, F 2131230877, so no base-plus-index rule maps a
	 * weekday number onto this set; a caller has to name each constant directly.
	 */
	public final static int com_evridor_navui_F = 2131230877;
	public final static int com_evridor_navui_FEB = 2131230879;
	public final static int com_evridor_navui_FEBRUARY = 2131230891;
	public final static int com_evridor_navui_FRI = 2131230868;
	public final static int com_evridor_navui_FRIDAY = 2131230862;
	public final static int com_evridor_navui_HOVs = 2131230823;
	/**
	 * The three-letter month names run JAN 2131230878 to DEC 2131230889 in calendar order, so
	 * month m maps to JAN + m − 1: SEPT 2131230886 = 2131230878 + 8. The full month names start at
	 * JANUARY 2131230890, so Jan to Apr map to JANUARY + m − 1, and June to December to JANUARY +
	 * m − 2: DECEMBER 2131230900 = 2131230890 + 10.
	 */
	public final static int com_evridor_navui_JAN = 2131230878;
	public final static int com_evridor_navui_JANUARY = 2131230890;
	public final static int com_evridor_navui_JUL = 2131230884;
	public final static int com_evridor_navui_JULY = 2131230895;
	public final static int com_evridor_navui_JUN = 2131230883;
	public final static int com_evridor_navui_JUNE = 2131230894;
	public final static int com_evridor_navui_M = 2131230871;
	public final static int com_evridor_navui_MAR = 2131230880;
	public final static int com_evridor_navui_MARCH = 2131230892;
	public final static int com_evridor_navui_MAY = 2131230882;
	public final static int com_evridor_navui_MON = 2131230864;
	public final static int com_evridor_navui_MONDAY = 2131230858;
	public final static int com_evridor_navui_NOV = 2131230888;
	public final static int com_evridor_navui_NOVEMBER = 2131230899;
	public final static int com_evridor_navui_OCT = 2131230887;
	public final static int com_evridor_navui_OCTOBER = 2131230898;
	public final static int com_evridor_navui_SA = 2131230876;
	public final static int com_evridor_navui_SAT = 2131230869;
	public final static int com_evridor_navui_SATURDAY = 2131230863;
	public final static int com_evridor_navui_SEPT = 2131230886;
	public final static int com_evridor_navui_SEPTEMBER = 2131230897;
	public final static int com_evridor_navui_SU = 2131230875;
	public final static int com_evridor_navui_SUN = 2131230870;
	public final static int com_evridor_navui_SUNDAY = 2131230857;
	public final static int com_evridor_navui_TH = 2131230874;
	public final static int com_evridor_navui_THUR = 2131230867;
	public final static int com_evridor_navui_THURSDAY = 2131230861;
	public final static int com_evridor_navui_TU = 2131230872;
	public final static int com_evridor_navui_TUE = 2131230865;
	public final static int com_evridor_navui_TUESDAY = 2131230859;
	public final static int com_evridor_navui_WED = 2131230866;
	public final static int com_evridor_navui_WEDNESDAY = 2131230860;
	public final static int com_evridor_navui_WED_SMALL = 2131230873;
	public final static int com_evridor_navui_and = 2131230810;
	public final static int com_evridor_navui_arrival_navigation = 2131230829;
	public final static int com_evridor_navui_arriving_at = 2131230807;
	public final static int com_evridor_navui_arriving_in = 2131230808;
	public final static int com_evridor_navui_bicycle_route_is_too_long = 2131230906;
	public final static int com_evridor_navui_coarse_gps = 2131230841;
	public final static int com_evridor_navui_could_not_get_a_route_between = 2131230907;
	public final static int com_evridor_navui_current = 2131230817;
	public final static int com_evridor_navui_delay_colon = 2131230824;
	public final static int com_evridor_navui_destination = 2131230831;
	public final static int com_evridor_navui_detour = 2131230816;
	public final static int com_evridor_navui_detour_retry = 2131230839;
	/**
	 * starting_on 2131230826, driving_on 2131230827 and walking_on 2131230828 are consecutive
	 * values.
	 */
	public final static int com_evridor_navui_driving_on = 2131230827;
	public final static int com_evridor_navui_error = 2131230909;
	public final static int com_evridor_navui_eta = 2131230806;
	public final static int com_evridor_navui_exit = 2131230801;
	public final static int com_evridor_navui_ferries = 2131230821;
	/**
	 * The navui unit names run meter_small 2131230848, km 2131230849, ft 2131230850, yd
	 * 2131230851, mi 2131230852, min 2131230853, hrs 2131230854, h 2131230855, min_small
	 * 2131230856, ending just below SUNDAY 2131230857. IDS_METER_SMALL, IDS_KM, IDS_FT and IDS_MI
	 * sit 357 higher for the first three but only 356 higher for mi (2131231208 − 2131230852),
	 * because the IDS_ run has no yard entry between ft and mi.
	 */
	public final static int com_evridor_navui_ft = 2131230850;
	public final static int com_evridor_navui_getting_detours = 2131230813;
	public final static int com_evridor_navui_getting_location = 2131230803;
	public final static int com_evridor_navui_getting_route = 2131230804;
	/**
	 * The navui error names and the IDS_ names of the same wording are separate entries with no
	 * fixed offset between them. com_evridor_navui_gps_timeout 2131230913 pairs with
	 * IDS_GPS_TIMEOUT 2131231298, a gap of 385.
	 * com_evridor_navui_could_not_get_a_route_between 2131230907 pairs with
	 * IDS_COULD_NOT_GET_A_ROUTE_BETWEEN 2131231293, a gap of 386.
	 */
	public final static int com_evridor_navui_gps_timeout = 2131230913;
	/**
	 * The navui error names run in value order could_not_get_a_route_between 2131230907,
	 * problem_getting_route_please 2131230908, error 2131230909, navigation_error 2131230910,
	 * location_error 2131230911, internal_error 2131230912, gps_timeout 2131230913,
	 * network_timeout 2131230914, gps_turn_off 2131230915, location_turn_off 2131230916,
	 * no_location_available 2131230917, no_gps 2131230918.
	 */
	public final static int com_evridor_navui_gps_turn_off = 2131230915;
	public final static int com_evridor_navui_h = 2131230855;
	public final static int com_evridor_navui_head_toward = 2131230835;
	public final static int com_evridor_navui_highlighted_route = 2131230842;
	public final static int com_evridor_navui_highways = 2131230822;
	public final static int com_evridor_navui_hrs = 2131230854;
	public final static int com_evridor_navui_incidents_reported = 2131230836;
	/**
	 * Explains where the gap shown above changes from 386 to 385. The IDS_ names of like spelling
	 * run IDS_LOCATION_ERROR 2131231297 directly into IDS_GPS_TIMEOUT 2131231298, skipping this
	 * value, while IDS_INTERNAL_ERROR sits far off at 2131231364, a gap of 452. Every navui error
	 * name below this one therefore sits 385 under its IDS_ name and every one above it 386 under.
	 */
	public final static int com_evridor_navui_internal_error = 2131230912;
	public final static int com_evridor_navui_is_ahead = 2131230834;
	/**
	 * is_ontheleft 2131230832, is_ontheright 2131230833 and is_ahead 2131230834 are adjacent, with
	 * head_toward at 2131230835 and destination just below at 2131230831.
	 */
	public final static int com_evridor_navui_is_ontheleft = 2131230832;
	public final static int com_evridor_navui_is_ontheright = 2131230833;
	public final static int com_evridor_navui_km = 2131230849;
	public final static int com_evridor_navui_location_error = 2131230911;
	public final static int com_evridor_navui_location_turn_off = 2131230916;
	public final static int com_evridor_navui_menu_item_detour = 2131230847;
	public final static int com_evridor_navui_menu_item_endtrip = 2131230846;
	public final static int com_evridor_navui_menu_item_recalc = 2131230903;
	public final static int com_evridor_navui_meter_small = 2131230848;
	public final static int com_evridor_navui_mi = 2131230852;
	public final static int com_evridor_navui_min = 2131230853;
	public final static int com_evridor_navui_min_small = 2131230856;
	public final static int com_evridor_navui_navigation_error = 2131230910;
	/**
	 * navretry_prefix 2131230901 and navretry_suffix 2131230902 are adjacent and sit directly
	 * after DECEMBER 2131230900, followed by menu_item_recalc 2131230903.
	 */
	public final static int com_evridor_navui_navretry_prefix = 2131230901;
	public final static int com_evridor_navui_navretry_suffix = 2131230902;
    public final static int com_evridor_navui_network_timeout = 2131230914;
	public final static int com_evridor_navui_no_detour = 2131230840;
	public final static int com_evridor_navui_no_gps = 2131230918;
	public final static int com_evridor_navui_no_location_available = 2131230917;
	public final static int com_evridor_navui_of = 2131230830;
	public final static int com_evridor_navui_offroute_info = 2131230843;
	/**
	 * pedestrian_route_is_too_long 2131230904, route_is_too_long 2131230905 and
	 * bicycle_route_is_too_long 2131230906 are consecutive. IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG
	 * 2131231292 is 388 higher, two more than the later error names, because no IDS_ names of like
	 * spelling follow for the other two entries.
	 */
	public final static int com_evridor_navui_pedestrian_route_is_too_long = 2131230904;
	public final static int com_evridor_navui_period = 2131230845;
	public final static int com_evridor_navui_problem_getting_route_please = 2131230908;
	public final static int com_evridor_navui_recalculatingroute = 2131230811;
	public final static int com_evridor_navui_resume = 2131230814;
	public final static int com_evridor_navui_route_is_too_long = 2131230905;
	public final static int com_evridor_navui_start = 2131230800;
	public final static int com_evridor_navui_starting_navigation = 2131230805;
	public final static int com_evridor_navui_starting_on = 2131230826;
	public final static int com_evridor_navui_starting_route = 2131230815;
	public final static int com_evridor_navui_tap_to_recalc = 2131230844;
	public final static int com_evridor_navui_then = 2131230802;
	/**
	 * this_route_includes 2131230818 heads a run of six: toll_roads 2131230819, unpaved_roads
	 * 2131230820, ferries 2131230821, highways 2131230822 and HOVs 2131230823. IDS_FERRIES
	 * 2131231177 and IDS_HIGHWAYS 2131231178 keep the same relative order, each exactly 356
	 * higher.
	 */
	public final static int com_evridor_navui_this_route_includes = 2131230818;
	public final static int com_evridor_navui_toll_roads = 2131230819;
	/**
	 * total_delay_colon 2131230837 and delay_colon 2131230824 are two separate entries thirteen
	 * apart.
	 */
	public final static int com_evridor_navui_total_delay_colon = 2131230837;
	public final static int com_evridor_navui_traffic_congestion_reported = 2131230825;
	public final static int com_evridor_navui_unpaved_roads = 2131230820;
	public final static int com_evridor_navui_updatingroute = 2131230812;
	public final static int com_evridor_navui_via = 2131230809;
	public final static int com_evridor_navui_waiting_to_update = 2131230838;
	public final static int com_evridor_navui_walking_on = 2131230828;
	public final static int com_evridor_navui_yd = 2131230851;
	/**
	 * The 13 com_evridor_notikit_ names fill 2131230942 through 2131230954 with one value each,
	 * between auth_client_requested_by_msg 2131230941 and ltk_suk_already_exists 2131230955.
	 * wait_for_register is the lowest and notification_removed the highest.
	 */
	public final static int com_evridor_notikit_could_not_process_your_request = 2131230948;
	public final static int com_evridor_notikit_downloading_messages = 2131230946;
	public final static int com_evridor_notikit_go = 2131230950;
	public final static int com_evridor_notikit_list_empty_text = 2131230943;
	public final static int com_evridor_notikit_loading = 2131230952;
	public final static int com_evridor_notikit_navigate = 2131230951;
	public final static int com_evridor_notikit_notification_removed = 2131230954;
	public final static int com_evridor_notikit_prodname_message = 2131230944;
	public final static int com_evridor_notikit_request_error = 2131230947;
	public final static int com_evridor_notikit_share = 2131230949;
	public final static int com_evridor_notikit_undo_upper = 2131230953;
	public final static int com_evridor_notikit_wait_for_register = 2131230942;
	public final static int com_evridor_notikit_you_have_unread_messages = 2131230945;
	/**
	 * The six com_evridor_share_ names fill 2131230794 through 2131230799: share_via 2131230794 is
	 * the lowest and not_summitted 2131230799 the highest. cancel 2131230795 and cancelled
	 * 2131230798 are distinct entries.
	 */
	public final static int com_evridor_share_cancel = 2131230795;
	public final static int com_evridor_share_cancelled = 2131230798;
	public final static int com_evridor_share_error_share_msg = 2131230796;
	public final static int com_evridor_share_not_summitted = 2131230799;
	public final static int com_evridor_share_share_via = 2131230794;
	public final static int com_evridor_share_success = 2131230797;
	/**
	 * The 13 common_google_play_services_ names fill 2131230921 through 2131230933. The install
	 * run (title 2131230921, text_phone 2131230922, text_tablet 2131230923, button 2131230924) and
	 * the enable run (title, text, button at 2131230925 to 2131230927) keep each button next to
	 * its text, but update_button 2131230933 sits five above update_text 2131230929, after
	 * unknown_issue and the unsupported pair.
	 */
	public final static int common_google_play_services_enable_button = 2131230927;
	public final static int common_google_play_services_enable_text = 2131230926;
	public final static int common_google_play_services_enable_title = 2131230925;
	public final static int common_google_play_services_install_button = 2131230924;
	public final static int common_google_play_services_install_text_phone = 2131230922;
	public final static int common_google_play_services_install_text_tablet = 2131230923;
	public final static int common_google_play_services_install_title = 2131230921;
	public final static int common_google_play_services_unknown_issue = 2131230930;
	public final static int common_google_play_services_unsupported_text = 2131230932;
	public final static int common_google_play_services_unsupported_title = 2131230931;
	public final static int common_google_play_services_update_button = 2131230933;
	public final static int common_google_play_services_update_text = 2131230929;
	public final static int common_google_play_services_update_title = 2131230928;
	public final static int common_signin_button_text = 2131230934;
	public final static int common_signin_button_text_long = 2131230935;
	/**
	 * doppler_rain 2131231079, doppler_mixed_ice 2131231080 and doppler_snow 2131231081 lead an
	 * unbroken run of lowercase names: no_traffic 2131231082, zoom_in_for_traffic 2131231083,
	 * no_doppler 2131231084, opacity 2131231085, REAL_GPS 2131231086, select_credential
	 * 2131231087, select_carrier 2131231088, save 2131231089, restart_required 2131231090 and
	 * cancel 2131231091, after which IDS_ALL_MY_INTERESTS 2131231092 begins the main IDS_ range.
	 */
	public final static int doppler_mixed_ice = 2131231080;
	public final static int doppler_rain = 2131231079;
	public final static int doppler_snow = 2131231081;
	public final static int hello_world = 2131230920;
	/**
	 * The ltk_suk_ values span 2131230955 (already_exists) to 2131231078 (additional_info_caps).
	 * The mainpanel names hold 2131230956 to 2131230963 in the order title_explore, title_recents,
	 * recents, explore, title_favorites, explore_add, done, add_a_favorite, while
	 * mainpanel_edit_mode 2131231072 and mainpanel_remove_mode 2131231073 sit over a hundred
	 * higher.
	 */
	public final static int ltk_suk_add_category = 2131230967;
	public final static int ltk_suk_add_favorite_add_button = 2131231027;
	public final static int ltk_suk_add_favorite_title = 2131231026;
	public final static int ltk_suk_add_place_suggestion_box = 2131231025;
	public final static int ltk_suk_additional_info_caps = 2131231078;
	public final static int ltk_suk_age_demographic = 2131231007;
	public final static int ltk_suk_alcohol = 2131231012;
	/**
	 * ltk_suk_all_my_interests 2131230968 and IDS_ALL_MY_INTERESTS 2131231092 share a name ending
	 * but are separate entries, 124 apart.
	 */
	public final static int ltk_suk_all_my_interests = 2131230968;
	public final static int ltk_suk_all_photos = 2131230992;
	public final static int ltk_suk_already_exists = 2131230955;
	public final static int ltk_suk_amenities = 2131231009;
	public final static int ltk_suk_atmosphere = 2131231006;
	public final static int ltk_suk_attribution = 2131231002;
	public final static int ltk_suk_away = 2131230986;
	public final static int ltk_suk_bookmarks = 2131230969;
	public final static int ltk_suk_brands = 2131230964;
	public final static int ltk_suk_cagegories = 2131230965;
	public final static int ltk_suk_category_caps = 2131231038;
	public final static int ltk_suk_cheapest = 2131230981;
	public final static int ltk_suk_closed = 2131231046;
	public final static int ltk_suk_cuisine = 2131231004;
	public final static int ltk_suk_default_user_action = 2131231013;
	public final static int ltk_suk_description = 2131231001;
	public final static int ltk_suk_downloading_results = 2131230971;
	public final static int ltk_suk_dress_code = 2131230998;
	public final static int ltk_suk_droped_pin = 2131230984;
	public final static int ltk_suk_error_code = 2131231067;
	public final static int ltk_suk_events = 2131230980;
	public final static int ltk_suk_explore_custom_quick_search = 2131231071;
	public final static int ltk_suk_explore_panel_default_text = 2131230978;
	public final static int ltk_suk_explore_quick_add = 2131231022;
	public final static int ltk_suk_explore_quick_add_custom = 2131231023;
	public final static int ltk_suk_explore_quick_add_error_full = 2131231074;
	public final static int ltk_suk_explore_quick_add_search_box_hint = 2131231024;
	public final static int ltk_suk_explore_quick_custom_add = 2131231070;
	public final static int ltk_suk_failed_to_add_as_fav = 2131230974;
	/**
	 * ltk_suk_fav_already_exists 2131231075 and ltk_suk_already_exists 2131230955 are two entries;
	 * neither is derived from the other.
	 */
	public final static int ltk_suk_fav_already_exists = 2131231075;
	public final static int ltk_suk_favorite_edit_name_hint = 2131231068;
	public final static int ltk_suk_favorite_removed = 2131230987;
	public final static int ltk_suk_favorites_panel_default_text = 2131230976;
	public final static int ltk_suk_favorites_panel_default_text_sec = 2131230977;
	public final static int ltk_suk_fax = 2131231014;
	public final static int ltk_suk_feature = 2131230994;
	public final static int ltk_suk_gallery = 2131230985;
	public final static int ltk_suk_handicap_accessible = 2131231015;
	public final static int ltk_suk_hotel_class = 2131231008;
	public final static int ltk_suk_hotel_rate = 2131231010;
	/**
	 * The _caps names other than movies_caps 2131231028, theaters_caps 2131231029 and
	 * additional_info_caps 2131231078 run together: phone_caps 2131231032, todays_hours_caps
	 * 2131231033, hours_caps 2131231034, website_caps 2131231035, price_caps 2131231036,
	 * parking_caps 2131231037, category_caps 2131231038.
	 */
	public final static int ltk_suk_hours_caps = 2131231034;
	public final static int ltk_suk_hr = 2131231049;
	public final static int ltk_suk_kidscore = 2131231016;
	public final static int ltk_suk_loading = 2131231041;
	public final static int ltk_suk_mainpanel_add_a_favorite = 2131230963;
	public final static int ltk_suk_mainpanel_done = 2131230962;
	public final static int ltk_suk_mainpanel_edit_mode = 2131231072;
	public final static int ltk_suk_mainpanel_explore = 2131230959;
	public final static int ltk_suk_mainpanel_explore_add = 2131230961;
	public final static int ltk_suk_mainpanel_recents = 2131230958;
	public final static int ltk_suk_mainpanel_remove_mode = 2131231073;
	public final static int ltk_suk_mainpanel_title_explore = 2131230956;
	public final static int ltk_suk_mainpanel_title_favorites = 2131230960;
	public final static int ltk_suk_mainpanel_title_recents = 2131230957;
	/**
	 * The time-of-day names form one run: today 2131231043, midnight 2131231044, open 2131231045,
	 * closed 2131231046, open_24_hours 2131231047, opens 2131231048, hr 2131231049, min
	 * 2131231050, after which the unit names begin.
	 */
	public final static int ltk_suk_midnight = 2131231044;
	public final static int ltk_suk_mile_away = 2131231077;
	public final static int ltk_suk_min = 2131231050;
	public final static int ltk_suk_more_info = 2131230990;
	public final static int ltk_suk_movies_caps = 2131231028;
	public final static int ltk_suk_my_location = 2131230983;
	public final static int ltk_suk_name = 2131231017;
	public final static int ltk_suk_neighborhoods = 2131231005;
	public final static int ltk_suk_no_show_times = 2131231040;
	public final static int ltk_suk_open = 2131231045;
	public final static int ltk_suk_open_24_hours = 2131231047;
	public final static int ltk_suk_opens = 2131231048;
	public final static int ltk_suk_parking_caps = 2131231037;
	public final static int ltk_suk_payment = 2131231011;
	public final static int ltk_suk_phone_caps = 2131231032;
	public final static int ltk_suk_photos = 2131230991;
	public final static int ltk_suk_price = 2131231003;
	public final static int ltk_suk_price_caps = 2131231036;
	public final static int ltk_suk_rating = 2131231018;
	public final static int ltk_suk_recent_removed = 2131230988;
	public final static int ltk_suk_recents_panel_default_text = 2131230975;
	public final static int ltk_suk_request_canceled = 2131230973;
	public final static int ltk_suk_request_timeout = 2131230972;
	public final static int ltk_suk_reservations = 2131230996;
	public final static int ltk_suk_retry = 2131231069;
	public final static int ltk_suk_review_count = 2131231019;
	public final static int ltk_suk_room_information = 2131231020;
	public final static int ltk_suk_search_error_2001 = 2131231076;
	public final static int ltk_suk_search_hint_interests = 2131230982;
	public final static int ltk_suk_select_date = 2131231042;
	public final static int ltk_suk_services = 2131231021;
	public final static int ltk_suk_shortcut_add = 2131231065;
	public final static int ltk_suk_shortcut_exist = 2131231066;
	public final static int ltk_suk_show_times = 2131231039;
	public final static int ltk_suk_showtimes_for = 2131231030;
	public final static int ltk_suk_shuttle_service = 2131231000;
	public final static int ltk_suk_smoking = 2131230999;
	public final static int ltk_suk_some_shops_nearby = 2131230966;
	public final static int ltk_suk_special_feature = 2131230993;
	public final static int ltk_suk_sponsored = 2131230979;
	public final static int ltk_suk_theaters_caps = 2131231029;
	public final static int ltk_suk_things_todo = 2131230970;
	public final static int ltk_suk_tips = 2131230995;
	public final static int ltk_suk_today = 2131231043;
	public final static int ltk_suk_todays_hours_caps = 2131231033;
	public final static int ltk_suk_undo = 2131230989;
	/**
	 * In the unit run each plural sits one above its singular: mile 2131231051 and miles
	 * 2131231052, foot 2131231053 and feet 2131231054, yard and yards, meter and meters, kilometer
	 * 2131231059 and kilometers 2131231060. The short forms follow at 2131231061 to 2131231064 for
	 * mile, foot, meter and kilometer only, with no yard, so the short-minus-singular step varies:
	 * 10 for mile, 9 for foot, 6 for meter, 5 for kilometer.
	 */
	public final static int ltk_suk_unit_feet = 2131231054;
	public final static int ltk_suk_unit_foot = 2131231053;
	public final static int ltk_suk_unit_foot_short = 2131231062;
	public final static int ltk_suk_unit_kilometer = 2131231059;
	public final static int ltk_suk_unit_kilometer_short = 2131231064;
	public final static int ltk_suk_unit_kilometers = 2131231060;
	public final static int ltk_suk_unit_meter = 2131231057;
	public final static int ltk_suk_unit_meter_short = 2131231063;
	public final static int ltk_suk_unit_meters = 2131231058;
	public final static int ltk_suk_unit_mile = 2131231051;
	public final static int ltk_suk_unit_mile_short = 2131231061;
	public final static int ltk_suk_unit_miles = 2131231052;
	public final static int ltk_suk_unit_yard = 2131231055;
	public final static int ltk_suk_unit_yards = 2131231056;
	public final static int ltk_suk_website_caps = 2131231035;
	public final static int ltk_suk_what_showing = 2131231031;
	public final static int ltk_suk_wifi = 2131230997;
	public final static int no_doppler = 2131231084;
	public final static int no_traffic = 2131231082;
	public final static int restart_required = 2131231090;
	public final static int save = 2131231089;
	public final static int select_carrier = 2131231088;
	public final static int select_credential = 2131231087;
	public final static int zoom_in_for_traffic = 2131231083;
	/**
	 * Each route name pairs with its _color_def name at a step of three: route_unhighlight_day
	 * 2131231501 + 3 = route_unhighlight_day_color_def 2131231504, route_unhighlight_night
	 * 2131231502 + 3 = 2131231505, route_highlight 2131231503 + 3 = 2131231506. These six values
	 * sit inside the IDS_ range, directly after IDS_SEC_FULL 2131231500.
	 */
	public final static int route_highlight = 2131231503;
	public final static int route_highlight_color_def = 2131231506;
	public final static int route_unhighlight_day = 2131231501;
	public final static int route_unhighlight_day_color_def = 2131231504;
	public final static int route_unhighlight_night = 2131231502;
	public final static int route_unhighlight_night_color_def = 2131231505;
	public final static int REAL_GPS = 2131231086;
	public final static int opacity = 2131231085;
	
	/**
	 * The IDS_ values do not occupy one range: IDS_DOWNLOAD through IDS_UNKNOWN_SOURCES_MESSAGE
	 * hold 2131230761 to 2131230768, between the billing and com_facebook_ runs, while the rest
	 * lie between 2131231092 and 2131231543, where the route_ names also sit. A value's size alone
	 * therefore does not show which family it belongs to.
	 */
	public final static int IDS_TO_OBTAIN_YOUR_CURRENT_POSITION = 2131231094;
	public final static int IDS_DOPPLER_RADAR = 2131231405;
	/**
	 * The issue names run in value order ADDRESS_IS_INCORRECT 2131231234, LOCATION_DOES_NOT_EXIST
	 * 2131231235, IS_A_RESIDENCE 2131231236, BUSINESS_NAME_IS_INCORRECT 2131231237,
	 * PHONE_NUMBER_IS_INCORRECT 2131231238, ONE_WAY_OR_RESTRICTED_STREET 2131231239,
	 * DIRECTIONS_ARE_NOT_CORRECTS 2131231240, OTHER 2131231241, then ISSUE_TYPE,
	 * PLEASE_ENTER_DESCRIPTION, REPORT_SENT_THANK_YOU_FOR and SEND up to 2131231245;
	 * IDS_DESCRIPTION 2131231246, declared much later, closes the run.
	 */
	public final static int IDS_IS_A_RESIDENCE = 2131231236;
	public final static int IDS_LOCATION_DOES_NOT_EXIST = 2131231235;
	public final static int IDS_BUSINESS_NAME_IS_INCORRECT = 2131231237;
	public final static int IDS_PHONE_NUMBER_IS_INCORRECT = 2131231238;
	public final static int IDS_ADDRESS_IS_INCORRECT = 2131231234;
	public final static int IDS_DIRECTIONS_ARE_NOT_CORRECTS = 2131231240;
	public final static int IDS_ONE_WAY_OR_RESTRICTED_STREET = 2131231239;
	public final static int IDS_OTHER = 2131231241;
	public final static int IDS_ISSUE_TYPE = 2131231242;
	public final static int IDS_PLEASE_ENTER_DESCRIPTION = 2131231243;
	public final static int IDS_SEND = 2131231245;
	public final static int IDS_REPORT_SENT_THANK_YOU_FOR = 2131231244;
	public final static int IDS_CUSTOM_FORMAT = 2131231233;
	public final static int IDS_WEBPAGE = 2131231408;
	public final static int IDS_PLEASE_SELECT_A_SPECIAL_ISSUE = 2131231409;
	public final static int IDS_CONNECTION_NOT_AVAILABLE_PLEASE = 2131231415;
	public final static int IDS_FAV_REMOVED = 2131231411;
	public final static int IDS_FAV_ADDED = 2131231412;
	public final static int IDS_RETURN_TO = 2131231410;
	public final static int IDS_LANGUAGE = 2131231108;
	public final static int IDS_SPANISH = 2131231110;
	public final static int IDS_KM_AWAY = 2131231203;
	public final static int IDS_GETTING_SUMMARY = 2131231204;
	public final static int IDS_SPACE = 2131231202;
	/**
	 * The IDS_ unit run is IDS_SPACE 2131231202, IDS_KM_AWAY 2131231203, IDS_GETTING_SUMMARY
	 * 2131231204, IDS_METER_SMALL 2131231205, IDS_KM 2131231206, IDS_FT 2131231207, IDS_MI
	 * 2131231208, IDS_AWAY 2131231209, with METER_SMALL declared far below.
	 */
	public final static int IDS_FT = 2131231207;
	public final static int IDS_KM = 2131231206;
	public final static int IDS_MI = 2131231208;
	public final static int IDS_AWAY = 2131231209;
	/**
	 * IDS_YES 2131231190 is one below IDS_NO 2131231191, the same relative order as
	 * com_evridor_billing_yes 2131230731 and com_evridor_billing_no 2131230732; IDS_SAVE and
	 * IDS_ADD_FAVORITE follow at 2131231192 and 2131231193.
	 */
	public final static int IDS_NO = 2131231191;
	public final static int IDS_YES = 2131231190;
	public final static int IDS_SAVE = 2131231192;
	public final static int IDS_EDIT_FAVORITE_NAME = 2131231310;
	public final static int IDS_EDIT_FAVORITE = 2131231311;
	/**
	 * The short time names IDS_HOUR 2131231196, IDS_MIN 2131231197 and IDS_SEC 2131231198 each sit
	 * exactly 302 below their _FULL names: IDS_HOUR_FULL 2131231498, IDS_MIN_FULL 2131231499,
	 * IDS_SEC_FULL 2131231500. IDS_HOUR_SHORT and IDS_MIN_SHORT follow at 2131231199 and
	 * 2131231200.
	 */
	public final static int IDS_HOUR = 2131231196;
	public final static int IDS_MIN = 2131231197;
	public final static int IDS_SEC = 2131231198;
	public final static int IDS_HOUR_SHORT = 2131231199;
	public final static int IDS_MIN_SHORT = 2131231200;
	public final static int IDS_VIA = 2131231201;
	/**
	 * IDS_PROCESSING_REQUEST 2131231313 and IDS_PROCESSING_REQUEST_AGAIN 2131231314 are adjacent,
	 * with IDS_CHECK_YOUR_ELIGIBILITY just below at 2131231312.
	 */
	public final static int IDS_PROCESSING_REQUEST = 2131231313;
	public final static int IDS_DO_YOU_WANT_TO_STOP_NAV = 2131231309;
	public final static int IDS_SSB_HINT = 2131231308;
	public final static int IDS_GPS_TURN_OFF = 2131231300;
	public final static int IDS_GPS_TIMEOUT = 2131231298;
	public final static int IDS_COULD_NOT_GET_A_ROUTE_BETWEEN = 2131231293;
	
	/**
	 * The long run of IDS_ error names spans IDS_THE_REQUEST_FAILED_FOR 2131231331 to
	 * IDS_UNCAUGHT_EXCEPTION 2131231393, but its members are scattered across the file:
	 * IDS_ERROR_GETTING_INFORMATION 2131231386 and IDS_A_TIMEOUT_OCCURRED_WAITING 2131231361 are
	 * declared well apart from the rest.
	 */
	public final static int IDS_UNABLE_TO_LOAD_TEMPLATE_LIBRARY = 2131231340;
	public final static int IDS_MALFORMED_TPS_DOCUMENT = 2131231342;
	public final static int IDS_MALFORMED_PACKET = 2131231341;
	public final static int IDS_FAILED_TO_WRITE_TO_A_NETWORK = 2131231336;
	public final static int IDS_NO_RESPONSE_WAS_RECEIVED_FROM = 2131231333;
	public final static int IDS_AN_IOEXCEPTION_WAS_RAISED_DURING = 2131231334;
	public final static int IDS_AN_ERROR_OCCURRED_TRYING_TO_CONNECT = 2131231335;
	public final static int IDS_NO_DETOUR = 2131231339;
	public final static int IDS_FAILED_TO_READ_FROM_A_NETWORK = 2131231337;
	public final static int IDS_UNABLE_TO_REVERSE_GEOCODE = 2131231338;
	public final static int IDS_AN_ERROR_RESPONSE_WAS_RECEIVED = 2131231332;
	public final static int IDS_NO_RESULT = 2131231328;
	public final static int IDS_DOWNLOAD_CATEGORY_FROM_SEVER = 2131231329;
	public final static int IDS_LOCALE_CHANGED_DETECTION = 2131231327;
	public final static int IDS_PLEASE_WAITING = 2131231330;
	public final static int IDS_PURCHASE_OFFER = 2131231326;
	/**
	 * The billing and IDS_ names of like spelling have no shared offset: IDS_AUTH_ERROR 2131231323
	 * − com_evridor_billing_auth_error 2131230740 = 583, while IDS_PURCHASE_ERROR 2131231324 −
	 * com_evridor_billing_purchase_error 2131230733 = 591. Each must be named on its own.
	 */
	public final static int IDS_AUTH_ERROR = 2131231323;
	public final static int IDS_PURCHASE_ERROR = 2131231324;
	public final static int IDS_APPNAME_NAVIGATOR = 2131231325;
	public final static int IDS_APPNAME_NAVIGATOR_TITLE = 2131231444;
	public final static int IDS_AUTHENTICATING_YOUR_SUBSCRIPTION = 2131231304;
	/**
	 * The five IDS_MESSAGE_ names from IDS_MESSAGE_APPNAME_AUTH_ERROR 2131231318 to
	 * IDS_MESSAGE_BIND_LICENSE_FAILED 2131231322 are consecutive and lead directly into
	 * IDS_AUTH_ERROR 2131231323.
	 */
	public final static int IDS_MESSAGE_APPNAME_AUTH_ERROR = 2131231318;
	public final static int IDS_MESSAGE_APPNAME_PURCHASE_ERROR = 2131231319;
	public final static int IDS_MESSAGE_APPNAME_INELIGIBLE_USER = 2131231320;
	public final static int IDS_MESSAGE_APPNAME_CHECK_ELIGIBILITY_FAILED = 2131231321;
	public final static int IDS_MESSAGE_BIND_LICENSE_FAILED = 2131231322;
	public final static int IDS_PROCESSING_REQUEST_AGAIN = 2131231314;
	public final static int IDS_REQUEST_ERROR = 2131231305;
	public final static int IDS_REQUEST_ERROR_MESSAGE = 2131231306;
	public final static int IDS_REQUEST_TIMEOUT = 2131231307;
	public final static int IDS_NETWORK_TIMEOUT = 2131231299;
	public final static int IDS_NO_LOCATION_AVAILABLE = 2131231302;
	public final static int IDS_LOCATION_TURN_OFF = 2131231301;
	/**
	 * IDS_PLEAES_WAIT 2131231303, IDS_PLEASE_WAITING 2131231330 and
	 * com_evridor_billing_please_wait 2131230737 are three separate entries.
	 */
	public final static int IDS_PLEAES_WAIT = 2131231303;
	public final static int IDS_FINDING_LOCATION = 2131231215;
	public final static int IDS_GIVE_FEEDBACK = 2131231157;
	public final static int IDS_ERROR = 2131231295;
	public final static int IDS_UPDATING_LOCATION = 2131231291;
	public final static int IDS_ERROR_FINDING_YOUR_LOCATION = 2131231425;
	/**
	 * IDS_ERROR_NO_RESULTS 2131231417 and IDS_NO_RESULT 2131231328 are separate entries 89 apart.
	 */
	public final static int IDS_ERROR_NO_RESULTS = 2131231417;
	/**
	 * Three no-detour names exist with their own values: IDS_NO_DETOUR_FOUND 2131231216,
	 * IDS_NO_DETOUR 2131231339 and com_evridor_navui_no_detour 2131230840.
	 */
	public final static int IDS_NO_DETOUR_FOUND = 2131231216;
	/**
	 * The favourite result names are all distinct: IDS_FAV_REMOVED 2131231411, IDS_FAV_ADDED
	 * 2131231412, IDS_ADD_FAV_FAILED 2131231460, IDS_REMOVE_FAV_FAILED 2131231461,
	 * IDS_FAVORITE_ADDED_SUC 2131231486, IDS_FAVORITE_REMOVED_SUC 2131231487, along with
	 * ltk_suk_failed_to_add_as_fav 2131230974.
	 */
	public final static int IDS_REMOVE_FAV_FAILED = 2131231461;
	public final static int IDS_ADD_FAV_FAILED = 2131231460;
	public final static int IDS_DELAY_DETAIL = 2131231493;
	public final static int IDS_ERROR_GETTING_INFORMATION = 2131231386;
	public final static int IDS_VERSION = 2131231448;
	public final static int IDS_LOW_MEMORY = 2131231463;
	public final static int IDS_OPEN = 2131231462;
	/**
	 * The capitalised forms are separate entries: IDS_ROADSIDE_ASSISTANCE_CAPS 2131231473 versus
	 * IDS_ROADSIDE_ASSISTANCE 2131231160, and IDS_WEATHER_UPPERCASE 2131231472 versus IDS_WEATHER
	 * 2131231149 and IDS_WEATHER_TITLE 2131231535.
	 */
	public final static int IDS_ROADSIDE_ASSISTANCE_CAPS = 2131231473;
	public final static int IDS_WEATHER_UPPERCASE = 2131231472;
	/**
	 * The run from IDS_TYPE_ADDRESSES 2131231467 to IDS_PEACE_OF_MIND_WITH_ROADSIDE 2131231478
	 * includes IDS_GAS 2131231471, IDS_SEE_WEATHER_RADAR_AT 2131231476 and IDS_START_EXPLORING_NOW
	 * 2131231477, which are declared near the end of the class.
	 */
	public final static int IDS_TYPE_ADDRESSES = 2131231467;
	public final static int IDS_QUICK_ACCESS = 2131231468;
	public final static int IDS_TAP_TO_ACCESS = 2131231469;
	public final static int IDS_EXPLORE = 2131231470;
	public final static int IDS_FIND_THE_CHEAPEST_GAS = 2131231475;
	public final static int IDS_WEATHER = 2131231149;
	public final static int IDS_ROADSIDE_ASSISTANCE = 2131231160;
	public final static int IDS_PEACE_OF_MIND_WITH_ROADSIDE = 2131231478;
	public final static int IDS_PERSONALIZE_WITH_PLACES = 2131231474;
	/**
	 * IDS_LIKE_PRODUCT 2131231479, IDS_PLEASE_TAKE_A_MOMENT 2131231480, IDS_RATE_GIVE_FEEDBACK
	 * 2131231481, IDS_RATE 2131231482 and IDS_UNSUBSCRIBE 2131231483 are consecutive;
	 * IDS_GIVE_FEEDBACK 2131231157 is unrelated to this run.
	 */
	public final static int IDS_PLEASE_TAKE_A_MOMENT = 2131231480;
	public final static int IDS_RATE_GIVE_FEEDBACK = 2131231481;
	public final static int IDS_LIKE_PRODUCT = 2131231479;
	public final static int IDS_RATE = 2131231482;
	public final static int IDS_MY_ACCOUNT = 2131231152;
	public final static int IDS_UPGRADE = 2131231489;
	public final static int IDS_VIEW_NOT_AVAILABLE_DURING_NAV = 2131231404;
	public final static int IDS_WEATHER_FORECAST = 2131231406;
	public final static int IDS_DOPPLER = 2131231150;
	public final static int IDS_TERMS_AND_CONDITIONS = 2131231155;
	public final static int IDS_PRIVACY = 2131231156;
	public final static int IDS_MY_LOCATION = 2131231169;
	/**
	 * The roadside names run IDS_ROADSIDE_ASSISTANCE 2131231160, IDS_CONTACT_CARRIER_ROADSIDE
	 * 2131231161, IDS_TRANSMIT_MY_CURRENT_LOCATION_AND 2131231162, IDS_CALL_CARRIER_ROADSIDE
	 * 2131231163, IDS_ROADSIDE_DEFAULT_VZ_PHONE_NUMBER 2131231164, then up to
	 * IDS_PRESS_CALL_TO_CONNECT_TO 2131231168 and IDS_MY_LOCATION 2131231169.
	 */
	public final static int IDS_CALL_CARRIER_ROADSIDE = 2131231163;
	public final static int IDS_TRANSMIT_MY_CURRENT_LOCATION_AND = 2131231162;
	public final static int IDS_ROADSIDE_DEFAULT_VZ_PHONE_NUMBER = 2131231164;
	public final static int IDS_PRESS_CALL_TO_CONNECT_TO = 2131231168;
	public final static int IDS_SELECT_OK_TO_SEND_LOCATION = 2131231167;
	public final static int IDS_CASE_OF_EMERGENCY = 2131231166;
	public final static int IDS_TRANSMITTING = 2131231165;
	public final static int IDS_GO = 2131231180;
	public final static int IDS_HIGHWAY_SIGN_CONTENT = 2131231446;
	public final static int IDS_REVIEWS = 2131231447;
	/**
	 * The version names run IDS_VERSION 2131231448, IDS_LTK_VERSION 2131231449, IDS_SERVER
	 * 2131231450, IDS_DEVICE 2131231451, IDS_SYSTEM_VERSION 2131231452, the reverse of the
	 * declared order for the middle three.
	 */
	public final static int IDS_DEVICE = 2131231451;
	public final static int IDS_SERVER = 2131231450;
	public final static int IDS_LTK_VERSION = 2131231449;
	public final static int IDS_SYSTEM_VERSION = 2131231452;
	public final static int IDS_LOADING_DETAILS = 2131231459;
	public final static int IDS_ADD_FAVORITE = 2131231193;
	public final static int IDS_ADD_TO_FAVORITE = 2131231217;
	/**
	 * IDS_APPNAME_NAV 2131231395, IDS_APPNAME_NAVIGATOR 2131231325, IDS_APPNAME_NAVIGATOR_TITLE
	 * 2131231444 and app_name 2131230720 are four separate entries.
	 */
	public final static int IDS_ARE_YOU_STILL_DRIVING = 2131231394;
	public final static int IDS_NAV_NOTIFICATION_CONTENT = 2131231396;
	public final static int IDS_APPNAME_NAV = 2131231395;
	public final static int IDS_ERROR_MDN_INACTIVE = 2131231429;
	public final static int IDS_ERROR_AIRPLANE_MODE = 2131231430;
	public final static int IDS_ERROR_RECHARGE_BATTERY = 2131231427;
	public final static int IDS_ERROR_RESET_BATTERY = 2131231428;
	public final static int IDS_ERROR_LOCATION_SETTING = 2131231426;
	public final static int IDS_ERROR_WEAK_SIGNAL = 2131231424;
	public final static int IDS_ERROR_PRIVACY_SETTING = 2131231422;
	public final static int IDS_ERROR_NAV_VOICE_CALL = 2131231421;
	public final static int IDS_COULD_NOT_PROCESS_YOUR_GPS = 2131231419;
	public final static int IDS_FINDING_YOUR_LOCATION_FOR_BEST = 2131231420;
	public final static int IDS_ERROR_PERMISSION_SETTINGS = 2131231418;
	public final static int IDS_ERROR_SENDING_REQUEST = 2131231416;
	public final static int IDS_ERROR_SERVER_COMMUNICATION = 2131231413;
	public final static int IDS_COULD_NOT_PROCESS_YOUR_REQUEST_HTTP_ERROR = 2131231414;
	/**
	 * The billing and IDS_ error names of like spelling again differ by varying amounts:
	 * IDS_ERROR_EXPIRED_SUBSCRIPTION 2131231439 − com_evridor_billing_error_expired_subscription
	 * 2131230723 = 716, and IDS_ERROR_SERVER_COMMUNICATION 2131231413 −
	 * com_evridor_billing_error_server_communication 2131230721 = 692.
	 */
	public final static int IDS_ERROR_UNSUPPORTED_REGION = 2131231438;
	public final static int IDS_ERROR_EXPIRED_SUBSCRIPTION = 2131231439;
	public final static int IDS_ERROR_CONNECTING_TO_FACEBOOK = 2131231440;
	public final static int IDS_REQUESTED_FEATURE_IS_UNSUPPORTED = 2131231344;
	public final static int IDS_UNSUPPORTED_VEHICLE_TYPE = 2131231345;
	public final static int IDS_INTERNAL_SERVER_ERROR = 2131231343;
	public final static int IDS_UNSUPPORTED_AVOID_ELEMENT = 2131231346;
	public final static int IDS_DATABASE_ERROR = 2131231347;
	public final static int IDS_USER_DATABASE_ERROR = 2131231348;
	public final static int IDS_UNABLE_TO_PROCESS_REQUEST = 2131231349;
	public final static int IDS_TOO_BUSY_TO_PROCESS_REQUEST = 2131231350;
	public final static int IDS_UNABLE_TO_CONTACT_EXTERNAL_SERVER = 2131231351;
	public final static int IDS_THE_MAXIMUM_DAILY_QUERIES_LIMIT = 2131231352;
	public final static int IDS_VALUE_SPECIFIED_IN_REQUEST = 2131231353;
	public final static int IDS_THE_SPECIFIED_API_KEY_IS = 2131231355;
	public final static int IDS_LATITUDE_OR_LONGITUDE_IS_OUT_OF_RANGE = 2131231354;
	public final static int IDS_A_CONNECTION_NOT_FOUND_EXCEPTION = 2131231359;
	public final static int IDS_FEATURE_NOT_SUPPORTED = 2131231358;
	public final static int IDS_FEATURE_NOT_AVAILABLE_IN_THIS = 2131231357;
	public final static int IDS_GENERAL_ERROR_THAT_COULD_BE = 2131231360;
	public final static int IDS_NOT_AUTHORIZED_TO_USE_COUPONS = 2131231362;
	public final static int IDS_COUPON_KEYS_DISABLED = 2131231363;
	public final static int IDS_INTERNAL_ERROR = 2131231364;
	public final static int IDS_GENERAL_ERROR_ONE_OR_MORE = 2131231365;
	public final static int IDS_THE_REQUESTED_CENTER_IS_NOT = 2131231366;
	public final static int IDS_THE_DIRECTIONS_OBJECT_HAS = 2131231368;
	public final static int IDS_THE_INDEX_DOES_NOT_EXIST = 2131231369;
	public final static int IDS_THE_PLACE_STRUCTURE_CONTAINS_ERRORS = 2131231367;
	public final static int IDS_THE_MAXIMUM_NUMBER_OF_USERS_FOR = 2131231356;
	public final static int IDS_THE_MAP_OBJECT_HAS_NOT = 2131231373;
	public final static int IDS_THE_REQUESTED_POSITION_IS_NOT = 2131231372;
	public final static int IDS_TRYING_TO_ADD_AN_IMAGE = 2131231374;
	public final static int IDS_IF_NO_PINS_ARE_SELECTED = 2131231375;
	public final static int IDS_THERE_ARE_NO_PINS_IN_THE = 2131231376;
	public final static int IDS_UNKNOWN_PIN_TYPE = 2131231371;
	public final static int IDS_USE_SETPINIMAGE_INSTEAD = 2131231377;
	public final static int IDS_THE_TRAFFIC_INCIDENTS_LAYER = 2131231378;
	public final static int IDS_THE_TRAFFIC_LAYER_IS_NOT_SUPPORTED = 2131231379;
	/**
	 * IDS_THE_MAP_OBJECT_HAS_NOT 2131231373 and IDS_THE_MAP_OBJECT_HAS_NOT_BEEN 2131231380 differ
	 * only by a name suffix but are separate entries seven apart, so the two names cannot be
	 * swapped without changing which entry is read.
	 */
	public final static int IDS_THE_MAP_OBJECT_HAS_NOT_BEEN = 2131231380;
	public final static int IDS_AT_LEAST_ONE_OF_THE_COORDINATE_VALUES = 2131231370;
	public final static int IDS_A_REQUIRED_IMAGE_IS_MISSING = 2131231382;
	public final static int IDS_THE_URL_DOES_NOT_CONTAIN_SIZE_PARAMETER = 2131231392;
	public final static int IDS_THE_CODE_PASSED_IS_NOT = 2131231381;
	public final static int IDS_REQUEST_IS_ALREADY_IN_PROGRESS = 2131231385;
	public final static int IDS_NOT_ENOUGH_MEMORY_AVAILABLE = 2131231384;
	public final static int IDS_INITIALIZATION_ERROR = 2131231383;
	public final static int IDS_THERE_ARE_NO_BUTTONS = 2131231390;
	public final static int IDS_UNCAUGHT_EXCEPTION = 2131231393;
	public final static int IDS_TIMEOUT_STATUS_RETURNED_FROM_SERVER = 2131231391;
	public final static int IDS_INVALID_ALTITUDE = 2131231387;
	public final static int IDS_INVALID_HEADING = 2131231388;
	public final static int IDS_INVALID_SPEED = 2131231389;
	public final static int IDS_NO_DATA_AVIALABLE_FOR_REQUESTED = 2131231431;
	public final static int IDS_ERROR_INVALID_DESTINATION = 2131231434;
	/**
	 * IDS_ERROR_DESTINATION_NOT_NEAR_A_ROAD 2131231433 and IDS_ERROR_START_NOT_NEAR_A_ROAD
	 * 2131231443 are ten apart and declared in different places.
	 */
	public final static int IDS_ERROR_DESTINATION_NOT_NEAR_A_ROAD = 2131231433;
	public final static int IDS_ERROR_UPDATING_ROUTE = 2131231435;
	public final static int IDS_ERROR_NO_MAP_DATA = 2131231436;
	public final static int IDS_PLEASE_ENSURE_THAT_THE_PHONE_YOU = 2131231437;
	public final static int IDS_NO_SHARE_INFORMATION = 2131231225;
	public final static int IDS_SEE_WHERE_I_AM = 2131231227;
	public final static int IDS_SEND_WITH = 2131231228;
	public final static int IDS_SENT_VIA = 2131231229;
	public final static int IDS_I_AM_RUNNING_LATE_FORMAT = 2131231231;
	public final static int IDS_ON_MY_WAY_FORMAT = 2131231230;
	public final static int IDS_STUCK_IN_TRAFFIC_FORMAT = 2131231232;
	/**
	 * IDS_CALL 2131231315, IDS_CALL_DESTINATION 2131231316 and IDS_EXIT 2131231317 are
	 * consecutive. IDS_EXIT, IDS_EXIT_APP_CONFIRM 2131231195 and com_evridor_navui_exit 2131230801
	 * are three distinct entries.
	 */
	public final static int IDS_CALL = 2131231315;
	public final static int IDS_CALL_DESTINATION = 2131231316;
	public final static int IDS_EXIT = 2131231317;
	public final static int IDS_ENGLISH = 2131231109;
	/**
	 * IDS_DOWNLOAD 2131230761, IDS_ENABLE 2131230762, IDS_NO_THANKS 2131230763, IDS_INSTALL
	 * 2131230764, IDS_LATER 2131230765, IDS_INSTALL_REQUEST_TITLE 2131230766,
	 * IDS_UNKNOWN_SOURCES_TITLE 2131230767 and IDS_UNKNOWN_SOURCES_MESSAGE 2131230768 form one
	 * run, though three of them are declared far below. IDS_NO_THANKS differs from
	 * com_evridor_billing_no_thanks 2131230748.
	 */
	public final static int IDS_DOWNLOAD = 2131230761;
	public final static int IDS_INSTALL = 2131230764;
	public final static int IDS_INSTALL_REQUEST_TITLE = 2131230766;
	public final static int IDS_UNKNOWN_SOURCES_TITLE = 2131230767;
	public final static int IDS_UNKNOWN_SOURCES_MESSAGE = 2131230768;
	/**
	 * From here the modifiers read static final rather than final static; Java gives the two
	 * orders the same meaning. Each KPH name sits six above the MPH name with the same number:
	 * IDS_1_MPH 2131231131 + 6 = IDS_1_KPH 2131231137, and IDS_25_MPH 2131231136 + 6 = IDS_25_KPH
	 * 2131231142.
	 */
	public static final int IDS_ALERT_SPEED = 2131231130;
	public static final int IDS_1_MPH = 2131231131;
	public static final int IDS_5_MPH = 2131231132;
	public static final int IDS_10_MPH = 2131231133;
	public static final int IDS_15_MPH = 2131231134;
	public static final int IDS_20_MPH = 2131231135;
	public static final int IDS_25_MPH = 2131231136;
	public static final int IDS_1_KPH = 2131231137;
	public static final int IDS_5_KPH = 2131231138;
	public static final int IDS_10_KPH = 2131231139;
	public static final int IDS_15_KPH = 2131231140;
	public static final int IDS_20_KPH = 2131231141;
	public static final int IDS_25_KPH = 2131231142;
	/**
	 * IDS_CONDITION_TEXT_LINE1 2131231143 and LINE2 2131231144 are adjacent. IDS_LOADING
	 * 2131231146 is one of four loading names, alongside ltk_suk_loading 2131231041,
	 * com_evridor_notikit_loading 2131230952 and com_facebook_loading 2131230786.
	 */
	public static final int IDS_CONDITION_TEXT_LINE1 = 2131231143;
	public static final int IDS_CONDITION_TEXT_LINE2 = 2131231144;
	public static final int IDS_FIRST_ENTER_BUTTON_TEXT = 2131231145;
	public static final int IDS_LOADING = 2131231146;
	public static final int IDS_ROUTE_OPTIONS = 2131231118;
	public static final int IDS_TRAFFIC = 2131231147;
	public static final int IDS_ALL_MY_INTERESTS = 2131231092;
	public static final int IDS_NOTIFICATION_REGISTER_FAILED = 2131231093;
	/**
	 * In value order IDS_OK 2131231096 comes first, then IDS_CANCEL 2131231097, IDS_RETRY
	 * 2131231098 and IDS_SKIP 2131231099, unlike the declared order.
	 */
	public static final int IDS_CANCEL = 2131231097;
	public static final int IDS_OK = 2131231096;
	public static final int IDS_RETRY = 2131231098;
	public static final int IDS_SKIP = 2131231099;
	/**
	 * The settings names fill 2131231100 to 2131231129, and each value group lists a label then
	 * its choices: IDS_NIGHT_MODE 2131231104 then AUTOMATIC, DAY, NIGHT at 2131231105 to
	 * 2131231107; IDS_LANGUAGE 2131231108 then ENGLISH and SPANISH; IDS_DISTANCE 2131231111 then
	 * FTMI and MKM; IDS_TEMPERATURE 2131231114 then FAHRENHEIT and C; IDS_VOICE 2131231119 then
	 * FEMALE and MALE.
	 */
	public static final int IDS_PREFERENCE = 2131231100;
	public static final int IDS_NAVIGATION = 2131231117;
	public static final int IDS_NIGHT_MODE = 2131231104;
	public static final int IDS_GENERAL = 2131231102;
	public static final int IDS_HIGHWAY_SIGNS = 2131231122;
	public static final int IDS_ON = 2131231123;
	public static final int IDS_OFF = 2131231124;
	public static final int IDS_SPEED_LIMIT_SIGNS = 2131231125;
	public static final int IDS_SPEED_ALERTS = 2131231126;
	public static final int IDS_WARNING_TONE = 2131231127;
	public static final int IDS_SPEEDING_ALERT = 2131231128;
	public static final int IDS_WARNING_SPEED = 2131231129;
	public static final int IDS_FTMI = 2131231112;
	public static final int IDS_MKM = 2131231113;
	public static final int IDS_TEMPERATURE = 2131231114;
	public static final int IDS_FAHRENHEIT = 2131231115;
	public static final int IDS_C = 2131231116;
	public static final int IDS_DISTANCE = 2131231111;
	public static final int IDS_VOICE = 2131231119;
	public static final int IDS_FEMALE = 2131231120;
	public static final int IDS_MALE = 2131231121;
	public final static int IDS_REPORTED_TIME = 2131231496;
	public final static int IDS_END_TIME = 2131231497;
	public final static int IDS_HOUR_FULL = 2131231498;
	public final static int IDS_MIN_FULL = 2131231499;
	public final static int IDS_SEC_FULL = 2131231500;
	public final static int IDS_NO_MESSAGE = 2131231495;
	/**
	 * The detail names run IDS_VIA_DETAIL 2131231490, IDS_ETA_DETAIL 2131231491,
	 * IDS_INCLUDING_DETAIL 2131231492, IDS_DELAY_DETAIL 2131231493, IDS_DETAILS 2131231494,
	 * IDS_NO_MESSAGE 2131231495, then IDS_REPORTED_TIME and IDS_END_TIME at 2131231496 and
	 * 2131231497.
	 */
	public final static int IDS_INCLUDING_DETAIL = 2131231492;
	public final static int IDS_ETA_DETAIL = 2131231491;
	public final static int IDS_VIA_DETAIL = 2131231490;
	public final static int IDS_DETAILS = 2131231494;
	/**
	 * IDS_EXPIRY 2131231484 to IDS_CAN_NOT_ADD_MORE_THAN 2131231488 are consecutive, followed by
	 * IDS_UPGRADE 2131231489.
	 */
	public final static int IDS_EXPIRY = 2131231484;
	public static final int IDS_FAV_LAYER = 2131231485;
	public static final int IDS_FAVORITE_ADDED_SUC = 2131231486;
	public static final int IDS_FAVORITE_REMOVED_SUC = 2131231487;
	public static final int IDS_CAN_NOT_ADD_MORE_THAN = 2131231488;
	/**
	 * IDS_REPLAY 2131231539, IDS_POLYLINE_WIDTH 2131231540, IDS_NAV_AVATAR_SCALE 2131231541 and
	 * IDS_MAP_AVATAR_SCALE 2131231542 are consecutive; NAV sits one below MAP though it is
	 * declared after it.
	 */
	public  static final int IDS_REPLAY = 2131231539;
	public  static final int IDS_MAP_AVATAR_SCALE = 2131231542;
	public  static final int IDS_NAV_AVATAR_SCALE = 2131231541;
	
	/**
	 * Each share message sits ten below its _FORMAT name: IDS_SHARE_ON_MY_WAY 2131231220 + 10 =
	 * IDS_ON_MY_WAY_FORMAT 2131231230, IDS_SHARE_I_AM_RUNNING_LATE 2131231221 + 10 = 2131231231,
	 * IDS_SHARE_STUCK_IN_TRAFFIC 2131231222 + 10 = 2131231232, and IDS_SHARE_WRITE_CUSTOM_MESSAGE
	 * 2131231223 + 10 = IDS_CUSTOM_FORMAT 2131231233.
	 */
	public static final int IDS_SHARE_ON_MY_WAY = 2131231220;
	public static final int IDS_SHARE_I_AM_RUNNING_LATE = 2131231221;
	public static final int IDS_SHARE_STUCK_IN_TRAFFIC = 2131231222;
	public static final int IDS_SHARE_WRITE_CUSTOM_MESSAGE = 2131231223;
	public static final int IDS_SHARE_SELECT_A_MESSAGE = 2131231224;
	public static final int IDS_SHARE_MESSAGE = 2131231515;
	public static final int IDS_SHARE_MESSAGE_TITLE = 2131231516;
	public static final int IDS_TUTORIAL_MESSAGE = 2131231517;
	public static final int IDS_TUTORIAL_BUTTON = 2131231518;
	public static final int IDS_ALWAYS_USE_PHONE_SPEAKER = 2131231519;
	public static final int IDS_INCALL_PROMPT = 2131231520;
	/**
	 * The pin and share names run IDS_DROP_PIN 2131231508, IDS_FAVORITE_PIN 2131231509,
	 * IDS_AVATAR_PIN 2131231510, IDS_SHARE_SETTINGS 2131231511, IDS_SHARE_TRAFFIC 2131231512,
	 * IDS_SHARE_WIFI 2131231513, IDS_WIFI 2131231514; IDS_WIFI and ltk_suk_wifi 2131230997 are
	 * separate entries.
	 */
	public static final int IDS_SHARE_SETTINGS = 2131231511;
	public static final int IDS_FAVORITE_PIN = 2131231509;
	public static final int IDS_DROP_PIN = 2131231508;
	public static final int IDS_SHARE_WIFI = 2131231513;
	public static final int IDS_SHARE_TRAFFIC = 2131231512;
	public static final int IDS_WIFI = 2131231514;
	public static final int IDS_VERIZON_WIRELESS_STORES = 2131231507;
	public static final int IDS_AVATAR_PIN = 2131231510;
	
	/**
	 * Each description sits one above its title: EXPLORE 2131231522 and 2131231523, FAVORITES
	 * 2131231524 and 2131231525, THREE_D_MAPS 2131231529 and 2131231530, MOVIES, GAS and WEATHER
	 * likewise. NAVIGATION has two descriptions at 2131231527 and 2131231528, and THREE_D_MAPS
	 * sits below MOVIES in value though declared after it.
	 */
	public static final int IDS_EXPLORE_TITLE = 2131231522;
	public static final int IDS_EXPLORE_DESCRIPTION = 2131231523;
	public static final int IDS_FAVORITES_TITLE = 2131231524;
	public static final int IDS_FAVORITES_DESCRIPTION = 2131231525;
	public static final int IDS_NAVIGATION_TITLE = 2131231526;
	public static final int IDS_NAVIGATION_DESCRIPTION_1 = 2131231527;
	public static final int IDS_NAVIGATION_DESCRIPTION_2 = 2131231528;
	public static final int IDS_MOVIES_TITLE = 2131231531;
	public static final int IDS_MOVIES_DESCRIPTION = 2131231532;
	public static final int IDS_GAS_TITLE = 2131231533;
	public static final int IDS_GAS_DESCRIPTION = 2131231534;
	public static final int IDS_THREE_D_MAPS_TITLE = 2131231529;
	public static final int IDS_THREE_D_MAPS_DESCRIPTION = 2131231530;
	public static final int IDS_WEATHER_TITLE = 2131231535;
	public static final int IDS_WEATHER_DESCRIPTION = 2131231536;
	public static final int IDS_WHATS_NEW_TITLE = 2131231537;
	public static final int IDS_WHATS_NEW = 2131231538;
	public static final int IDS_YOUR_EMAIL = 2131231543;
	
	/**
	 * IDS_ABOUT 2131231151 is unrelated in value to the line names, which run IDS_ABOUT_LINE1
	 * 2131231453 to IDS_ABOUT_LINE6 2131231458, so LINEn = 2131231452 + n; for example LINE4 is
	 * 2131231456.
	 */
	public static final int IDS_ABOUT = 2131231151;
	public static final int IDS_ABOUT_LINE1 = 2131231453;
	public static final int IDS_ABOUT_LINE2 = 2131231454;
	public static final int IDS_ABOUT_LINE3 = 2131231455;
	public static final int IDS_ABOUT_LINE4 = 2131231456;
	public static final int IDS_ABOUT_LINE5 = 2131231457;
	public static final int IDS_ABOUT_LINE6 = 2131231458;
	public static final int IDS_ACCESS_TOKEN_IS_NOT_VALID = 2131231441;
	public static final int IDS_EULA = 2131231154;
	public static final int IDS_EULA_CONTENT = 2131231445;
	/**
	 * IDS_SYSTEM_MEMORY_IS_LOW 2131231464 sits one above IDS_LOW_MEMORY 2131231463; the two are
	 * separate entries.
	 */
	public static final int IDS_CAN_NOT_TALK_TO_THE_SERVER = 2131231465;
	public static final int IDS_ENHANCED_SEARCH = 2131231466;
	public static final int IDS_SYSTEM_MEMORY_IS_LOW = 2131231464;
	
	public static final int IDS_MODE = 2131231218;
	public static final int IDS_START_AND_DESTINATION = 2131231219;
	public static final int IDS_SEND_FEEDBACK = 2131231153;
	public static final int IDS_PLAN_ROUTE = 2131231159;
	public static final int IDS_PLEASE_TELL_US_ABOUT_MISSING_OR = 2131231158;
	public static final int IDS_DESCRIPTION = 2131231246;
	
	/**
	 * The route-mode names fill 2131231170 to 2131231189 in the value order CAR, BICYCLE, WALK,
	 * TRUCK, AVOID_UPPER, TOLLS, CARPOOL, FERRIES, HIGHWAYS, UPDATE, GO, CHANGE_START_LOCATION,
	 * CHANGE_END_LOCATION, START, END, DESTINATION, END_TRIP, SHARE, SEARCH, STOP_NAVIGATION,
	 * which is not the declared order.
	 */
	public static final int IDS_AVOID_UPPER = 2131231174;
	public static final int IDS_TRUCK = 2131231173;
	public static final int IDS_CARPOOL = 2131231176;
	public static final int IDS_CHANGE_END_LOCATION = 2131231182;
	public static final int IDS_CHANGE_START_LOCATION = 2131231181;
	public static final int IDS_START = 2131231183;
	public static final int IDS_END = 2131231184;
	public static final int IDS_END_TRIP = 2131231186;
	public static final int IDS_DESTINATION = 2131231185;
	public static final int IDS_SHARE = 2131231187;
	public static final int IDS_STOP_NAVIGATION = 2131231189;
	public static final int IDS_HIGHWAYS = 2131231178;
	public static final int IDS_FERRIES = 2131231177;
	public static final int IDS_SEARCH = 2131231188;
	public static final int IDS_UPDATE = 2131231179;
	public static final int IDS_WALK = 2131231172;
	public static final int IDS_BICYCLE = 2131231171;
	public static final int IDS_CAR = 2131231170;
	
	public static final int IDS_AUTOMATIC = 2131231105;
	public static final int IDS_A_TIMEOUT_OCCURRED_WAITING = 2131231361;
	/**
	 * The category values run RESTAURANTS 2131231397, MOVIES 2131231398, GAS_STATIONS 2131231399,
	 * ATMS 2131231400, APPNAME_STORE 2131231401, COFFEE 2131231402, while the lines are
	 * alphabetical.
	 */
	public static final int IDS_CATEGORY_APPNAME_STORE = 2131231401;
	public static final int IDS_CATEGORY_ATMS = 2131231400;
	public static final int IDS_CATEGORY_COFFEE = 2131231402;
	public static final int IDS_CATEGORY_GAS_STATIONS = 2131231399;
	public static final int IDS_CATEGORY_MOVIES = 2131231398;
	public static final int IDS_CATEGORY_RESTAURANTS = 2131231397;
	public static final int IDS_CHECK_IT_OUT_HERE = 2131231226;
	public static final int IDS_CHECK_YOUR_ELIGIBILITY = 2131231312;
	public static final int IDS_CONTACT_CARRIER_ROADSIDE = 2131231161;
	public static final int IDS_CORRUPT_DATA_DETECTED_INVALID = 2131231423;
	public static final int IDS_COULD_NOT_PROCESS_YOUR_REQUEST = 2131231432;
	/**
	 * The IDS_DATE_ names mirror the com_evridor_navui_ day and month names one for one,
	 * each value 390 higher. For example, IDS_DATE_SUNDAY 2131231247 =
	 * com_evridor_navui_SUNDAY 2131230857 + 390, and IDS_DATE_DECEMBER 2131231290 =
	 * com_evridor_navui_DECEMBER 2131230900 + 390. The same ordering holds here:
	 * Monday-first three-letter days, the mixed short set, and no full-name May (IDS_DATE_APRIL
	 * 2131231283 is followed by IDS_DATE_JUNE 2131231284).
	 */
	public static final int IDS_DATE_APR = 2131231271;
	public static final int IDS_DATE_APRIL = 2131231283;
	public static final int IDS_DATE_AUG = 2131231275;
	public static final int IDS_DATE_AUGUST = 2131231286;
	public static final int IDS_DATE_DEC = 2131231279;
	public static final int IDS_DATE_DECEMBER = 2131231290;
	public static final int IDS_DATE_F = 2131231267;
	public static final int IDS_DATE_FEB = 2131231269;
	public static final int IDS_DATE_FEBRUARY = 2131231281;
	public static final int IDS_DATE_FRI = 2131231258;
	public static final int IDS_DATE_FRIDAY = 2131231252;
	public static final int IDS_DATE_JAN = 2131231268;
	public static final int IDS_DATE_JANUARY = 2131231280;
	public static final int IDS_DATE_JUL = 2131231274;
	public static final int IDS_DATE_JULY = 2131231285;
	public static final int IDS_DATE_JUN = 2131231273;
	public static final int IDS_DATE_JUNE = 2131231284;
	public static final int IDS_DATE_M = 2131231261;
	public static final int IDS_DATE_MAR = 2131231270;
	public static final int IDS_DATE_MARCH = 2131231282;
	public static final int IDS_DATE_MAY = 2131231272;
	public static final int IDS_DATE_MON = 2131231254;
	public static final int IDS_DATE_MONDAY = 2131231248;
	public static final int IDS_DATE_NOV = 2131231278;
	public static final int IDS_DATE_NOVEMBER = 2131231289;
	public static final int IDS_DATE_OCT = 2131231277;
	public static final int IDS_DATE_OCTOBER = 2131231288;
	public static final int IDS_DATE_SA = 2131231266;
	public static final int IDS_DATE_SAT = 2131231259;
	public static final int IDS_DATE_SATURDAY = 2131231253;
	public static final int IDS_DATE_SEPT = 2131231276;
	public static final int IDS_DATE_SEPTEMBER = 2131231287;
	public static final int IDS_DATE_SU = 2131231265;
	public static final int IDS_DATE_SUN = 2131231260;
	/**
	 * The IDS_DATE_ block starts here at 2131231247, directly after IDS_DESCRIPTION 2131231246,
	 * and ends at IDS_DATE_DECEMBER 2131231290, directly before IDS_UPDATING_LOCATION 2131231291.
	 */
	public static final int IDS_DATE_SUNDAY = 2131231247;
	public static final int IDS_DATE_TH = 2131231264;
	public static final int IDS_DATE_THUR = 2131231257;
	public static final int IDS_DATE_THURSDAY = 2131231251;
	public static final int IDS_DATE_TU = 2131231262;
	public static final int IDS_DATE_TUE = 2131231255;
	public static final int IDS_DATE_TUESDAY = 2131231249;
	public static final int IDS_DATE_WED = 2131231256;
	public static final int IDS_DATE_WEDNESDAY = 2131231250;
	public static final int IDS_DATE_WED_SMALL = 2131231263;
	/**
	 * IDS_DAY 2131231106 belongs to the settings run beside IDS_AUTOMATIC and IDS_NIGHT, not to
	 * the IDS_DATE_ block.
	 */
	public static final int IDS_DAY = 2131231106;
	public static final int IDS_ENABLE = 2131230762;
	public static final int IDS_ERROR_INVALID_ACTIVATION_CODE = 2131231442;
	public static final int IDS_ERROR_START_NOT_NEAR_A_ROAD = 2131231443;
	public static final int IDS_EXIT_APP_CONFIRM = 2131231195;
	public static final int IDS_GAS = 2131231471;
	public static final int IDS_LATER = 2131230765;
	public static final int IDS_LOCATION_ERROR = 2131231297;
	/**
	 * The IDS_MESSAGE_ request names run INVALID_LOCATIONS 2131231210, FIND_LOCATION_ERROR
	 * 2131231211, REQURST_CANCELLED 2131231212, REQUEST_TIMEOUT 2131231213, REQUEST_ERROR
	 * 2131231214, and are separate from IDS_REQUEST_TIMEOUT 2131231307 and IDS_REQUEST_ERROR
	 * 2131231305.
	 */
	public static final int IDS_MESSAGE_FIND_LOCATION_ERROR = 2131231211;
	public static final int IDS_MESSAGE_INVALID_LOCATIONS = 2131231210;
	public static final int IDS_MESSAGE_REQUEST_ERROR = 2131231214;
	public static final int IDS_MESSAGE_REQUEST_TIMEOUT = 2131231213;
	public static final int IDS_MESSAGE_REQURST_CANCELLED = 2131231212;
	public static final int IDS_METER_SMALL = 2131231205;
	public static final int IDS_NAVIGATION_ERROR = 2131231296;
	public static final int IDS_NIGHT = 2131231107;
	public static final int IDS_NOTIFICATIONS = 2131231103;
	public static final int IDS_NO_THANKS = 2131230763;
	public static final int IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG = 2131231292;
	public static final int IDS_POLYLINE_WIDTH = 2131231540;
	public static final int IDS_PROBLEM_GETTING_ROUTE_PLEASE = 2131231294;
	public static final int IDS_RED_DOT_MESSAGE = 2131231521;
	public static final int IDS_RESULTS_LIST = 2131231194;
	public static final int IDS_SATELLITE = 2131231148;
	public static final int IDS_SEE_WEATHER_RADAR_AT = 2131231476;
	public static final int IDS_SETTINGS = 2131231101;
	public static final int IDS_START_EXPLORING_NOW = 2131231477;
	/**
	 * One of three no-location names, each with its own value: this one, IDS_NO_LOCATION_AVAILABLE
	 * 2131231302 and com_evridor_navui_no_location_available 2131230917.
	 */
	public static final int IDS_THERE_IS_NO_AVAILABLE_KNOWN_LOCATION = 2131231095;
	public static final int IDS_THE_REQUEST_FAILED_FOR = 2131231331;
	public static final int IDS_TOLLS = 2131231175;
	public static final int IDS_UNSUBSCRIBE = 2131231483;
	public static final int IDS_VIEWS = 2131231403;
	/**
	 * Sits between IDS_WEATHER_FORECAST 2131231406 and IDS_WEBPAGE 2131231408.
	 */
	public static final int IDS_VIEW_ROUTE = 2131231407;
}

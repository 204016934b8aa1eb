/*
 * Maps each layout name to a fixed int id, so code can name a layout by a constant instead of a
 * bare number. The ids form one strictly rising run, each one more than the field above it, from
 * 2130903040 for about to 2130903248 for whats_new_activity, which gives 209 constants and no
 * repeated value. The class has no state and no methods, so callers only read its fields. Its run
 * stays clear of the ids in MenuIds, RawIds, Xml and the Styleable arrays, so such an int found
 * anywhere names one constant only.
 */
package com.app.resources;

/**
 * Every field is static final and set from an int literal, so each is a compile-time constant. The
 * compiler copies the number into any class that reads it, and the field can serve as a case label
 * in a switch. A class compiled against an older value keeps that older number until it is
 * compiled again.
 */
public final class LayoutIds {
    /**
     * about is the first id of the run. Each later field equals 2130903040 plus its position, so
     * whats_new_activity at position 208 is 2130903040 + 208 = 2130903248.
     */
    public static final int about = 2130903040;
    public static final int about_preference = 2130903041;
    public static final int alert_dialog_text_entry = 2130903042;
    public static final int app_rate_setting = 2130903043;
    /**
     * The com_facebook and com_evridor entries sit in name order among the rest. They take
     * ids from the same unbroken run, not from a separate range, so no block here can be
     * renumbered without shifting the others.
     */
    public static final int com_facebook_friendpickerfragment = 2130903044;
    /**
     * The 14 com_facebook ids span 2130903044 to 2130903057. com_facebook_usersettingsfragment
     * closes that block, and com_evridor_billing_nav_gallery takes the next value, 2130903058.
     */
    public static final int com_facebook_login_activity_layout = 2130903045;
    public static final int com_facebook_picker_activity_circle_row = 2130903046;
    public static final int com_facebook_picker_checkbox = 2130903047;
    public static final int com_facebook_picker_image = 2130903048;
    public static final int com_facebook_picker_list_row = 2130903049;
    public static final int com_facebook_picker_list_section_header = 2130903050;
    public static final int com_facebook_picker_search_box = 2130903051;
    public static final int com_facebook_picker_title_bar = 2130903052;
    public static final int com_facebook_picker_title_bar_stub = 2130903053;
    public static final int com_facebook_placepickerfragment = 2130903054;
    public static final int com_facebook_placepickerfragment_list_row = 2130903055;
    public static final int com_facebook_search_bar_layout = 2130903056;
    public static final int com_facebook_usersettingsfragment = 2130903057;
    /**
     * The com_evridor entries split into sub-prefixes that follow one another: billing from
     * 2130903058 to 2130903061, navui from 2130903062 to 2130903106, notification from 2130903107
     * to 2130903115, and share alone at 2130903116.
     */
    public static final int com_evridor_billing_nav_gallery = 2130903058;
    public static final int com_evridor_billing_price_list_item = 2130903059;
    public static final int com_evridor_billing_price_list_view = 2130903060;
    public static final int com_evridor_billing_purchase_gallery_item = 2130903061;
    /**
     * The navui block holds 45 ids. Its first, com_evridor_navui_navigation_view at 2130903062,
     * sits 22 places after about, since 2130903040 + 22 = 2130903062.
     */
    public static final int com_evridor_navui_navigation_view = 2130903062;
    public static final int com_evridor_navui_widget_alert = 2130903063;
    public static final int com_evridor_navui_widget_arrival_content = 2130903064;
    public static final int com_evridor_navui_widget_arrivalviewheader = 2130903065;
    public static final int com_evridor_navui_widget_currentroad = 2130903066;
    public static final int com_evridor_navui_widget_detour_retry = 2130903067;
    public static final int com_evridor_navui_widget_detour_rtsfooter = 2130903068;
    public static final int com_evridor_navui_widget_error_handle = 2130903069;
    public static final int com_evridor_navui_widget_footer = 2130903070;
    /**
     * The three lane guidance ids sit side by side: 2130903071 for the plain name, then 2130903072
     * for _bottom and 2130903073 for _top. Each is a separate layout id, and nothing here ties
     * them together beyond their names.
     */
    public static final int com_evridor_navui_widget_laneguidance = 2130903071;
    public static final int com_evridor_navui_widget_laneguidance_bottom = 2130903072;
    public static final int com_evridor_navui_widget_laneguidance_top = 2130903073;
    public static final int com_evridor_navui_widget_loading_footer = 2130903074;
    public static final int com_evridor_navui_widget_maneuver_list_footer = 2130903075;
    public static final int com_evridor_navui_widget_maneuver_list_header = 2130903076;
    public static final int com_evridor_navui_widget_maneuver_list_item = 2130903077;
    public static final int com_evridor_navui_widget_maneuver_list_item_destination = 2130903078;
    public static final int com_evridor_navui_widget_maneuver_list_item_traffic = 2130903079;
    public static final int com_evridor_navui_widget_maneuver_list_traffic_item_layout = 2130903080;
    public static final int com_evridor_navui_widget_menu_item = 2130903081;
    /**
     * The six minimap ids run from locateme at 2130903082 to unlocked at 2130903087. A test such
     * as id >= 2130903082 && id <= 2130903087 covers exactly these six only while the fields
     * around them keep their present order.
     */
    public static final int com_evridor_navui_widget_minimap_locateme = 2130903082;
    public static final int com_evridor_navui_widget_minimap_nav = 2130903083;
    public static final int com_evridor_navui_widget_minimap_overview = 2130903084;
    public static final int com_evridor_navui_widget_minimap_ped = 2130903085;
    public static final int com_evridor_navui_widget_minimap_rts = 2130903086;
    public static final int com_evridor_navui_widget_minimap_unlocked = 2130903087;
    public static final int com_evridor_navui_widget_nav_retry = 2130903088;
    public static final int com_evridor_navui_widget_navfooter = 2130903089;
    public static final int com_evridor_navui_widget_navfooter_content = 2130903090;
    public static final int com_evridor_navui_widget_nextmaneuver = 2130903091;
    public static final int com_evridor_navui_widget_nogps = 2130903092;
    public static final int com_evridor_navui_widget_pedrecalc = 2130903093;
    public static final int com_evridor_navui_widget_routeselectheader_carousel = 2130903094;
    public static final int com_evridor_navui_widget_routeselectheader_content = 2130903095;
    public static final int com_evridor_navui_widget_routeselectheader_item = 2130903096;
    public static final int com_evridor_navui_widget_rtsfooter = 2130903097;
    public static final int com_evridor_navui_widget_rtsfooter_content = 2130903098;
    public static final int com_evridor_navui_widget_rtsheader_routeinfo = 2130903099;
    public static final int com_evridor_navui_widget_sar = 2130903100;
    public static final int com_evridor_navui_widget_speedlimits = 2130903101;
    public static final int com_evridor_navui_widget_stackedmaneuver = 2130903102;
    public static final int com_evridor_navui_widget_startingnav_content = 2130903103;
    public static final int com_evridor_navui_widget_tripoverviewheader = 2130903104;
    public static final int com_evridor_navui_widget_uncertainmapheader = 2130903105;
    public static final int com_evridor_navui_widget_waiting_to_update_text = 2130903106;
    /**
     * The nine notification ids run from 2130903107 to 2130903115.
     * com_evridor_notification_widget_undo_panel at 2130903115 is not the same id as
     * ltk_suk_undo_panel further down at 2130903213, even though the suffixes match.
     */
    public static final int com_evridor_notification_action_button = 2130903107;
    public static final int com_evridor_notification_action_imagebutton = 2130903108;
    public static final int com_evridor_notification_expanded_picture_view = 2130903109;
    public static final int com_evridor_notification_normal_view = 2130903110;
    public static final int com_evridor_notification_widget_counter = 2130903111;
    public static final int com_evridor_notification_widget_detail = 2130903112;
    public static final int com_evridor_notification_widget_list = 2130903113;
    public static final int com_evridor_notification_widget_notice_list_item = 2130903114;
    public static final int com_evridor_notification_widget_undo_panel = 2130903115;
    public static final int com_evridor_share_dialog_list_item = 2130903116;
    /**
     * context_manager at 2130903117 starts a run of 22 unprefixed names that ends with
     * list_preference_layout at 2130903138. It takes the value right after the com_evridor block
     * closes at 2130903116.
     */
    public static final int context_manager = 2130903117;
    public static final int debug_dialog = 2130903118;
    public static final int detail = 2130903119;
    public static final int doppler_toolbar = 2130903120;
    public static final int eula = 2130903121;
    public static final int eula_preference = 2130903122;
    public static final int eula_screen = 2130903123;
    public static final int feedback = 2130903124;
    public static final int find_cate_item = 2130903125;
    public static final int fragment_map = 2130903126;
    public static final int fragment_purchase = 2130903127;
    public static final int fragment_splash = 2130903128;
    /**
     * The four ftt_marquee ids take 2130903129 to 2130903132 in the order explore, gas, roadside,
     * weather.
     */
    public static final int ftt_marquee_explore_view = 2130903129;
    public static final int ftt_marquee_gas_view = 2130903130;
    public static final int ftt_marquee_roadside_view = 2130903131;
    public static final int ftt_marquee_weather_view = 2130903132;
    public static final int gps_choose_view = 2130903133;
    public static final int highway_signs_actionbar = 2130903134;
    public static final int highway_signs_content = 2130903135;
    public static final int highway_signs_preference = 2130903136;
    public static final int left_menu = 2130903137;
    public static final int list_preference_layout = 2130903138;
    /**
     * The ltk_suk entries continue the same run, starting at 2130903139 directly after
     * com_evridor_share_dialog_list_item at 2130903116 and the plain names between them.
     */
    public static final int ltk_suk_actions_module = 2130903139;
    /**
     * The ltk_suk block is the largest here, with 77 ids from 2130903139 to 2130903215. Its last
     * entry, ltk_suk_web_view, sits one below main at 2130903216.
     */
    public static final int ltk_suk_add_category_item = 2130903140;
    public static final int ltk_suk_add_favorite_footer_view = 2130903141;
    public static final int ltk_suk_add_favorite_map_place_item = 2130903142;
    public static final int ltk_suk_add_interest_view = 2130903143;
    public static final int ltk_suk_add_quick_search_view = 2130903144;
    public static final int ltk_suk_bubble = 2130903145;
    public static final int ltk_suk_card_info = 2130903146;
    public static final int ltk_suk_cardlist_expander = 2130903147;
    public static final int ltk_suk_cardlist_header = 2130903148;
    public static final int ltk_suk_category_expander = 2130903149;
    public static final int ltk_suk_category_item = 2130903150;
    public static final int ltk_suk_date_picker = 2130903151;
    public static final int ltk_suk_deal_module = 2130903152;
    public static final int ltk_suk_default_collapsed_location = 2130903153;
    public static final int ltk_suk_detail_box = 2130903154;
    public static final int ltk_suk_detail_modules = 2130903155;
    public static final int ltk_suk_detail_movie_list_item = 2130903156;
    public static final int ltk_suk_event_list = 2130903157;
    public static final int ltk_suk_event_list_item = 2130903158;
    public static final int ltk_suk_expandable_desc_module = 2130903159;
    public static final int ltk_suk_explore_category_item = 2130903160;
    public static final int ltk_suk_explore_category_item_add = 2130903161;
    public static final int ltk_suk_explore_quickadd_item = 2130903162;
    public static final int ltk_suk_explore_view = 2130903163;
    public static final int ltk_suk_extended_info_module = 2130903164;
    public static final int ltk_suk_favorite_edit = 2130903165;
    public static final int ltk_suk_favorite_panel_default_item = 2130903166;
    public static final int ltk_suk_gallery = 2130903167;
    public static final int ltk_suk_gallery_item = 2130903168;
    /**
     * ltk_suk_gas_module at 2130903169 and ltk_suk_gas_module_item at 2130903170 are distinct ids,
     * as are ltk_suk_pin at 2130903190 and ltk_suk_pin_gas at 2130903191. A lookup must match the
     * whole name, because matching on a prefix would find both.
     */
    public static final int ltk_suk_gas_module = 2130903169;
    public static final int ltk_suk_gas_module_item = 2130903170;
    public static final int ltk_suk_header_module = 2130903171;
    public static final int ltk_suk_image_switcher = 2130903172;
    public static final int ltk_suk_interest_selector = 2130903173;
    public static final int ltk_suk_interest_selector_item = 2130903174;
    public static final int ltk_suk_loading_item = 2130903175;
    public static final int ltk_suk_location_item = 2130903176;
    public static final int ltk_suk_location_management = 2130903177;
    public static final int ltk_suk_location_module_item = 2130903178;
    public static final int ltk_suk_main_panel = 2130903179;
    public static final int ltk_suk_movie_collapsed_location = 2130903180;
    public static final int ltk_suk_movie_dropdown_menu = 2130903181;
    public static final int ltk_suk_movie_list = 2130903182;
    public static final int ltk_suk_movie_list_item = 2130903183;
    public static final int ltk_suk_movie_theater_sort_item = 2130903184;
    public static final int ltk_suk_movie_theatre = 2130903185;
    public static final int ltk_suk_movies_and_events_module = 2130903186;
    public static final int ltk_suk_normal_favorite_item = 2130903187;
    public static final int ltk_suk_opening_day = 2130903188;
    public static final int ltk_suk_picture_gallery_module = 2130903189;
    public static final int ltk_suk_pin = 2130903190;
    public static final int ltk_suk_pin_gas = 2130903191;
    public static final int ltk_suk_place_selector = 2130903192;
    public static final int ltk_suk_place_selector_header = 2130903193;
    public static final int ltk_suk_place_selector_suggest_item = 2130903194;
    public static final int ltk_suk_popup_menu = 2130903195;
    public static final int ltk_suk_progress_bar = 2130903196;
    public static final int ltk_suk_recents_list_item = 2130903197;
    public static final int ltk_suk_recents_widget = 2130903198;
    public static final int ltk_suk_recents_widget_default_item = 2130903199;
    public static final int ltk_suk_reviews_module = 2130903200;
    public static final int ltk_suk_search_interest = 2130903201;
    public static final int ltk_suk_search_list_item = 2130903202;
    public static final int ltk_suk_searchview_desc_item = 2130903203;
    public static final int ltk_suk_searchview_location_item = 2130903204;
    public static final int ltk_suk_searchview_suggestion_item = 2130903205;
    public static final int ltk_suk_showtimes_module = 2130903206;
    public static final int ltk_suk_single_event_module = 2130903207;
    public static final int ltk_suk_suggestion_interest_item = 2130903208;
    public static final int ltk_suk_super_fav_module = 2130903209;
    public static final int ltk_suk_super_favorite_item = 2130903210;
    public static final int ltk_suk_theater_detail = 2130903211;
    public static final int ltk_suk_theater_list_item = 2130903212;
    public static final int ltk_suk_undo_panel = 2130903213;
    public static final int ltk_suk_weather_detail = 2130903214;
    /**
     * ltk_suk_web_view at 2130903215 and webview at 2130903247 are two different ids, whose names
     * differ only by prefix and an underscore.
     */
    public static final int ltk_suk_web_view = 2130903215;
    /**
     * This main is a layout id, 2130903216. MenuIds.main has the same name but the value 2131689472,
     * so the two cannot stand in for each other. Always qualify main with its class.
     */
    public static final int main = 2130903216;
    /**
     * From main_panel at 2130903217, the run ends with 32 unprefixed names, down to
     * whats_new_activity at 2130903248.
     */
    public static final int main_panel = 2130903217;
    public static final int main_thumb_layout = 2130903218;
    public static final int map_toolbar = 2130903219;
    public static final int menu_list = 2130903220;
    public static final int my_account_activity = 2130903221;
    public static final int nav_bubble = 2130903222;
    public static final int nav_view_selector_item = 2130903223;
    public static final int notification_detail = 2130903224;
    public static final int notification_list = 2130903225;
    /**
     * preference_category_layout and preference_category_layout_with_top_border are adjacent but
     * distinct ids, 2130903226 and 2130903227. The same holds for switch_preference and
     * switch_preference_layout at 2130903241 and 2130903242.
     */
    public static final int preference_category_layout = 2130903226;
    public static final int preference_category_layout_with_top_border = 2130903227;
    public static final int preference_screen = 2130903228;
    public static final int privacy_preference = 2130903229;
    public static final int privacy_screen = 2130903230;
    public static final int result_list = 2130903231;
    public static final int roadside_assistance_activity = 2130903232;
    public static final int route_options_activity_layout = 2130903233;
    public static final int route_options_change_location = 2130903234;
    public static final int route_options_preference = 2130903235;
    public static final int screen_fade_header_layout = 2130903236;
    public static final int screen_header_layout = 2130903237;
    public static final int share_eta_item = 2130903238;
    public static final int shared_settings_layout = 2130903239;
    public static final int sub_detail_screen_fade_header_layout = 2130903240;
    public static final int switch_preference = 2130903241;
    public static final int switch_preference_layout = 2130903242;
    public static final int traffic_detail = 2130903243;
    public static final int traffic_incident_bubble_view_layout = 2130903244;
    public static final int tutorial_layout = 2130903245;
    public static final int use_phone_speaker = 2130903246;
    public static final int webview = 2130903247;
    /**
     * whats_new_activity, at 2130903248, is the highest layout id. A field appended after it with
     * 2130903249 keeps the run unbroken and leaves every value above unchanged.
     */
    public static final int whats_new_activity = 2130903248;
}

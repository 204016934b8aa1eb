package com.evridor.search.ui;

public final class R
{
  public static final class string
  {
    public static final int ltk_suk_tryoutothercategory = 2131231544;
    public static final int ltk_suk_mainpanel_title_explore = 2131230956;
    public static final int ltk_suk_mainpanel_title_recents = 2131230957;
    public static final int ltk_suk_mainpanel_recents = 2131230958;
    public static final int ltk_suk_mainpanel_explore = 2131230959;
    public static final int ltk_suk_mainpanel_title_favorites = 2131230960;
    public static final int ltk_suk_mainpanel_explore_add = 2131230961;
    public static final int ltk_suk_mainpanel_done = 2131230962;
    public static final int ltk_suk_mainpanel_add_a_favorite = 2131230963;
    public static final int ltk_suk_brands = 2131230964;
    public static final int ltk_suk_cagegories = 2131230965;
    public static final int ltk_suk_some_shops_nearby = 2131230966;
    public static final int ltk_suk_add_category = 2131230967;
    public static final int ltk_suk_all_my_interests = 2131230968;
    public static final int ltk_suk_bookmarks = 2131230969;
    public static final int ltk_suk_things_todo = 2131230970;
    public static final int ltk_suk_downloading_results = 2131230971;
    public static final int ltk_suk_request_timeout = 2131230972;
    public static final int ltk_suk_request_canceled = 2131230973;
    public static final int ltk_suk_failed_to_add_as_fav = 2131230974;
    public static final int ltk_suk_recents_panel_default_text = 2131230975;
    public static final int ltk_suk_favorites_panel_default_text = 2131230976;
    public static final int ltk_suk_favorites_panel_default_text_sec = 2131230977;
    public static final int ltk_suk_explore_panel_default_text = 2131230978;
    public static final int ltk_suk_sponsored = 2131230979;
    public static final int ltk_suk_events = 2131230980;
    public static final int ltk_suk_cheapest = 2131230981;
    public static final int ltk_suk_search_hint_interests = 2131230982;
    public static final int ltk_suk_my_location = 2131230983;
    public static final int ltk_suk_droped_pin = 2131230984;
    public static final int ltk_suk_gallery = 2131230985;
    public static final int ltk_suk_away = 2131230986;
    public static final int ltk_suk_favorite_removed = 2131230987;
    public static final int ltk_suk_recent_removed = 2131230988;
    public static final int ltk_suk_undo = 2131230989;
    public static final int ltk_suk_more_info = 2131230990;
    public static final int ltk_suk_photos = 2131230991;
    public static final int ltk_suk_all_photos = 2131230992;
    public static final int ltk_suk_feature = 2131230994;
    public static final int ltk_suk_special_feature = 2131230993;
    public static final int ltk_suk_tips = 2131230995;
    public static final int ltk_suk_reservations = 2131230996;
    public static final int ltk_suk_wifi = 2131230997;
    public static final int ltk_suk_dress_code = 2131230998;
    public static final int ltk_suk_smoking = 2131230999;
    public static final int ltk_suk_shuttle_service = 2131231000;
    public static final int ltk_suk_description = 2131231001;
    public static final int ltk_suk_attribution = 2131231002;
    public static final int ltk_suk_price = 2131231003;
    public static final int ltk_suk_cuisine = 2131231004;
    public static final int ltk_suk_neighborhoods = 2131231005;
    public static final int ltk_suk_atmosphere = 2131231006;
    public static final int ltk_suk_age_demographic = 2131231007;
    public static final int ltk_suk_hotel_class = 2131231008;
    public static final int ltk_suk_amenities = 2131231009;
    public static final int ltk_suk_hotel_rate = 2131231010;
    public static final int ltk_suk_payment = 2131231011;
    public static final int ltk_suk_alcohol = 2131231012;
    public static final int ltk_suk_default_user_action = 2131231013;
    public static final int ltk_suk_fax = 2131231014;
    public static final int ltk_suk_handicap_accessible = 2131231015;
    public static final int ltk_suk_kidscore = 2131231016;
    public static final int ltk_suk_name = 2131231017;
    public static final int ltk_suk_rating = 2131231018;
    public static final int ltk_suk_review_count = 2131231019;
    public static final int ltk_suk_room_information = 2131231020;
    public static final int ltk_suk_services = 2131231021;
    public static final int ltk_suk_explore_quick_add = 2131231022;
    public static final int ltk_suk_explore_quick_add_custom = 2131231023;
    public static final int ltk_suk_explore_quick_add_search_box_hint = 2131231024;
    public static final int ltk_suk_add_place_suggestion_box = 2131231025;
    public static final int ltk_suk_add_favorite_title = 2131231026;
    public static final int ltk_suk_add_favorite_add_button = 2131231027;
    public static final int ltk_suk_movies_caps = 2131231028;
    public static final int ltk_suk_theaters_caps = 2131231029;
    public static final int ltk_suk_showtimes_for = 2131231030;
    public static final int ltk_suk_what_showing = 2131231031;
    public static final int ltk_suk_phone_caps = 2131231032;
    public static final int ltk_suk_todays_hours_caps = 2131231033;
    public static final int ltk_suk_hours_caps = 2131231034;
    public static final int ltk_suk_website_caps = 2131231035;
    public static final int ltk_suk_price_caps = 2131231036;
    public static final int ltk_suk_parking_caps = 2131231037;
    public static final int ltk_suk_category_caps = 2131231038;
    public static final int ltk_suk_show_times = 2131231039;
    public static final int ltk_suk_no_show_times = 2131231040;
    public static final int ltk_suk_loading = 2131231041;
    public static final int ltk_suk_select_date = 2131231042;
    public static final int ltk_suk_today = 2131231043;
    public static final int ltk_suk_midnight = 2131231044;
    public static final int ltk_suk_open = 2131231045;
    public static final int ltk_suk_closed = 2131231046;
    public static final int ltk_suk_open_24_hours = 2131231047;
    public static final int ltk_suk_opens = 2131231048;
    public static final int ltk_suk_hr = 2131231049;
    public static final int ltk_suk_min = 2131231050;
    public static final int ltk_suk_unit_mile = 2131231051;
    public static final int ltk_suk_unit_miles = 2131231052;
    public static final int ltk_suk_unit_foot = 2131231053;
    public static final int ltk_suk_unit_feet = 2131231054;
    public static final int ltk_suk_unit_yard = 2131231055;
    public static final int ltk_suk_unit_yards = 2131231056;
    public static final int ltk_suk_unit_meter = 2131231057;
    public static final int ltk_suk_unit_meters = 2131231058;
    public static final int ltk_suk_unit_kilometer = 2131231059;
    public static final int ltk_suk_unit_kilometers = 2131231060;
    public static final int ltk_suk_unit_mile_short = 2131231061;
    public static final int ltk_suk_unit_foot_short = 2131231062;
    public static final int ltk_suk_unit_meter_short = 2131231063;
    public static final int ltk_suk_unit_kilometer_short = 2131231064;
    public static final int ltk_suk_shortcut_add = 2131231065;
    public static final int ltk_suk_shortcut_exist = 2131231066;
    public static final int ltk_suk_error_code = 2131231067;
    public static final int ltk_suk_favorite_edit_name_hint = 2131231068;
    public static final int ltk_suk_retry = 2131231069;
    public static final int ltk_suk_explore_quick_custom_add = 2131231070;
    public static final int ltk_suk_explore_custom_quick_search = 2131231071;
    public static final int ltk_suk_mainpanel_edit_mode = 2131231072;
    public static final int ltk_suk_mainpanel_remove_mode = 2131231073;
    public static final int ltk_suk_additional_info_caps = 2131231078;
    public static final int ltk_suk_mile_away = 2131231077;
    public static final int ltk_suk_search_error_2001 = 2131231076;
    public static final int ltk_suk_fav_already_exists = 2131231075;
    public static final int ltk_suk_explore_quick_add_error_full = 2131231074;
    public static final int ltk_suk_already_exists = 2131230955;
  }

  public static final class layout
  {
    public static final int ltk_suk_add_category_item = 2130903140;
    public static final int ltk_suk_add_favorite_footer_view = 2130903141;
    public static final int ltk_suk_add_favorite_map_place_item = 2130903142;
    public static final int ltk_suk_add_interest_view = 2130903143;
    public static final int ltk_suk_add_quick_search_view = 2130903144;
    public static final int ltk_suk_bubble = 2130903145;
    public static final int ltk_suk_card_info = 2130903146;
    public static final int ltk_suk_cardlist_expander = 2130903147;
    public static final int ltk_suk_cardlist_header = 2130903148;
    public static final int ltk_suk_category_item = 2130903150;
    public static final int ltk_suk_category_expander = 2130903149;
    public static final int ltk_suk_date_picker = 2130903151;
    public static final int ltk_suk_default_collapsed_location = 2130903153;
    public static final int ltk_suk_detail_box = 2130903154;
    public static final int ltk_suk_explore_category_item = 2130903160;
    public static final int ltk_suk_explore_category_item_add = 2130903161;
    public static final int ltk_suk_explore_quickadd_item = 2130903162;
    public static final int ltk_suk_explore_view = 2130903163;
    public static final int ltk_suk_favorite_edit = 2130903165;
    public static final int ltk_suk_favorite_panel_default_item = 2130903166;
    public static final int ltk_suk_gallery = 2130903167;
    public static final int ltk_suk_gallery_item = 2130903168;
    public static final int ltk_suk_gas_module_item = 2130903170;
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
    public static final int ltk_suk_movie_list_item = 2130903183;
    public static final int ltk_suk_movie_theater_sort_item = 2130903184;
    public static final int ltk_suk_movie_theatre = 2130903185;
    public static final int ltk_suk_normal_favorite_item = 2130903187;
    public static final int ltk_suk_opening_day = 2130903188;
    public static final int ltk_suk_pin = 2130903190;
    public static final int ltk_suk_pin_gas = 2130903191;
    public static final int ltk_suk_place_selector = 2130903192;
    public static final int ltk_suk_place_selector_header = 2130903193;
    public static final int ltk_suk_popup_menu = 2130903195;
    public static final int ltk_suk_progress_bar = 2130903196;
    public static final int ltk_suk_recents_list_item = 2130903197;
    public static final int ltk_suk_recents_widget_default_item = 2130903199;
    public static final int ltk_suk_search_interest = 2130903201;
    public static final int ltk_suk_search_list_item = 2130903202;
    public static final int ltk_suk_searchview_desc_item = 2130903203;
    public static final int ltk_suk_searchview_location_item = 2130903204;
    public static final int ltk_suk_searchview_suggestion_item = 2130903205;
    public static final int ltk_suk_single_event_module = 2130903207;
    public static final int ltk_suk_suggestion_interest_item = 2130903208;
    public static final int ltk_suk_super_favorite_item = 2130903210;
    public static final int ltk_suk_theater_detail = 2130903211;
    public static final int ltk_suk_theater_list_item = 2130903212;
    public static final int ltk_suk_undo_panel = 2130903213;
    public static final int ltk_suk_weather_detail = 2130903214;
    public static final int ltk_suk_web_view = 2130903215;
    public static final int ltk_suk_actions_module = 2130903139;
    public static final int ltk_suk_deal_module = 2130903152;
    public static final int ltk_suk_detail_modules = 2130903155;
    public static final int ltk_suk_detail_movie_list_item = 2130903156;
    public static final int ltk_suk_event_list = 2130903157;
    public static final int ltk_suk_event_list_item = 2130903158;
    public static final int ltk_suk_expandable_desc_module = 2130903159;
    public static final int ltk_suk_extended_info_module = 2130903164;
    public static final int ltk_suk_gas_module = 2130903169;
    public static final int ltk_suk_header_module = 2130903171;
    public static final int ltk_suk_movie_list = 2130903182;
    public static final int ltk_suk_movies_and_events_module = 2130903186;
    public static final int ltk_suk_picture_gallery_module = 2130903189;
    public static final int ltk_suk_place_selector_suggest_item = 2130903194;
    public static final int ltk_suk_recents_widget = 2130903198;
    public static final int ltk_suk_reviews_module = 2130903200;
    public static final int ltk_suk_showtimes_module = 2130903206;
    public static final int ltk_suk_super_fav_module = 2130903209;
  }
/**
 * Animation resource IDs. Load them with AnimationUtils.loadAnimation; they are not durations or
 * view IDs.
 */
public static final class anim {
    public static final int ltk_suk_progress_wheel = 2130968584;
    public static final int ltk_suk_slide_in_from_left = 2130968585;
    public static final int ltk_suk_slide_in_from_right = 2130968586;
    public static final int ltk_suk_slide_out_from_left = 2130968587;
    public static final int ltk_suk_slide_out_from_right = 2130968588;
}
/**
 * Array resource IDs. The arrays' contents come from Resources, not from these ints.
 */
public static final class array {
    public static final int ltk_suk_location_mgr_items = 2131361795;
    public static final int ltk_suk_movie_list_filters = 2131361796;
}
/**
 * Attribute IDs for styleable lookups. The values do not follow name order.
 */
public static final class attr {
    public static final int columnNumber = 2130772020;
    public static final int drawSelectorOnTop = 2130772022;
    public static final int editable = 2130772023;
    public static final int minColumnWidth = 2130772021;
    public static final int top = 2130772019;
}
/**
 * Color resource IDs, not ARGB values. Passing one straight to setColor or setTextColor gives a
 * wrong color with no error, so resolve it through Resources first. Each constant is static final,
 * so callers keep their own copy of the number. Change one only together with the resource it
 * names, then rebuild every caller.
 */
public static final class color {
    public static final int bg_pressed_gray = 2131427421;
    public static final int bg_white = 2131427422;
    public static final int edittext_hint_color = 2131427423;
    /**
     * The double underscore is part of the name, and references must spell it exactly.
     */
    public static final int ltk_suk__recent_list_item = 2131427406;
    public static final int ltk_suk_add_custom_bg = 2131427416;
    public static final int ltk_suk_add_favorite_button_bg = 2131427412;
    public static final int ltk_suk_add_favorite_location = 2131427411;
    public static final int ltk_suk_add_favorite_name = 2131427410;
    public static final int ltk_suk_add_quick_search_box_text = 2131427408;
    public static final int ltk_suk_black = 2131427390;
    public static final int ltk_suk_blue = 2131427391;
    public static final int ltk_suk_card_header_gray = 2131427401;
    public static final int ltk_suk_card_location_item_gray = 2131427405;
    public static final int ltk_suk_dark_blue = 2131427392;
    public static final int ltk_suk_dark_gray = 2131427395;
    public static final int ltk_suk_explore_half_transparent = 2131427409;
    public static final int ltk_suk_gallery_bg = 2131427413;
    public static final int ltk_suk_gray = 2131427388;
    public static final int ltk_suk_green = 2131427385;
    public static final int ltk_suk_half_transparent_white = 2131427407;
    public static final int ltk_suk_light_blue = 2131427414;
    public static final int ltk_suk_light_gray = 2131427396;
    public static final int ltk_suk_light_green = 2131427415;
    public static final int ltk_suk_middle_gray = 2131427387;
    public static final int ltk_suk_solid_black = 2131427399;
    public static final int ltk_suk_solid_gray = 2131427400;
    public static final int ltk_suk_transparent = 2131427389;
    public static final int ltk_suk_transparent_blue = 2131427386;
    public static final int ltk_suk_transparent_gray = 2131427397;
    public static final int ltk_suk_transparent_white = 2131427398;
    public static final int ltk_suk_white = 2131427393;
    public static final int ltk_suk_white_text = 2131427394;
    /**
     * These entries sit out of name order, and their values are not ordered by name either. Never
     * derive one ID from a neighbour's value.
     */
    public static final int ltk_suk_card_location_item_blue = 2131427403;
    public static final int ltk_suk_divider_gray = 2131427402;
    public static final int ltk_suk_card_location_item_blue_pressed = 2131427404;
    public static final int ltk_suk_mainpanel_text_default = 2131427417;
    public static final int ltk_suk_mainpanel_text_highlite = 2131427418;
    public static final int ltk_suk_mainpanel_remove_header_bg = 2131427419;
    public static final int ltk_suk_mainpanel_remove_header_bg_drag_enter = 2131427420;
}
/**
 * Dimension resource IDs, not sizes. Turn one into pixels with Resources.getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset. Using the int directly as a width, height,
 * margin or text size gives a huge bogus value instead of an error. All values are static final,
 * so callers hold copies; renumbering here without rebuilding them makes them look up the wrong
 * resource or none.
 */
public static final class dimen {
    public static final int ltk_suk_add_favorite_button_font = 2131493178;
    public static final int ltk_suk_add_favorite_button_height = 2131493179;
    public static final int ltk_suk_add_favorite_button_margin = 2131493177;
    public static final int ltk_suk_add_favorite_button_width = 2131493180;
    public static final int ltk_suk_add_favorite_edit_name_padding = 2131493176;
    public static final int ltk_suk_add_favorite_location_font = 2131493175;
    public static final int ltk_suk_add_favorite_name_font = 2131493174;
    public static final int ltk_suk_add_favorite_title_margin = 2131493173;
    /**
     * IDs are unique within this class but not ordered by name. Adding or removing a neighbour can
     * shift these numbers, so never hard-code one elsewhere or compute one from another.
     */
    public static final int ltk_suk_add_item = 2131493096;
    public static final int ltk_suk_add_place_item_location_font = 2131493172;
    public static final int ltk_suk_add_place_recents_padding = 2131493171;
    public static final int ltk_suk_add_place_selector_header_height = 2131493167;
    public static final int ltk_suk_add_place_suggestionbox_font = 2131493169;
    public static final int ltk_suk_add_place_suggestionbox_margin = 2131493170;
    public static final int ltk_suk_add_place_title_font = 2131493168;
    public static final int ltk_suk_bubble_inside_margin = 2131493185;
    public static final int ltk_suk_bubble_margin = 2131493184;
    public static final int ltk_suk_bubble_padding = 2131493182;
    public static final int ltk_suk_bubble_padding_bottom = 2131493183;
    public static final int ltk_suk_card_listitem_bookmark_height = 2131493126;
    public static final int ltk_suk_card_listitem_bookmark_width = 2131493125;
    public static final int ltk_suk_card_listitem_category_size = 2131493124;
    public static final int ltk_suk_card_padding = 2131493092;
    public static final int ltk_suk_delete_menu = 2131493093;
    public static final int ltk_suk_detail_address_margin = 2131493163;
    public static final int ltk_suk_detail_gas_item_margin = 2131493164;
    public static final int ltk_suk_detail_location_margin = 2131493166;
    public static final int ltk_suk_detail_review_margin = 2131493165;
    /**
     * Portrait and landscape variants are separate IDs. Nothing here picks between them, so the
     * caller must choose by orientation.
     */
    public static final int ltk_suk_detail_side_padding_portrait = 2131493207;
    public static final int ltk_suk_detail_side_padding_landscape = 2131493208;
    public static final int ltk_suk_detail_title_margin = 2131493162;
    public static final int ltk_suk_edit_favorite_button_height = 2131493181;
    public static final int ltk_suk_event_height = 2131493099;
    public static final int ltk_suk_event_width = 2131493098;
    public static final int ltk_suk_explore_category_font = 2131493132;
    /**
     * Names ending in _l are used as they stand. Each is an independent ID, not a variant picked
     * by configuration in this class.
     */
    public static final int ltk_suk_explore_default_item_marginright_l = 2131493210;
    public static final int ltk_suk_explore_default_text_marginbottom_l = 2131493211;
    public static final int ltk_suk_explore_default_text_marginleft_l = 2131493213;
    public static final int ltk_suk_explore_default_text_margintop_l = 2131493212;
    public static final int ltk_suk_explore_shortcut_height = 2131493194;
    public static final int ltk_suk_explore_shortcut_margin_left_right = 2131493191;
    public static final int ltk_suk_explore_shortcut_margin_left_right_landscape = 2131493192;
    public static final int ltk_suk_explore_shortcut_margin_top = 2131493193;
    public static final int ltk_suk_explore_intro_graphic_top_margin_landscape = 2131493197;
    public static final int ltk_suk_explore_introduction_left_margin_landscape = 2131493198;
    public static final int ltk_suk_explore_introduction_top_margin = 2131493195;
    public static final int ltk_suk_explore_introduction_top_margin_landscape = 2131493196;
    public static final int ltk_suk_explore_marginright = 2131493131;
    public static final int ltk_suk_explore_margintop = 2131493130;
    public static final int ltk_suk_explore_quickadd_custom_padding = 2131493137;
    public static final int ltk_suk_explore_quickadd_font = 2131493142;
    public static final int ltk_suk_explore_quickadd_header_font = 2131493135;
    public static final int ltk_suk_explore_quickadd_header_height = 2131493134;
    public static final int ltk_suk_explore_quickadd_padding = 2131493133;
    public static final int ltk_suk_explore_quickadd_searchbox_font = 2131493140;
    public static final int ltk_suk_explore_quickadd_searchbox_padding_left = 2131493139;
    public static final int ltk_suk_explore_quickadd_searchbox_padding_top = 2131493138;
    public static final int ltk_suk_explore_quickadd_title_font = 2131493136;
    public static final int ltk_suk_explore_quickadd_title_margin_top = 2131493141;
    public static final int ltk_suk_explore_shortcut_text_image_space = 2131493143;
    public static final int ltk_suk_favorite_del_margin_top = 2131493150;
    public static final int ltk_suk_favorite_del_padding = 2131493149;
    public static final int ltk_suk_favorite_del_width = 2131493148;
    public static final int ltk_suk_favorite_edit_height = 2131493152;
    public static final int ltk_suk_favorite_edit_padding = 2131493153;
    public static final int ltk_suk_favorite_edit_width = 2131493151;
    public static final int ltk_suk_favorite_pic_height = 2131493147;
    public static final int ltk_suk_favorite_pic_width = 2131493146;
    public static final int ltk_suk_font_big_item = 2131493109;
    public static final int ltk_suk_font_content = 2131493103;
    public static final int ltk_suk_font_content_small = 2131493105;
    public static final int ltk_suk_font_content_large = 2131493106;
    public static final int ltk_suk_font_header_address = 2131493107;
    public static final int ltk_suk_font_header_title = 2131493110;
    public static final int ltk_suk_font_interest_item = 2131493108;
    public static final int ltk_suk_font_list_content = 2131493112;
    public static final int ltk_suk_font_small = 2131493104;
    public static final int ltk_suk_font_title = 2131493111;
    public static final int ltk_suk_gallery_content_margin = 2131493188;
    public static final int ltk_suk_gallery_header_font = 2131493187;
    public static final int ltk_suk_gallery_header_height = 2131493186;
    public static final int ltk_suk_gas_margin = 2131493090;
    public static final int ltk_suk_gridview_height = 2131493102;
    public static final int ltk_suk_image_gallery_module_height = 2131493204;
    public static final int ltk_suk_image_gallery_module_left = 2131493205;
    public static final int ltk_suk_image_gallery_module_right = 2131493206;
    public static final int ltk_suk_image_gallery_module_width = 2131493203;
    public static final int ltk_suk_interest_height = 2131493097;
    public static final int ltk_suk_interest_maxheight = 2131493091;
    public static final int ltk_suk_interest_padding = 2131493088;
    public static final int ltk_suk_interest_selector_item_transx = 2131493094;
    public static final int ltk_suk_list_item_address_margin = 2131493120;
    public static final int ltk_suk_list_item_bookmark_margin = 2131493122;
    public static final int ltk_suk_list_item_bookmark_margin_bottom = 2131493123;
    public static final int ltk_suk_list_item_name = 2131493114;
    public static final int ltk_suk_list_item_name_margin = 2131493119;
    public static final int ltk_suk_list_item_pic_width = 2131493121;
    public static final int ltk_suk_list_item_text_paddingBottom = 2131493118;
    public static final int ltk_suk_list_item_text_paddingRight = 2131493116;
    public static final int ltk_suk_list_item_text_paddingTop = 2131493117;
    public static final int ltk_suk_list_item_text_paddingleft = 2131493115;
    /**
     * The landscape entry comes first here but has the lower value. Order in this file carries no
     * meaning.
     */
    public static final int ltk_suk_list_side_margin_landscape = 2131493154;
    public static final int ltk_suk_list_side_margin = 2131493155;
    public static final int ltk_suk_location_padding = 2131493087;
    public static final int ltk_suk_main_panel_header_divider_margin = 2131493127;
    public static final int ltk_suk_main_panel_header_tab_text_size = 2131493129;
    public static final int ltk_suk_main_panel_view_pager_margin_top = 2131493128;
    public static final int ltk_suk_movie_height = 2131493101;
    public static final int ltk_suk_movie_image = 2131493100;
    public static final int ltk_suk_movie_item_padding_left = 2131493199;
    public static final int ltk_suk_movie_width = 2131493095;
    /**
     * The words five and ten belong to the names only. The actual size is whatever the resource
     * holds, so read it rather than trusting the name.
     */
    public static final int ltk_suk_normalfav_margin_five = 2131493144;
    public static final int ltk_suk_normalfav_margin_ten = 2131493145;
    public static final int ltk_suk_recent_item_title = 2131493113;
    public static final int ltk_suk_recents_address_margin = 2131493160;
    public static final int ltk_suk_recents_distance_margin = 2131493161;
    public static final int ltk_suk_recents_height = 2131493156;
    public static final int ltk_suk_recents_list_item_margin = 2131493157;
    public static final int ltk_suk_recents_list_item_padding = 2131493158;
    public static final int ltk_suk_recents_name_margin = 2131493159;
    public static final int ltk_suk_single_event_name = 2131493089;
    public static final int ltk_suk_sub_theater_header_text_size = 2131493209;
    public static final int ltk_suk_suggestion_box_text_left_right_margin = 2131493202;
    public static final int ltk_suk_top_margin = 2131493086;
    public static final int ltk_suk_updo_panel_height = 2131493200;
    public static final int ltk_suk_updo_panel_margin_bottom = 2131493201;
    public static final int ltk_suk_view_padding = 2131493085;
    /**
     * ltk_suk_zero is an ID like the rest. The int itself is not 0, so it can never stand in for a
     * zero margin or padding without going through Resources.
     */
    public static final int ltk_suk_zero = 2131493084;
    public static final int ltk_suk_mainpanel_header_margin_bottom = 2131493189;
    public static final int ltk_suk_mainpanel_list_divider = 2131493190;
}
/**
 * Each field here is a drawable resource ID, read wherever an int drawable ID is expected. The
 * class holds no state, and every value must match the ID that the packaged resource table gives
 * the same name. If a value points at a different entry, the wrong image is drawn. If it points at
 * an entry that does not exist, Android resource lookup throws Resources.NotFoundException.
 */
public static final class drawable
{
  /**
   * IDs follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
   * For example, 2130837749 is 0x7F0200F5: package 0x7F, type 0x02, entry 0x00F5 (245). Every
   * value in this class has the same 0x7F02 high half, so only the entry index differs between
   * drawables.
   */
  public static final int down_arrow = 2130837749;
  public static final int irremovable = 2130837791;
  /**
   * From here on, ltk_suk_ IDs rise by exactly one per name in plain string order. For example,
   * add_gray is 2130837807 (entry 0x012F) and add_icon is 2130837808. A value that breaks this run
   * no longer lines up with its neighbours in the table.
   */
  public static final int ltk_suk_add_gray = 2130837807;
  public static final int ltk_suk_add_icon = 2130837808;
  public static final int ltk_suk_add_interest_view_bg = 2130837809;
  public static final int ltk_suk_add_quick_search_header = 2130837810;
  public static final int ltk_suk_arrow_down = 2130837811;
  public static final int ltk_suk_arrow_gray_left = 2130837812;
  public static final int ltk_suk_arrow_gray_right = 2130837813;
  public static final int ltk_suk_arrow_large = 2130837814;
  public static final int ltk_suk_arrow_up = 2130837815;
  public static final int ltk_suk_arrow_white_down = 2130837816;
  public static final int ltk_suk_arrow_white_left = 2130837817;
  public static final int ltk_suk_arrow_white_right = 2130837818;
  public static final int ltk_suk_arrow_white_up = 2130837819;
  public static final int ltk_suk_bg_holo_light = 2130837820;
  public static final int ltk_suk_bookmark_small = 2130837821;
  public static final int ltk_suk_button_background_selector = 2130837822;
  public static final int ltk_suk_button_normal = 2130837823;
  public static final int ltk_suk_button_pressed = 2130837824;
  public static final int ltk_suk_button_selector = 2130837825;
  public static final int ltk_suk_category_bg = 2130837826;
  public static final int ltk_suk_checkmark_holo_light = 2130837827;
  public static final int ltk_suk_delete = 2130837828;
  public static final int ltk_suk_delete_category_focused = 2130837829;
  public static final int ltk_suk_delete_category_off = 2130837830;
  public static final int ltk_suk_delete_category_pressed = 2130837831;
  public static final int ltk_suk_delete_category_selector = 2130837832;
  public static final int ltk_suk_delete_icon = 2130837833;
  /**
   * This is the first blank final. Unlike the fields with an initializer, it is not a compile-time
   * constant, so the compiler does not inline its value into other classes. Because of that it
   * cannot be used as a switch case label or an annotation value, where the initialized fields
   * can. Its value is assigned once in the static block below.
   */
  public static final int ltk_suk_delete_text;
  public static final int ltk_suk_detail_bg;
  public static final int ltk_suk_detail_fullscreen_bg;
  /**
   * Initialized fields like this one are compile-time constants. Classes compiled against them
   * carry a copy of the literal, so changing the number here has no effect on those classes until
   * they are recompiled too.
   */
  public static final int ltk_suk_detail_header_pressed = 2130837837;
  public static final int ltk_suk_detailscard_header_fade_tile = 2130837838;
  public static final int ltk_suk_detailscard_topfade_tile = 2130837839;
  public static final int ltk_suk_dislike = 2130837840;
  public static final int ltk_suk_divider_horizontal_dim_dark = 2130837841;
  public static final int ltk_suk_divider_horizontal_dim_gray;
  public static final int ltk_suk_divider_vertical_dim_gray = 2130837843;
  public static final int ltk_suk_down_arrow = 2130837844;
  public static final int ltk_suk_down_icon = 2130837845;
  public static final int ltk_suk_dropdown_arrow_down = 2130837846;
  public static final int ltk_suk_dropdown_arrow_down_gray;
  public static final int ltk_suk_dropdown_arrow_up = 2130837848;
  public static final int ltk_suk_dropdown_arrow_up_gray;
  public static final int ltk_suk_edit_icon = 2130837850;
  public static final int ltk_suk_edittext_bg;
  public static final int ltk_suk_edittext_bg_focused;
  public static final int ltk_suk_edittext_selector = 2130837853;
  public static final int ltk_suk_empty_photo;
  public static final int ltk_suk_event_item_bg = 2130837855;
  public static final int ltk_suk_explore_ic_airports;
  public static final int ltk_suk_explore_ic_aquariums;
  public static final int ltk_suk_explore_ic_art = 2130837858;
  public static final int ltk_suk_explore_ic_atms;
  public static final int ltk_suk_explore_ic_auto_repair;
  public static final int ltk_suk_explore_ic_automotive;
  /**
   * The explore_ic brand names carry a four-digit code, b0001 to b0050, and the icon_ss group uses
   * the same codes in the same order. Code lookups that build one name from the other rely on both
   * groups keeping matching codes.
   */
  public static final int ltk_suk_explore_ic_b0001_walmart;
  public static final int ltk_suk_explore_ic_b0002_starbucks;
  public static final int ltk_suk_explore_ic_b0003_mcdonalds;
  public static final int ltk_suk_explore_ic_b0004_home_depot;
  public static final int ltk_suk_explore_ic_b0005_target;
  public static final int ltk_suk_explore_ic_b0006_walgreens;
  public static final int ltk_suk_explore_ic_b0007_bank_of_america;
  public static final int ltk_suk_explore_ic_b0008_holiday_inn;
  public static final int ltk_suk_explore_ic_b0009_hampton_inn;
  public static final int ltk_suk_explore_ic_b0010_burger_king;
  public static final int ltk_suk_explore_ic_b0011_lowes;
  public static final int ltk_suk_explore_ic_b0012_subway;
  public static final int ltk_suk_explore_ic_b0013_dunkin_donuts;
  public static final int ltk_suk_explore_ic_b0014_taco_bell;
  public static final int ltk_suk_explore_ic_b0015_marriot;
  public static final int ltk_suk_explore_ic_b0016_costco;
  public static final int ltk_suk_explore_ic_b0017_sams_club;
  public static final int ltk_suk_explore_ic_b0018_best_buy;
  public static final int ltk_suk_explore_ic_b0019_wells_fargo;
  public static final int ltk_suk_explore_ic_b0020_pizza_hut;
  public static final int ltk_suk_explore_ic_b0021_auto_zone;
  public static final int ltk_suk_explore_ic_b0022_wendys;
  public static final int ltk_suk_explore_ic_b0023_dairy_queen;
  public static final int ltk_suk_explore_ic_b0024_ihop;
  public static final int ltk_suk_explore_ic_b0025_olive_garden;
  public static final int ltk_suk_explore_ic_b0026_dennys;
  public static final int ltk_suk_explore_ic_b0027_courtyard_marriot;
  public static final int ltk_suk_explore_ic_b0028_hyatt;
  public static final int ltk_suk_explore_ic_b0029_chickfil_a;
  public static final int ltk_suk_explore_ic_b0030_chase_bank;
  public static final int ltk_suk_explore_ic_b0031_applebees;
  public static final int ltk_suk_explore_ic_b0032_panera_bread;
  public static final int ltk_suk_explore_ic_b0033_staples;
  public static final int ltk_suk_explore_ic_b0034_wawa;
  public static final int ltk_suk_explore_ic_b0035_cvs_pharmacy;
  public static final int ltk_suk_explore_ic_b0036_cracker_barrel;
  public static final int ltk_suk_explore_ic_b0037_trader_joes;
  public static final int ltk_suk_explore_ic_b0038_barnes_noble;
  public static final int ltk_suk_explore_ic_b0039_kfc;
  public static final int ltk_suk_explore_ic_b0040_sonic;
  public static final int ltk_suk_explore_ic_b0041_bass_pro_shop;
  public static final int ltk_suk_explore_ic_b0042_red_lobster;
  public static final int ltk_suk_explore_ic_b0043_golden_corral;
  public static final int ltk_suk_explore_ic_b0044_waffle_house;
  public static final int ltk_suk_explore_ic_b0045_double_tree;
  public static final int ltk_suk_explore_ic_b0046_petsmart;
  public static final int ltk_suk_explore_ic_b0047_kroger;
  public static final int ltk_suk_explore_ic_b0048_ikea;
  public static final int ltk_suk_explore_ic_b0049_chipotle;
  public static final int ltk_suk_explore_ic_b0050_bed_bath_beyond;
  /**
   * Two explore_ic names share the b0051 code, and they take consecutive IDs (2130837912 and
   * 2130837913) in string order. The code alone therefore does not pick out a single drawable in
   * this group, while icon_ss has only one b0051 name.
   */
  public static final int ltk_suk_explore_ic_b0051_cricket_wireless = 2130837912;
  public static final int ltk_suk_explore_ic_b0051_verizonwireless;
  public static final int ltk_suk_explore_ic_banks;
  public static final int ltk_suk_explore_ic_barbers;
  public static final int ltk_suk_explore_ic_bars_brewery;
  public static final int ltk_suk_explore_ic_book_stores;
  public static final int ltk_suk_explore_ic_bowling_alleys;
  public static final int ltk_suk_explore_ic_bus_stations;
  public static final int ltk_suk_explore_ic_camp_grounds;
  public static final int ltk_suk_explore_ic_car_rentals;
  public static final int ltk_suk_explore_ic_car_washes;
  public static final int ltk_suk_explore_ic_casinos;
  public static final int ltk_suk_explore_ic_category;
  public static final int ltk_suk_explore_ic_coffee_shops;
  public static final int ltk_suk_explore_ic_contact = 2130837926;
  public static final int ltk_suk_explore_ic_conventions;
  public static final int ltk_suk_explore_ic_courts;
  public static final int ltk_suk_explore_ic_customize = 2130837929;
  public static final int ltk_suk_explore_ic_dentists;
  public static final int ltk_suk_explore_ic_doughnuts;
  public static final int ltk_suk_explore_ic_entertainment;
  public static final int ltk_suk_explore_ic_events = 2130837933;
  public static final int ltk_suk_explore_ic_family = 2130837934;
  public static final int ltk_suk_explore_ic_fast_food;
  public static final int ltk_suk_explore_ic_favorite = 2130837936;
  public static final int ltk_suk_explore_ic_ferry_terminal;
  public static final int ltk_suk_explore_ic_fire_stations;
  public static final int ltk_suk_explore_ic_fishing;
  public static final int ltk_suk_explore_ic_gas_stations;
  public static final int ltk_suk_explore_ic_golf_courses;
  public static final int ltk_suk_explore_ic_grocery;
  public static final int ltk_suk_explore_ic_hardware;
  public static final int ltk_suk_explore_ic_health_care;
  public static final int ltk_suk_explore_ic_hotels_motels = 2130837945;
  public static final int ltk_suk_explore_ic_hunting;
  public static final int ltk_suk_explore_ic_ice_cream;
  public static final int ltk_suk_explore_ic_ice_skating;
  public static final int ltk_suk_explore_ic_landmarks;
  public static final int ltk_suk_explore_ic_laundries;
  public static final int ltk_suk_explore_ic_libraries;
  public static final int ltk_suk_explore_ic_liquor;
  public static final int ltk_suk_explore_ic_live_theaters;
  public static final int ltk_suk_explore_ic_lodging;
  public static final int ltk_suk_explore_ic_mailing;
  public static final int ltk_suk_explore_ic_malls = 2130837956;
  public static final int ltk_suk_explore_ic_marinas = 2130837957;
  public static final int ltk_suk_explore_ic_motorcycle;
  public static final int ltk_suk_explore_ic_movie_theaters;
  public static final int ltk_suk_explore_ic_music;
  public static final int ltk_suk_explore_ic_nightclubs;
  public static final int ltk_suk_explore_ic_optometrists;
  public static final int ltk_suk_explore_ic_parking;
  public static final int ltk_suk_explore_ic_parks;
  public static final int ltk_suk_explore_ic_personal_services;
  public static final int ltk_suk_explore_ic_pharmacies;
  public static final int ltk_suk_explore_ic_pizza;
  public static final int ltk_suk_explore_ic_poi = 2130837968;
  public static final int ltk_suk_explore_ic_police_stations;
  public static final int ltk_suk_explore_ic_post_offices;
  public static final int ltk_suk_explore_ic_race_tracks;
  public static final int ltk_suk_explore_ic_recents = 2130837972;
  public static final int ltk_suk_explore_ic_restaurants;
  public static final int ltk_suk_explore_ic_roadsideassistance = 2130837974;
  public static final int ltk_suk_explore_ic_rv_parks = 2130837975;
  public static final int ltk_suk_explore_ic_schools;
  public static final int ltk_suk_explore_ic_shopping;
  public static final int ltk_suk_explore_ic_skiing;
  public static final int ltk_suk_explore_ic_sporting = 2130837979;
  public static final int ltk_suk_explore_ic_sporting_goods;
  public static final int ltk_suk_explore_ic_sushi;
  public static final int ltk_suk_explore_ic_taxicabs;
  public static final int ltk_suk_explore_ic_tourist_info;
  public static final int ltk_suk_explore_ic_train_stations;
  public static final int ltk_suk_explore_ic_truck_stop;
  public static final int ltk_suk_explore_ic_wine_bar;
  public static final int ltk_suk_explore_ic_wineries;
  public static final int ltk_suk_explore_ic_worship;
  public static final int ltk_suk_explore_ic_zoos;
  public static final int ltk_suk_explore_strip = 2130837990;
  public static final int ltk_suk_explore_thumb = 2130837991;
  public static final int ltk_suk_explore_thumb_landscape = 2130837992;
  public static final int ltk_suk_favorite_banner_off;
  public static final int ltk_suk_favorite_banner_on;
  public static final int ltk_suk_favorite_strip = 2130837995;
  public static final int ltk_suk_favorites_thumb;
  public static final int ltk_suk_favorites_thumb_landscape;
  public static final int ltk_suk_footer_actionbar = 2130837998;
  public static final int ltk_suk_generic_gas_cheapest_icon;
  /**
   * generic_gas_icon (2130838000) follows generic_gas_cheapest_icon (2130837999, set in the static
   * block). The order comes from string order, in which "cheapest" comes before "icon". It has
   * nothing to do with which field has an initializer.
   */
  public static final int ltk_suk_generic_gas_icon = 2130838000;
  public static final int ltk_suk_go = 2130838001;
  public static final int ltk_suk_go_icon = 2130838002;
  public static final int ltk_suk_gray_button = 2130838003;
  public static final int ltk_suk_gray_button_pressed = 2130838004;
  public static final int ltk_suk_header_bg = 2130838005;
  public static final int ltk_suk_header_bg_shadow = 2130838006;
  public static final int ltk_suk_header_bg_with_shadow = 2130838007;
  public static final int ltk_suk_header_module_selector = 2130838008;
  public static final int ltk_suk_icon_address;
  public static final int ltk_suk_icon_airport;
  public static final int ltk_suk_icon_brand;
  public static final int ltk_suk_icon_category;
  public static final int ltk_suk_icon_contact;
  public static final int ltk_suk_icon_cricket_store = 2130838014;
  public static final int ltk_suk_icon_event;
  public static final int ltk_suk_icon_favorite;
  public static final int ltk_suk_icon_gas;
  public static final int ltk_suk_icon_movie;
  public static final int ltk_suk_icon_movie_w = 2130838019;
  public static final int ltk_suk_icon_pause = 2130838020;
  public static final int ltk_suk_icon_play = 2130838021;
  public static final int ltk_suk_icon_poi;
  public static final int ltk_suk_icon_recents;
  /**
   * In the icon_ss group most names come as a base ID followed by a _w ID one higher. For example,
   * airports is 2130838024 and airports_w is 2130838025. Code that offsets from the base ID to
   * reach the _w variant only works while this pairing holds for the name in question.
   */
  public static final int ltk_suk_icon_ss_airports;
  public static final int ltk_suk_icon_ss_airports_w;
  public static final int ltk_suk_icon_ss_aquariums;
  public static final int ltk_suk_icon_ss_aquariums_w;
  /**
   * art, family and sporting also have a _g variant. Because "_g" sorts before "_w", the _g ID
   * sits between the base and _w IDs: art is 2130838028, art_g is 2130838029 and art_w is
   * 2130838030. A plain "+1 for _w" step fails for these three names.
   */
  public static final int ltk_suk_icon_ss_art = 2130838028;
  public static final int ltk_suk_icon_ss_art_g = 2130838029;
  public static final int ltk_suk_icon_ss_art_w = 2130838030;
  public static final int ltk_suk_icon_ss_atms;
  public static final int ltk_suk_icon_ss_atms_w;
  public static final int ltk_suk_icon_ss_auto_repair;
  public static final int ltk_suk_icon_ss_auto_repair_w;
  public static final int ltk_suk_icon_ss_automotive;
  public static final int ltk_suk_icon_ss_automotive_w;
  public static final int ltk_suk_icon_ss_b0001_walmart;
  public static final int ltk_suk_icon_ss_b0002_starbucks;
  public static final int ltk_suk_icon_ss_b0003_mcdonalds;
  public static final int ltk_suk_icon_ss_b0004_home_depot;
  public static final int ltk_suk_icon_ss_b0005_target;
  public static final int ltk_suk_icon_ss_b0006_walgreens;
  /**
   * This name with a trailing underscore is a separate field with its own ID, 2130838043. It sits
   * between the b0006 entry (2130838042) and the b0007 entry (2130838044), because the extra
   * underscore sorts right after the shorter name.
   */
  public static final int ltk_suk_icon_ss_b0006_walgreens_ = 2130838043;
  public static final int ltk_suk_icon_ss_b0007_bank_of_america;
  public static final int ltk_suk_icon_ss_b0008_holiday_inn;
  public static final int ltk_suk_icon_ss_b0009_hampton_inn;
  public static final int ltk_suk_icon_ss_b0010_burger_king;
  public static final int ltk_suk_icon_ss_b0011_lowes;
  public static final int ltk_suk_icon_ss_b0012_subway;
  public static final int ltk_suk_icon_ss_b0013_dunkin_donuts;
  public static final int ltk_suk_icon_ss_b0014_taco_bell;
  public static final int ltk_suk_icon_ss_b0015_marriot;
  public static final int ltk_suk_icon_ss_b0016_costco;
  public static final int ltk_suk_icon_ss_b0017_sams_club;
  public static final int ltk_suk_icon_ss_b0018_best_buy;
  public static final int ltk_suk_icon_ss_b0019_wells_fargo;
  public static final int ltk_suk_icon_ss_b0020_pizza_hut;
  public static final int ltk_suk_icon_ss_b0021_auto_zone;
  public static final int ltk_suk_icon_ss_b0022_wendys;
  public static final int ltk_suk_icon_ss_b0023_dairy_queen;
  public static final int ltk_suk_icon_ss_b0024_ihop;
  public static final int ltk_suk_icon_ss_b0025_olive_garden;
  public static final int ltk_suk_icon_ss_b0026_dennys;
  public static final int ltk_suk_icon_ss_b0027_courtyard_marriot;
  public static final int ltk_suk_icon_ss_b0028_hyatt;
  public static final int ltk_suk_icon_ss_b0029_chickfil_a;
  public static final int ltk_suk_icon_ss_b0030_chase_bank;
  public static final int ltk_suk_icon_ss_b0031_applebees;
  public static final int ltk_suk_icon_ss_b0032_panera_bread;
  public static final int ltk_suk_icon_ss_b0033_staples;
  public static final int ltk_suk_icon_ss_b0034_wawa;
  public static final int ltk_suk_icon_ss_b0035_cvs_pharmacy;
  public static final int ltk_suk_icon_ss_b0036_cracker_barrel;
  public static final int ltk_suk_icon_ss_b0037_trader_joes;
  public static final int ltk_suk_icon_ss_b0038_barnes_noble;
  public static final int ltk_suk_icon_ss_b0039_kfc;
  public static final int ltk_suk_icon_ss_b0040_sonic;
  public static final int ltk_suk_icon_ss_b0041_bass_pro_shop;
  public static final int ltk_suk_icon_ss_b0042_red_lobster;
  public static final int ltk_suk_icon_ss_b0043_golden_corral;
  public static final int ltk_suk_icon_ss_b0044_waffle_house;
  public static final int ltk_suk_icon_ss_b0045_double_tree;
  public static final int ltk_suk_icon_ss_b0046_petsmart;
  public static final int ltk_suk_icon_ss_b0047_kroger;
  public static final int ltk_suk_icon_ss_b0048_ikea;
  public static final int ltk_suk_icon_ss_b0049_chipotle;
  public static final int ltk_suk_icon_ss_b0050_bed_bath_beyond;
  /**
   * This b0051 icon_ss name has an initializer and is the only b0051 entry in this group. The next
   * entries (banks onward) resume at 2130838089.
   */
  public static final int ltk_suk_icon_ss_b0051_verizonwireless = 2130838088;
  public static final int ltk_suk_icon_ss_banks;
  public static final int ltk_suk_icon_ss_banks_w;
  public static final int ltk_suk_icon_ss_barbers;
  public static final int ltk_suk_icon_ss_barbers_w;
  public static final int ltk_suk_icon_ss_bars_brewery;
  public static final int ltk_suk_icon_ss_bars_brewery_w;
  public static final int ltk_suk_icon_ss_book_stores;
  public static final int ltk_suk_icon_ss_book_stores_w;
  public static final int ltk_suk_icon_ss_bowling_alleys;
  public static final int ltk_suk_icon_ss_bowling_alleys_w;
  public static final int ltk_suk_icon_ss_bus_stations;
  public static final int ltk_suk_icon_ss_bus_stations_w;
  public static final int ltk_suk_icon_ss_camp_grounds;
  public static final int ltk_suk_icon_ss_camp_grounds_w;
  public static final int ltk_suk_icon_ss_car_rentals;
  public static final int ltk_suk_icon_ss_car_rentals_w;
  public static final int ltk_suk_icon_ss_car_washes;
  public static final int ltk_suk_icon_ss_car_washes_w;
  public static final int ltk_suk_icon_ss_casinos;
  public static final int ltk_suk_icon_ss_casinos_w;
  /**
   * category and category_w (2130838109 and 2130838110) are initialized in place, while their
   * neighbours coffee_shops and casinos are set in the static block. The IDs still run on without
   * a gap, so which form a field uses does not affect its number.
   */
  public static final int ltk_suk_icon_ss_category = 2130838109;
  public static final int ltk_suk_icon_ss_category_w = 2130838110;
  public static final int ltk_suk_icon_ss_coffee_shops;
  public static final int ltk_suk_icon_ss_coffee_shops_w;
  public static final int ltk_suk_icon_ss_contact = 2130838113;
  public static final int ltk_suk_icon_ss_contact_w = 2130838114;
  public static final int ltk_suk_icon_ss_conventions;
  public static final int ltk_suk_icon_ss_conventions_w;
  public static final int ltk_suk_icon_ss_courts;
  public static final int ltk_suk_icon_ss_courts_w;
  public static final int ltk_suk_icon_ss_customize = 2130838119;
  public static final int ltk_suk_icon_ss_customize_w = 2130838120;
  public static final int ltk_suk_icon_ss_dentists;
  public static final int ltk_suk_icon_ss_dentists_w;
  public static final int ltk_suk_icon_ss_doughnuts;
  public static final int ltk_suk_icon_ss_doughnuts_w;
  public static final int ltk_suk_icon_ss_entertainment;
  public static final int ltk_suk_icon_ss_entertainment_w;
  public static final int ltk_suk_icon_ss_events = 2130838127;
  public static final int ltk_suk_icon_ss_events_w = 2130838128;
  public static final int ltk_suk_icon_ss_family = 2130838129;
  public static final int ltk_suk_icon_ss_family_g = 2130838130;
  public static final int ltk_suk_icon_ss_family_w = 2130838131;
  public static final int ltk_suk_icon_ss_fast_food;
  public static final int ltk_suk_icon_ss_fast_food_w;
  public static final int ltk_suk_icon_ss_favorite = 2130838134;
  public static final int ltk_suk_icon_ss_favorite_w = 2130838135;
  public static final int ltk_suk_icon_ss_ferry_terminal;
  public static final int ltk_suk_icon_ss_ferry_terminal_w;
  public static final int ltk_suk_icon_ss_fire_stations;
  public static final int ltk_suk_icon_ss_fire_stations_w;
  public static final int ltk_suk_icon_ss_fishing;
  public static final int ltk_suk_icon_ss_fishing_w;
  public static final int ltk_suk_icon_ss_gas_stations;
  public static final int ltk_suk_icon_ss_gas_stations_w;
  public static final int ltk_suk_icon_ss_golf_courses;
  public static final int ltk_suk_icon_ss_golf_courses_w;
  public static final int ltk_suk_icon_ss_grocery;
  public static final int ltk_suk_icon_ss_grocery_w;
  public static final int ltk_suk_icon_ss_hardware;
  public static final int ltk_suk_icon_ss_hardware_w;
  public static final int ltk_suk_icon_ss_health_care;
  public static final int ltk_suk_icon_ss_health_care_w;
  public static final int ltk_suk_icon_ss_hunting;
  /**
   * hunting_w and ice_skating_w are initialized in place, but their base names are blank finals
   * set in the static block. A base name and its _w variant can therefore differ in whether they
   * are compile-time constants.
   */
  public static final int ltk_suk_icon_ss_hunting_w = 2130838153;
  public static final int ltk_suk_icon_ss_ice_cream;
  public static final int ltk_suk_icon_ss_ice_cream_w;
  public static final int ltk_suk_icon_ss_ice_skating;
  public static final int ltk_suk_icon_ss_ice_skating_w = 2130838157;
  public static final int ltk_suk_icon_ss_landmarks;
  public static final int ltk_suk_icon_ss_landmarks_w;
  public static final int ltk_suk_icon_ss_laundries;
  public static final int ltk_suk_icon_ss_laundries_w;
  public static final int ltk_suk_icon_ss_libraries;
  public static final int ltk_suk_icon_ss_libraries_w;
  public static final int ltk_suk_icon_ss_liquor;
  public static final int ltk_suk_icon_ss_liquor_w;
  public static final int ltk_suk_icon_ss_live_theaters;
  public static final int ltk_suk_icon_ss_live_theaters_w;
  public static final int ltk_suk_icon_ss_lodging;
  public static final int ltk_suk_icon_ss_lodging_w;
  public static final int ltk_suk_icon_ss_mailing;
  public static final int ltk_suk_icon_ss_mailing_w;
  public static final int ltk_suk_icon_ss_motorcycle;
  public static final int ltk_suk_icon_ss_motorcycle_w;
  public static final int ltk_suk_icon_ss_movie_theaters;
  public static final int ltk_suk_icon_ss_movie_theaters_w;
  public static final int ltk_suk_icon_ss_music;
  public static final int ltk_suk_icon_ss_music_w;
  public static final int ltk_suk_icon_ss_nightclubs;
  public static final int ltk_suk_icon_ss_nightclubs_w;
  public static final int ltk_suk_icon_ss_optometrists;
  public static final int ltk_suk_icon_ss_optometrists_w;
  public static final int ltk_suk_icon_ss_parking;
  public static final int ltk_suk_icon_ss_parking_w;
  public static final int ltk_suk_icon_ss_parks;
  public static final int ltk_suk_icon_ss_parks_w;
  public static final int ltk_suk_icon_ss_personal_services;
  public static final int ltk_suk_icon_ss_personal_services_w;
  public static final int ltk_suk_icon_ss_pharmacies;
  public static final int ltk_suk_icon_ss_pharmacies_w;
  public static final int ltk_suk_icon_ss_pizza;
  public static final int ltk_suk_icon_ss_pizza_w;
  public static final int ltk_suk_icon_ss_poi = 2130838192;
  public static final int ltk_suk_icon_ss_poi_w = 2130838193;
  public static final int ltk_suk_icon_ss_police_stations;
  public static final int ltk_suk_icon_ss_police_stations_w;
  public static final int ltk_suk_icon_ss_post_offices;
  public static final int ltk_suk_icon_ss_post_offices_w;
  public static final int ltk_suk_icon_ss_race_tracks;
  public static final int ltk_suk_icon_ss_race_tracks_w;
  public static final int ltk_suk_icon_ss_recents = 2130838200;
  public static final int ltk_suk_icon_ss_recents_w = 2130838201;
  public static final int ltk_suk_icon_ss_restaurants;
  public static final int ltk_suk_icon_ss_restaurants_w;
  public static final int ltk_suk_icon_ss_schools;
  public static final int ltk_suk_icon_ss_schools_w;
  public static final int ltk_suk_icon_ss_shopping;
  public static final int ltk_suk_icon_ss_shopping_w;
  public static final int ltk_suk_icon_ss_skiing;
  public static final int ltk_suk_icon_ss_skiing_w;
  /**
   * Under string order, sporting_goods and sporting_goods_w fall between sporting_g and
   * sporting_w, because "sporting_go" sorts after "sporting_g" and before "sporting_w". This gives
   * sporting 2130838210, sporting_g 2130838211, sporting_goods 2130838212, sporting_goods_w
   * 2130838213 and sporting_w 2130838214. The base and _w IDs for sporting are four apart, not one
   * or two.
   */
  public static final int ltk_suk_icon_ss_sporting = 2130838210;
  public static final int ltk_suk_icon_ss_sporting_g = 2130838211;
  public static final int ltk_suk_icon_ss_sporting_goods;
  public static final int ltk_suk_icon_ss_sporting_goods_w;
  public static final int ltk_suk_icon_ss_sporting_w = 2130838214;
  public static final int ltk_suk_icon_ss_sushi;
  public static final int ltk_suk_icon_ss_sushi_w;
  public static final int ltk_suk_icon_ss_taxicabs;
  public static final int ltk_suk_icon_ss_taxicabs_w;
  public static final int ltk_suk_icon_ss_tourist_info;
  public static final int ltk_suk_icon_ss_tourist_info_w;
  public static final int ltk_suk_icon_ss_train_stations;
  public static final int ltk_suk_icon_ss_train_stations_w;
  public static final int ltk_suk_icon_ss_truck_stop;
  public static final int ltk_suk_icon_ss_truck_stop_w;
  public static final int ltk_suk_icon_ss_wine_bar;
  public static final int ltk_suk_icon_ss_wine_bar_w;
  public static final int ltk_suk_icon_ss_wineries;
  public static final int ltk_suk_icon_ss_wineries_w;
  public static final int ltk_suk_icon_ss_worship;
  public static final int ltk_suk_icon_ss_worship_w;
  public static final int ltk_suk_icon_ss_zoos;
  public static final int ltk_suk_icon_ss_zoos_w;
  public static final int ltk_suk_icon_theater;
  /**
   * The name sequence leaves the icon group here, and the entry index carries straight on from
   * theater (2130838233) to interest_selected (2130838234).
   */
  public static final int ltk_suk_interest_selected = 2130838234;
  public static final int ltk_suk_irremovable_icon = 2130838235;
  public static final int ltk_suk_item_normal = 2130838236;
  public static final int ltk_suk_item_selected = 2130838237;
  public static final int ltk_suk_item_selector;
  public static final int ltk_suk_like = 2130838239;
  public static final int ltk_suk_like_small = 2130838240;
  public static final int ltk_suk_list_bg;
  public static final int ltk_suk_list_bubble;
  public static final int ltk_suk_list_bubble_overlay_pressed;
  public static final int ltk_suk_list_bubble_selector;
  public static final int ltk_suk_list_item_swip_bg;
  public static final int ltk_suk_lm_location_item_arrow = 2130838246;
  public static final int ltk_suk_lm_up_arrow = 2130838247;
  public static final int ltk_suk_main_header_selector = 2130838248;
  public static final int ltk_suk_map_bubble = 2130838249;
  public static final int ltk_suk_map_bubble_pressed = 2130838250;
  public static final int ltk_suk_map_bubble_selector = 2130838251;
  public static final int ltk_suk_no_data_tile = 2130838252;
  public static final int ltk_suk_other_icon_category;
  public static final int ltk_suk_photo_frame = 2130838254;
  public static final int ltk_suk_pin = 2130838255;
  public static final int ltk_suk_pin_banner_left = 2130838256;
  public static final int ltk_suk_pin_banner_left_gr;
  public static final int ltk_suk_pin_banner_right = 2130838258;
  public static final int ltk_suk_pin_banner_right_gr;
  public static final int ltk_suk_pin_banner_strip = 2130838260;
  public static final int ltk_suk_pin_banner_strip_gr;
  public static final int ltk_suk_pin_dropped;
  public static final int ltk_suk_pin_dropped_selected;
  public static final int ltk_suk_pin_favorite = 2130838264;
  public static final int ltk_suk_pin_gas = 2130838265;
  public static final int ltk_suk_pin_gas_cheapest;
  public static final int ltk_suk_pin_gas_cheapest_selected;
  public static final int ltk_suk_pin_gas_selected;
  public static final int ltk_suk_pin_normal;
  public static final int ltk_suk_pin_normal_selected;
  public static final int ltk_suk_pin_premium;
  public static final int ltk_suk_pin_premium_selected;
  public static final int ltk_suk_pin_selected = 2130838273;
  public static final int ltk_suk_pin_small = 2130838274;
  /**
   * The full, half and none rating star IDs are consecutive (2130838275 to 2130838277). Ordering
   * by string places "full" before "half" before "none", so this order follows from the names, not
   * from the rating level.
   */
  public static final int ltk_suk_ratingstar_full = 2130838275;
  public static final int ltk_suk_ratingstar_half = 2130838276;
  public static final int ltk_suk_ratingstar_none = 2130838277;
  public static final int ltk_suk_recents_item_bg = 2130838278;
  public static final int ltk_suk_recents_strip = 2130838279;
  public static final int ltk_suk_recents_thumb;
  public static final int ltk_suk_recents_thumb_landscape;
  public static final int ltk_suk_red_button = 2130838282;
  public static final int ltk_suk_red_button_pressed = 2130838283;
  public static final int ltk_suk_remove = 2130838284;
  public static final int ltk_suk_round_spinner = 2130838285;
  public static final int ltk_suk_search_box;
  public static final int ltk_suk_search_box_selected;
  public static final int ltk_suk_search_gray = 2130838288;
  public static final int ltk_suk_search_icon;
  public static final int ltk_suk_search_white = 2130838290;
  public static final int ltk_suk_sheet_overlay = 2130838291;
  public static final int ltk_suk_star_rating_bar = 2130838292;
  public static final int ltk_suk_stroke_gray_round_corner = 2130838293;
  public static final int ltk_suk_stroke_grey = 2130838294;
  public static final int ltk_suk_stroke_grey_solid = 2130838295;
  public static final int ltk_suk_stroke_top = 2130838296;
  public static final int ltk_suk_swipe_delete = 2130838297;
  public static final int ltk_suk_ta_rate_star_half = 2130838298;
  public static final int ltk_suk_ta_rate_star_off = 2130838299;
  public static final int ltk_suk_ta_rate_star_on = 2130838300;
  public static final int ltk_suk_ta_rating_bar = 2130838301;
  public static final int ltk_suk_toast = 2130838302;
  public static final int ltk_suk_traffic_delay_gray;
  public static final int ltk_suk_traffic_delay_green;
  public static final int ltk_suk_traffic_delay_red;
  public static final int ltk_suk_traffic_delay_yellow;
  public static final int ltk_suk_transparent;
  /**
   * The trip_adviser rating IDs run full, half, none, as with the star IDs above, at 2130838309 to
   * 2130838311.
   */
  public static final int ltk_suk_trip_adviser_icon = 2130838308;
  public static final int ltk_suk_trip_adviser_rating_full = 2130838309;
  public static final int ltk_suk_trip_adviser_rating_half = 2130838310;
  public static final int ltk_suk_trip_adviser_rating_none = 2130838311;
  public static final int ltk_suk_undo_icon = 2130838312;
  public static final int ltk_suk_up_icon = 2130838313;
  public static final int ltk_suk_voice_icon;
  public static final int ltk_suk_voice_icon_gray = 2130838315;
  /**
   * The weathericon IDs run in string order of the condition name, from blizzard (2130837316 +
   * 1000) onward. The only blank final among them is sunny, which keeps its place in the sequence.
   */
  public static final int ltk_suk_weathericon_blizzard = 2130838316;
  public static final int ltk_suk_weathericon_blowing_dust_sand = 2130838317;
  public static final int ltk_suk_weathericon_blowing_shower = 2130838318;
  public static final int ltk_suk_weathericon_blowing_snow = 2130838319;
  public static final int ltk_suk_weathericon_clear = 2130838320;
  public static final int ltk_suk_weathericon_cloudy = 2130838321;
  public static final int ltk_suk_weathericon_cold = 2130838322;
  public static final int ltk_suk_weathericon_drizzle = 2130838323;
  public static final int ltk_suk_weathericon_dust = 2130838324;
  public static final int ltk_suk_weathericon_flurries = 2130838325;
  public static final int ltk_suk_weathericon_fog = 2130838326;
  public static final int ltk_suk_weathericon_freezing = 2130838327;
  public static final int ltk_suk_weathericon_freezing_rain = 2130838328;
  public static final int ltk_suk_weathericon_funnel_cloud = 2130838329;
  public static final int ltk_suk_weathericon_hazy = 2130838330;
  public static final int ltk_suk_weathericon_heavy_fog = 2130838331;
  public static final int ltk_suk_weathericon_heavy_rain = 2130838332;
  public static final int ltk_suk_weathericon_heavy_snow = 2130838333;
  public static final int ltk_suk_weathericon_hot = 2130838334;
  public static final int ltk_suk_weathericon_ice_pellets = 2130838335;
  public static final int ltk_suk_weathericon_light_fog = 2130838336;
  public static final int ltk_suk_weathericon_light_rain = 2130838337;
  public static final int ltk_suk_weathericon_light_snow = 2130838338;
  public static final int ltk_suk_weathericon_mist = 2130838339;
  public static final int ltk_suk_weathericon_mixed = 2130838340;
  public static final int ltk_suk_weathericon_moderate_fog = 2130838341;
  public static final int ltk_suk_weathericon_moderate_rain = 2130838342;
  public static final int ltk_suk_weathericon_moderate_snow = 2130838343;
  public static final int ltk_suk_weathericon_morning_rain_afternoon_sun = 2130838344;
  public static final int ltk_suk_weathericon_morning_sun_afternoon_rain = 2130838345;
  public static final int ltk_suk_weathericon_morning_sun_afternoon_thunder = 2130838346;
  public static final int ltk_suk_weathericon_morning_thunder_afternoon_sun = 2130838347;
  public static final int ltk_suk_weathericon_mostly_sunny = 2130838348;
  public static final int ltk_suk_weathericon_partly_cloudy = 2130838349;
  public static final int ltk_suk_weathericon_rain = 2130838350;
  public static final int ltk_suk_weathericon_rain_shower = 2130838351;
  public static final int ltk_suk_weathericon_sand_dust_storm = 2130838352;
  public static final int ltk_suk_weathericon_shower = 2130838353;
  public static final int ltk_suk_weathericon_sleet = 2130838354;
  public static final int ltk_suk_weathericon_smoke = 2130838355;
  public static final int ltk_suk_weathericon_snow = 2130838356;
  public static final int ltk_suk_weathericon_snow_shower = 2130838357;
  public static final int ltk_suk_weathericon_sunny;
  public static final int ltk_suk_weathericon_thunderstorm = 2130838359;
  /**
   * This is the highest ID in the class: 2130838360 is 0x7F020358, entry index 856. All values
   * stay below Integer.MAX_VALUE, because the top byte 0x7F leaves the sign bit clear, so every ID
   * here is a positive int.
   */
  public static final int ltk_suk_weathericon_wind = 2130838360;

  /**
   * Java requires each blank static final declared above to be assigned exactly once before this
   * initializer ends. Leaving one out, or assigning one twice, is a compile error. No assignment
   * reads another field, so their order here does not change any value. The whole block runs once,
   * when the class is first initialized, and until then none of these fields can be read through
   * normal code paths.
   */
  static
  {
    // delete_text (2130837834) fills the slot between delete_icon (2130837833) and
    // detail_header_pressed (2130837837), together with the two detail_bg assignments that follow.
    ltk_suk_delete_text = 2130837834;
    ltk_suk_detail_bg = 2130837835;
    ltk_suk_detail_fullscreen_bg = 2130837836;
    ltk_suk_divider_horizontal_dim_gray = 2130837842;
    ltk_suk_dropdown_arrow_down_gray = 2130837847;
    ltk_suk_dropdown_arrow_up_gray = 2130837849;
    ltk_suk_edittext_bg = 2130837851;
    ltk_suk_edittext_bg_focused = 2130837852;
    ltk_suk_empty_photo = 2130837854;
    // From here the explore_ic assignments run in the same string order as the declarations above,
    // with gaps only where a name is already initialized in place. For example, 2130837858 is
    // skipped here because art is set above.
    ltk_suk_explore_ic_airports = 2130837856;
    ltk_suk_explore_ic_aquariums = 2130837857;
    ltk_suk_explore_ic_atms = 2130837859;
    ltk_suk_explore_ic_auto_repair = 2130837860;
    ltk_suk_explore_ic_automotive = 2130837861;
    ltk_suk_explore_ic_b0001_walmart = 2130837862;
    ltk_suk_explore_ic_b0002_starbucks = 2130837863;
    ltk_suk_explore_ic_b0003_mcdonalds = 2130837864;
    ltk_suk_explore_ic_b0004_home_depot = 2130837865;
    ltk_suk_explore_ic_b0005_target = 2130837866;
    ltk_suk_explore_ic_b0006_walgreens = 2130837867;
    ltk_suk_explore_ic_b0007_bank_of_america = 2130837868;
    ltk_suk_explore_ic_b0008_holiday_inn = 2130837869;
    ltk_suk_explore_ic_b0009_hampton_inn = 2130837870;
    ltk_suk_explore_ic_b0010_burger_king = 2130837871;
    ltk_suk_explore_ic_b0011_lowes = 2130837872;
    ltk_suk_explore_ic_b0012_subway = 2130837873;
    ltk_suk_explore_ic_b0013_dunkin_donuts = 2130837874;
    ltk_suk_explore_ic_b0014_taco_bell = 2130837875;
    ltk_suk_explore_ic_b0015_marriot = 2130837876;
    ltk_suk_explore_ic_b0016_costco = 2130837877;
    ltk_suk_explore_ic_b0017_sams_club = 2130837878;
    ltk_suk_explore_ic_b0018_best_buy = 2130837879;
    ltk_suk_explore_ic_b0019_wells_fargo = 2130837880;
    ltk_suk_explore_ic_b0020_pizza_hut = 2130837881;
    ltk_suk_explore_ic_b0021_auto_zone = 2130837882;
    ltk_suk_explore_ic_b0022_wendys = 2130837883;
    ltk_suk_explore_ic_b0023_dairy_queen = 2130837884;
    ltk_suk_explore_ic_b0024_ihop = 2130837885;
    ltk_suk_explore_ic_b0025_olive_garden = 2130837886;
    ltk_suk_explore_ic_b0026_dennys = 2130837887;
    ltk_suk_explore_ic_b0027_courtyard_marriot = 2130837888;
    ltk_suk_explore_ic_b0028_hyatt = 2130837889;
    ltk_suk_explore_ic_b0029_chickfil_a = 2130837890;
    ltk_suk_explore_ic_b0030_chase_bank = 2130837891;
    ltk_suk_explore_ic_b0031_applebees = 2130837892;
    ltk_suk_explore_ic_b0032_panera_bread = 2130837893;
    ltk_suk_explore_ic_b0033_staples = 2130837894;
    ltk_suk_explore_ic_b0034_wawa = 2130837895;
    ltk_suk_explore_ic_b0035_cvs_pharmacy = 2130837896;
    ltk_suk_explore_ic_b0036_cracker_barrel = 2130837897;
    ltk_suk_explore_ic_b0037_trader_joes = 2130837898;
    ltk_suk_explore_ic_b0038_barnes_noble = 2130837899;
    ltk_suk_explore_ic_b0039_kfc = 2130837900;
    ltk_suk_explore_ic_b0040_sonic = 2130837901;
    ltk_suk_explore_ic_b0041_bass_pro_shop = 2130837902;
    ltk_suk_explore_ic_b0042_red_lobster = 2130837903;
    ltk_suk_explore_ic_b0043_golden_corral = 2130837904;
    ltk_suk_explore_ic_b0044_waffle_house = 2130837905;
    ltk_suk_explore_ic_b0045_double_tree = 2130837906;
    ltk_suk_explore_ic_b0046_petsmart = 2130837907;
    ltk_suk_explore_ic_b0047_kroger = 2130837908;
    ltk_suk_explore_ic_b0048_ikea = 2130837909;
    ltk_suk_explore_ic_b0049_chipotle = 2130837910;
    ltk_suk_explore_ic_b0050_bed_bath_beyond = 2130837911;
    // The second b0051 explore_ic name takes 2130837913, right after the initialized b0051 name at
    // 2130837912.
    ltk_suk_explore_ic_b0051_verizonwireless = 2130837913;
    ltk_suk_explore_ic_banks = 2130837914;
    ltk_suk_explore_ic_barbers = 2130837915;
    ltk_suk_explore_ic_bars_brewery = 2130837916;
    ltk_suk_explore_ic_book_stores = 2130837917;
    ltk_suk_explore_ic_bowling_alleys = 2130837918;
    ltk_suk_explore_ic_bus_stations = 2130837919;
    ltk_suk_explore_ic_camp_grounds = 2130837920;
    ltk_suk_explore_ic_car_rentals = 2130837921;
    ltk_suk_explore_ic_car_washes = 2130837922;
    ltk_suk_explore_ic_casinos = 2130837923;
    ltk_suk_explore_ic_category = 2130837924;
    ltk_suk_explore_ic_coffee_shops = 2130837925;
    ltk_suk_explore_ic_conventions = 2130837927;
    ltk_suk_explore_ic_courts = 2130837928;
    ltk_suk_explore_ic_dentists = 2130837930;
    ltk_suk_explore_ic_doughnuts = 2130837931;
    ltk_suk_explore_ic_entertainment = 2130837932;
    ltk_suk_explore_ic_fast_food = 2130837935;
    ltk_suk_explore_ic_ferry_terminal = 2130837937;
    ltk_suk_explore_ic_fire_stations = 2130837938;
    ltk_suk_explore_ic_fishing = 2130837939;
    ltk_suk_explore_ic_gas_stations = 2130837940;
    ltk_suk_explore_ic_golf_courses = 2130837941;
    ltk_suk_explore_ic_grocery = 2130837942;
    ltk_suk_explore_ic_hardware = 2130837943;
    ltk_suk_explore_ic_health_care = 2130837944;
    ltk_suk_explore_ic_hunting = 2130837946;
    ltk_suk_explore_ic_ice_cream = 2130837947;
    ltk_suk_explore_ic_ice_skating = 2130837948;
    ltk_suk_explore_ic_landmarks = 2130837949;
    ltk_suk_explore_ic_laundries = 2130837950;
    ltk_suk_explore_ic_libraries = 2130837951;
    ltk_suk_explore_ic_liquor = 2130837952;
    ltk_suk_explore_ic_live_theaters = 2130837953;
    ltk_suk_explore_ic_lodging = 2130837954;
    ltk_suk_explore_ic_mailing = 2130837955;
    ltk_suk_explore_ic_motorcycle = 2130837958;
    ltk_suk_explore_ic_movie_theaters = 2130837959;
    ltk_suk_explore_ic_music = 2130837960;
    ltk_suk_explore_ic_nightclubs = 2130837961;
    ltk_suk_explore_ic_optometrists = 2130837962;
    ltk_suk_explore_ic_parking = 2130837963;
    ltk_suk_explore_ic_parks = 2130837964;
    ltk_suk_explore_ic_personal_services = 2130837965;
    ltk_suk_explore_ic_pharmacies = 2130837966;
    ltk_suk_explore_ic_pizza = 2130837967;
    ltk_suk_explore_ic_police_stations = 2130837969;
    ltk_suk_explore_ic_post_offices = 2130837970;
    ltk_suk_explore_ic_race_tracks = 2130837971;
    ltk_suk_explore_ic_restaurants = 2130837973;
    ltk_suk_explore_ic_schools = 2130837976;
    ltk_suk_explore_ic_shopping = 2130837977;
    ltk_suk_explore_ic_skiing = 2130837978;
    ltk_suk_explore_ic_sporting_goods = 2130837980;
    ltk_suk_explore_ic_sushi = 2130837981;
    ltk_suk_explore_ic_taxicabs = 2130837982;
    ltk_suk_explore_ic_tourist_info = 2130837983;
    ltk_suk_explore_ic_train_stations = 2130837984;
    ltk_suk_explore_ic_truck_stop = 2130837985;
    ltk_suk_explore_ic_wine_bar = 2130837986;
    ltk_suk_explore_ic_wineries = 2130837987;
    ltk_suk_explore_ic_worship = 2130837988;
    ltk_suk_explore_ic_zoos = 2130837989;
    ltk_suk_favorite_banner_off = 2130837993;
    ltk_suk_favorite_banner_on = 2130837994;
    ltk_suk_favorites_thumb = 2130837996;
    ltk_suk_favorites_thumb_landscape = 2130837997;
    ltk_suk_generic_gas_cheapest_icon = 2130837999;
    ltk_suk_icon_address = 2130838009;
    ltk_suk_icon_airport = 2130838010;
    ltk_suk_icon_brand = 2130838011;
    ltk_suk_icon_category = 2130838012;
    ltk_suk_icon_contact = 2130838013;
    ltk_suk_icon_event = 2130838015;
    ltk_suk_icon_favorite = 2130838016;
    ltk_suk_icon_gas = 2130838017;
    ltk_suk_icon_movie = 2130838018;
    ltk_suk_icon_poi = 2130838022;
    ltk_suk_icon_recents = 2130838023;
    // The icon_ss assignments start here. They skip the IDs of names initialized in place:
    // 2130838028 to 2130838030 for art and its variants, and 2130838043 for the
    // trailing-underscore b0006 name.
    ltk_suk_icon_ss_airports = 2130838024;
    ltk_suk_icon_ss_airports_w = 2130838025;
    ltk_suk_icon_ss_aquariums = 2130838026;
    ltk_suk_icon_ss_aquariums_w = 2130838027;
    ltk_suk_icon_ss_atms = 2130838031;
    ltk_suk_icon_ss_atms_w = 2130838032;
    ltk_suk_icon_ss_auto_repair = 2130838033;
    ltk_suk_icon_ss_auto_repair_w = 2130838034;
    ltk_suk_icon_ss_automotive = 2130838035;
    ltk_suk_icon_ss_automotive_w = 2130838036;
    ltk_suk_icon_ss_b0001_walmart = 2130838037;
    ltk_suk_icon_ss_b0002_starbucks = 2130838038;
    ltk_suk_icon_ss_b0003_mcdonalds = 2130838039;
    ltk_suk_icon_ss_b0004_home_depot = 2130838040;
    ltk_suk_icon_ss_b0005_target = 2130838041;
    ltk_suk_icon_ss_b0006_walgreens = 2130838042;
    ltk_suk_icon_ss_b0007_bank_of_america = 2130838044;
    ltk_suk_icon_ss_b0008_holiday_inn = 2130838045;
    ltk_suk_icon_ss_b0009_hampton_inn = 2130838046;
    ltk_suk_icon_ss_b0010_burger_king = 2130838047;
    ltk_suk_icon_ss_b0011_lowes = 2130838048;
    ltk_suk_icon_ss_b0012_subway = 2130838049;
    ltk_suk_icon_ss_b0013_dunkin_donuts = 2130838050;
    ltk_suk_icon_ss_b0014_taco_bell = 2130838051;
    ltk_suk_icon_ss_b0015_marriot = 2130838052;
    ltk_suk_icon_ss_b0016_costco = 2130838053;
    ltk_suk_icon_ss_b0017_sams_club = 2130838054;
    ltk_suk_icon_ss_b0018_best_buy = 2130838055;
    ltk_suk_icon_ss_b0019_wells_fargo = 2130838056;
    ltk_suk_icon_ss_b0020_pizza_hut = 2130838057;
    ltk_suk_icon_ss_b0021_auto_zone = 2130838058;
    ltk_suk_icon_ss_b0022_wendys = 2130838059;
    ltk_suk_icon_ss_b0023_dairy_queen = 2130838060;
    ltk_suk_icon_ss_b0024_ihop = 2130838061;
    ltk_suk_icon_ss_b0025_olive_garden = 2130838062;
    ltk_suk_icon_ss_b0026_dennys = 2130838063;
    ltk_suk_icon_ss_b0027_courtyard_marriot = 2130838064;
    ltk_suk_icon_ss_b0028_hyatt = 2130838065;
    ltk_suk_icon_ss_b0029_chickfil_a = 2130838066;
    ltk_suk_icon_ss_b0030_chase_bank = 2130838067;
    ltk_suk_icon_ss_b0031_applebees = 2130838068;
    ltk_suk_icon_ss_b0032_panera_bread = 2130838069;
    ltk_suk_icon_ss_b0033_staples = 2130838070;
    ltk_suk_icon_ss_b0034_wawa = 2130838071;
    ltk_suk_icon_ss_b0035_cvs_pharmacy = 2130838072;
    ltk_suk_icon_ss_b0036_cracker_barrel = 2130838073;
    ltk_suk_icon_ss_b0037_trader_joes = 2130838074;
    ltk_suk_icon_ss_b0038_barnes_noble = 2130838075;
    ltk_suk_icon_ss_b0039_kfc = 2130838076;
    ltk_suk_icon_ss_b0040_sonic = 2130838077;
    ltk_suk_icon_ss_b0041_bass_pro_shop = 2130838078;
    ltk_suk_icon_ss_b0042_red_lobster = 2130838079;
    ltk_suk_icon_ss_b0043_golden_corral = 2130838080;
    ltk_suk_icon_ss_b0044_waffle_house = 2130838081;
    ltk_suk_icon_ss_b0045_double_tree = 2130838082;
    ltk_suk_icon_ss_b0046_petsmart = 2130838083;
    ltk_suk_icon_ss_b0047_kroger = 2130838084;
    ltk_suk_icon_ss_b0048_ikea = 2130838085;
    ltk_suk_icon_ss_b0049_chipotle = 2130838086;
    ltk_suk_icon_ss_b0050_bed_bath_beyond = 2130838087;
    ltk_suk_icon_ss_banks = 2130838089;
    ltk_suk_icon_ss_banks_w = 2130838090;
    ltk_suk_icon_ss_barbers = 2130838091;
    ltk_suk_icon_ss_barbers_w = 2130838092;
    ltk_suk_icon_ss_bars_brewery = 2130838093;
    ltk_suk_icon_ss_bars_brewery_w = 2130838094;
    ltk_suk_icon_ss_book_stores = 2130838095;
    ltk_suk_icon_ss_book_stores_w = 2130838096;
    ltk_suk_icon_ss_bowling_alleys = 2130838097;
    ltk_suk_icon_ss_bowling_alleys_w = 2130838098;
    ltk_suk_icon_ss_bus_stations = 2130838099;
    ltk_suk_icon_ss_bus_stations_w = 2130838100;
    ltk_suk_icon_ss_camp_grounds = 2130838101;
    ltk_suk_icon_ss_camp_grounds_w = 2130838102;
    ltk_suk_icon_ss_car_rentals = 2130838103;
    ltk_suk_icon_ss_car_rentals_w = 2130838104;
    ltk_suk_icon_ss_car_washes = 2130838105;
    ltk_suk_icon_ss_car_washes_w = 2130838106;
    ltk_suk_icon_ss_casinos = 2130838107;
    ltk_suk_icon_ss_casinos_w = 2130838108;
    ltk_suk_icon_ss_coffee_shops = 2130838111;
    ltk_suk_icon_ss_coffee_shops_w = 2130838112;
    ltk_suk_icon_ss_conventions = 2130838115;
    ltk_suk_icon_ss_conventions_w = 2130838116;
    ltk_suk_icon_ss_courts = 2130838117;
    ltk_suk_icon_ss_courts_w = 2130838118;
    ltk_suk_icon_ss_dentists = 2130838121;
    ltk_suk_icon_ss_dentists_w = 2130838122;
    ltk_suk_icon_ss_doughnuts = 2130838123;
    ltk_suk_icon_ss_doughnuts_w = 2130838124;
    ltk_suk_icon_ss_entertainment = 2130838125;
    ltk_suk_icon_ss_entertainment_w = 2130838126;
    ltk_suk_icon_ss_fast_food = 2130838132;
    ltk_suk_icon_ss_fast_food_w = 2130838133;
    ltk_suk_icon_ss_ferry_terminal = 2130838136;
    ltk_suk_icon_ss_ferry_terminal_w = 2130838137;
    ltk_suk_icon_ss_fire_stations = 2130838138;
    ltk_suk_icon_ss_fire_stations_w = 2130838139;
    ltk_suk_icon_ss_fishing = 2130838140;
    ltk_suk_icon_ss_fishing_w = 2130838141;
    ltk_suk_icon_ss_gas_stations = 2130838142;
    ltk_suk_icon_ss_gas_stations_w = 2130838143;
    ltk_suk_icon_ss_golf_courses = 2130838144;
    ltk_suk_icon_ss_golf_courses_w = 2130838145;
    ltk_suk_icon_ss_grocery = 2130838146;
    ltk_suk_icon_ss_grocery_w = 2130838147;
    ltk_suk_icon_ss_hardware = 2130838148;
    ltk_suk_icon_ss_hardware_w = 2130838149;
    ltk_suk_icon_ss_health_care = 2130838150;
    ltk_suk_icon_ss_health_care_w = 2130838151;
    ltk_suk_icon_ss_hunting = 2130838152;
    ltk_suk_icon_ss_ice_cream = 2130838154;
    ltk_suk_icon_ss_ice_cream_w = 2130838155;
    ltk_suk_icon_ss_ice_skating = 2130838156;
    ltk_suk_icon_ss_landmarks = 2130838158;
    ltk_suk_icon_ss_landmarks_w = 2130838159;
    ltk_suk_icon_ss_laundries = 2130838160;
    ltk_suk_icon_ss_laundries_w = 2130838161;
    ltk_suk_icon_ss_libraries = 2130838162;
    ltk_suk_icon_ss_libraries_w = 2130838163;
    ltk_suk_icon_ss_liquor = 2130838164;
    ltk_suk_icon_ss_liquor_w = 2130838165;
    ltk_suk_icon_ss_live_theaters = 2130838166;
    ltk_suk_icon_ss_live_theaters_w = 2130838167;
    ltk_suk_icon_ss_lodging = 2130838168;
    ltk_suk_icon_ss_lodging_w = 2130838169;
    ltk_suk_icon_ss_mailing = 2130838170;
    ltk_suk_icon_ss_mailing_w = 2130838171;
    ltk_suk_icon_ss_motorcycle = 2130838172;
    ltk_suk_icon_ss_motorcycle_w = 2130838173;
    ltk_suk_icon_ss_movie_theaters = 2130838174;
    ltk_suk_icon_ss_movie_theaters_w = 2130838175;
    ltk_suk_icon_ss_music = 2130838176;
    ltk_suk_icon_ss_music_w = 2130838177;
    ltk_suk_icon_ss_nightclubs = 2130838178;
    ltk_suk_icon_ss_nightclubs_w = 2130838179;
    ltk_suk_icon_ss_optometrists = 2130838180;
    ltk_suk_icon_ss_optometrists_w = 2130838181;
    ltk_suk_icon_ss_parking = 2130838182;
    ltk_suk_icon_ss_parking_w = 2130838183;
    ltk_suk_icon_ss_parks = 2130838184;
    ltk_suk_icon_ss_parks_w = 2130838185;
    ltk_suk_icon_ss_personal_services = 2130838186;
    ltk_suk_icon_ss_personal_services_w = 2130838187;
    ltk_suk_icon_ss_pharmacies = 2130838188;
    ltk_suk_icon_ss_pharmacies_w = 2130838189;
    ltk_suk_icon_ss_pizza = 2130838190;
    ltk_suk_icon_ss_pizza_w = 2130838191;
    ltk_suk_icon_ss_police_stations = 2130838194;
    ltk_suk_icon_ss_police_stations_w = 2130838195;
    ltk_suk_icon_ss_post_offices = 2130838196;
    ltk_suk_icon_ss_post_offices_w = 2130838197;
    ltk_suk_icon_ss_race_tracks = 2130838198;
    ltk_suk_icon_ss_race_tracks_w = 2130838199;
    ltk_suk_icon_ss_restaurants = 2130838202;
    ltk_suk_icon_ss_restaurants_w = 2130838203;
    ltk_suk_icon_ss_schools = 2130838204;
    ltk_suk_icon_ss_schools_w = 2130838205;
    ltk_suk_icon_ss_shopping = 2130838206;
    ltk_suk_icon_ss_shopping_w = 2130838207;
    ltk_suk_icon_ss_skiing = 2130838208;
    ltk_suk_icon_ss_skiing_w = 2130838209;
    ltk_suk_icon_ss_sporting_goods = 2130838212;
    ltk_suk_icon_ss_sporting_goods_w = 2130838213;
    ltk_suk_icon_ss_sushi = 2130838215;
    ltk_suk_icon_ss_sushi_w = 2130838216;
    ltk_suk_icon_ss_taxicabs = 2130838217;
    ltk_suk_icon_ss_taxicabs_w = 2130838218;
    ltk_suk_icon_ss_tourist_info = 2130838219;
    ltk_suk_icon_ss_tourist_info_w = 2130838220;
    ltk_suk_icon_ss_train_stations = 2130838221;
    ltk_suk_icon_ss_train_stations_w = 2130838222;
    ltk_suk_icon_ss_truck_stop = 2130838223;
    ltk_suk_icon_ss_truck_stop_w = 2130838224;
    ltk_suk_icon_ss_wine_bar = 2130838225;
    ltk_suk_icon_ss_wine_bar_w = 2130838226;
    ltk_suk_icon_ss_wineries = 2130838227;
    ltk_suk_icon_ss_wineries_w = 2130838228;
    ltk_suk_icon_ss_worship = 2130838229;
    ltk_suk_icon_ss_worship_w = 2130838230;
    ltk_suk_icon_ss_zoos = 2130838231;
    ltk_suk_icon_ss_zoos_w = 2130838232;
    ltk_suk_icon_theater = 2130838233;
    // item_selector (2130838238) sits between item_selected (2130838237) and like (2130838239),
    // because "selector" sorts after "selected".
    ltk_suk_item_selector = 2130838238;
    ltk_suk_list_bg = 2130838241;
    ltk_suk_list_bubble = 2130838242;
    ltk_suk_list_bubble_overlay_pressed = 2130838243;
    ltk_suk_list_bubble_selector = 2130838244;
    ltk_suk_list_item_swip_bg = 2130838245;
    ltk_suk_other_icon_category = 2130838253;
    ltk_suk_pin_banner_left_gr = 2130838257;
    ltk_suk_pin_banner_right_gr = 2130838259;
    ltk_suk_pin_banner_strip_gr = 2130838261;
    ltk_suk_pin_dropped = 2130838262;
    ltk_suk_pin_dropped_selected = 2130838263;
    ltk_suk_pin_gas_cheapest = 2130838266;
    ltk_suk_pin_gas_cheapest_selected = 2130838267;
    ltk_suk_pin_gas_selected = 2130838268;
    ltk_suk_pin_normal = 2130838269;
    ltk_suk_pin_normal_selected = 2130838270;
    ltk_suk_pin_premium = 2130838271;
    ltk_suk_pin_premium_selected = 2130838272;
    ltk_suk_recents_thumb = 2130838280;
    ltk_suk_recents_thumb_landscape = 2130838281;
    ltk_suk_search_box = 2130838286;
    ltk_suk_search_box_selected = 2130838287;
    ltk_suk_search_icon = 2130838289;
    ltk_suk_traffic_delay_gray = 2130838303;
    ltk_suk_traffic_delay_green = 2130838304;
    ltk_suk_traffic_delay_red = 2130838305;
    ltk_suk_traffic_delay_yellow = 2130838306;
    ltk_suk_transparent = 2130838307;
    ltk_suk_voice_icon = 2130838314;
    // sunny is the only weathericon ID set here. At 2130838358 it falls between snow_shower
    // (2130838357) and thunderstorm (2130838359).
    ltk_suk_weathericon_sunny = 2130838358;
  }
    public static final int ltk_suk_list_selection_drop_target_top = 2130838465;
}
/**
 * View ids for this UI package, read through findViewById and similar lookups. The class is final
 * and holds only static fields, so it is never instantiated. The Android resource build generates
 * these values together with the layout XML. Editing a number here by hand does not change the id
 * the layout inflater gives a view, so that lookup then finds no view.
 */
public static final class id {
    /**
     * Every field is a compile-time constant, so javac copies the value into each class that reads
     * it. That also lets these fields serve as case labels in a switch. A changed value only
     * reaches callers that are recompiled against this file.
     */
    public static final int ltk_suk_actions1 = 2131558702;
    public static final int ltk_suk_actions2 = 2131558703;
    public static final int ltk_suk_actions3 = 2131558704;
    /**
     * Fields are listed alphabetically by name, not by value. Declaration order says nothing about
     * where a view sits in a layout or which id is numerically smaller.
     */
    public static final int ltk_suk_actions_module = 2131558701;
    public static final int ltk_suk_additional_info_list = 2131558810;
    public static final int ltk_suk_address = 2131558709;
    public static final int ltk_suk_all_photo = 2131558908;
    public static final int ltk_suk_around_address = 2131558769;
    public static final int ltk_suk_arrow = 2131558892;
    public static final int ltk_suk_brands_gridview = 2131558714;
    public static final int ltk_suk_bubble_ad_container = 2131558746;
    public static final int ltk_suk_bubble_gas_cheapest = 2131558745;
    public static final int ltk_suk_bubble_gas_container = 2131558742;
    public static final int ltk_suk_bubble_gas_price_type = 2131558744;
    public static final int ltk_suk_bubble_grey_line = 2131558743;
    public static final int ltk_suk_bubble_grey_line1 = 2131558747;
    public static final int ltk_suk_bubble_progress = 2131558722;
    public static final int ltk_suk_bubble_progress_txt = 2131558723;
    public static final int ltk_suk_bubble_sponsored_txt = 2131558748;
    public static final int ltk_suk_bubble_view = 2131558720;
    public static final int ltk_suk_btn_add = 2131558710;
    public static final int ltk_suk_btn_all_category = 2131558839;
    public static final int ltk_suk_btn_cancel = 2131558711;
    public static final int ltk_suk_btn_delete = 2131558904;
    public static final int ltk_suk_btn_delete_item = 2131558843;
    public static final int ltk_suk_btn_done = 2131558820;
    public static final int ltk_suk_btn_edit = 2131558903;
    public static final int ltk_suk_btn_explore = 2131558859;
    public static final int ltk_suk_btn_explore_text = 2131558860;
    public static final int ltk_suk_btn_favorites = 2131558862;
    public static final int ltk_suk_btn_favorites_text = 2131558863;
    public static final int ltk_suk_btn_movie = 2131558886;
    public static final int ltk_suk_btn_movie_text = 2131558887;
    public static final int ltk_suk_btn_recents = 2131558865;
    public static final int ltk_suk_btn_recents_text = 2131558866;
    public static final int ltk_suk_btn_retry = 2131558846;
    public static final int ltk_suk_btn_theater = 2131558889;
    public static final int ltk_suk_btn_theater_text = 2131558890;
    public static final int ltk_suk_buyticket = 2131558765;
    public static final int ltk_suk_calendar_icon = 2131558774;
    public static final int ltk_suk_card_bookmark = 2131558751;
    public static final int ltk_suk_card_desc = 2131558753;
    public static final int ltk_suk_card_distance = 2131558756;
    public static final int ltk_suk_card_divider = 2131558754;
    public static final int ltk_suk_card_like = 2131558752;
    public static final int ltk_suk_card_name = 2131558755;
    public static final int ltk_suk_card_pic = 2131558750;
    public static final int ltk_suk_card_reviews = 2131558757;
    public static final int ltk_suk_cardlist_desc = 2131558761;
    public static final int ltk_suk_categories_gridview = 2131558715;
    public static final int ltk_suk_category_item_text = 2131558762;
    public static final int ltk_suk_category_list = 2131558719;
    public static final int ltk_suk_category_name = 2131558705;
    public static final int ltk_suk_collapse = 2131558759;
    public static final int ltk_suk_collapsed_location_layout = 2131558850;
    public static final int ltk_suk_container = 2131558893;
    public static final int ltk_suk_current_degree = 2131558962;
    public static final int ltk_suk_date_picker = 2131558763;
    public static final int ltk_suk_desc_line1 = 2131558768;
    public static final int ltk_suk_det_title = 2131558854;
    public static final int ltk_suk_det_value = 2131558855;
    public static final int ltk_suk_detail_container = 2131558770;
    public static final int ltk_suk_detail_desc_layout = 2131558793;
    public static final int ltk_suk_detail_scroller = 2131558957;
    public static final int ltk_suk_deal_expand = 2131558767;
    public static final int ltk_suk_deal_module = 2131558764;
    public static final int ltk_suk_divider = 2131558945;
    public static final int ltk_suk_down_arrow = 2131558792;
    public static final int ltk_suk_drop_down = 2131558884;
    /**
     * Field names must match the id names in the layout XML character for character. Renaming a
     * field here without the matching XML id breaks the link between code and view.
     */
    public static final int ltk_suk_droped_pin = 2131558920;
    public static final int ltk_suk_dropped_go_btn = 2131558737;
    public static final int ltk_suk_error_container = 2131558845;
    public static final int ltk_suk_error_txt = 2131558847;
    public static final int ltk_suk_event_desc = 2131558791;
    public static final int ltk_suk_event_detail_description = 2131558794;
    public static final int ltk_suk_event_image = 2131558788;
    public static final int ltk_suk_event_info = 2131558790;
    public static final int ltk_suk_event_list_view = 2131558787;
    public static final int ltk_suk_event_name = 2131558789;
    public static final int ltk_suk_expand = 2131558760;
    public static final int ltk_suk_expand_indicator = 2131558707;
    public static final int ltk_suk_expandable_desc = 2131558798;
    public static final int ltk_suk_expandable_desc_module = 2131558797;
    public static final int ltk_suk_expanded_location_layout = 2131558851;
    public static final int ltk_suk_expander_text = 2131558758;
    public static final int ltk_suk_explore_indicator = 2131558861;
    public static final int ltk_suk_explore_item_opacity = 2131558801;
    public static final int ltk_suk_explore_panel_default_item = 2131558805;
    /**
     * Portrait and landscape items have separate ids. findViewById returns null when the current
     * hierarchy has no view with the requested id. Code that looks up one of these needs to handle
     * the orientation whose layout lacks it.
     */
    public static final int ltk_suk_explore_panel_default_item_landscape = 2131558804;
    public static final int ltk_suk_explore_scroller = 2131558803;
    public static final int ltk_suk_extended_info_expander = 2131558813;
    public static final int ltk_suk_extended_info_expander_text = 2131558814;
    public static final int ltk_suk_extended_info_module = 2131558807;
    public static final int ltk_suk_fav_normal_info = 2131558950;
    public static final int ltk_suk_favorite_content = 2131558817;
    public static final int ltk_suk_favorite_name = 2131558818;
    public static final int ltk_suk_favorite_subname = 2131558819;
    public static final int ltk_suk_favorite_title = 2131558816;
    public static final int ltk_suk_favorites_indicator = 2131558864;
    public static final int ltk_suk_favorites_panel_default_text_sec_id = 2131558823;
    /**
     * Same pairing as the explore panel item: the landscape id and the plain id are looked up
     * separately, and either can be absent from the inflated layout.
     */
    public static final int ltk_suk_favorites_panel_default_text_sec_landscape_id = 2131558822;
    public static final int ltk_suk_favorites_thumb_icon = 2131558821;
    public static final int ltk_suk_gas_container = 2131558828;
    public static final int ltk_suk_gas_mark = 2131558831;
    public static final int ltk_suk_gas_module = 2131558827;
    public static final int ltk_suk_gas_price = 2131558829;
    public static final int ltk_suk_gas_station = 2131558913;
    public static final int ltk_suk_gas_station_selected = 2131558914;
    public static final int ltk_suk_gas_type = 2131558830;
    /**
     * This name is in camel case while the other ltk_suk_ ids use underscores. Lookups must use it
     * exactly as written, because Java field names are case sensitive.
     */
    public static final int ltk_suk_getFree = 2131558766;
    public static final int ltk_suk_go_btn = 2131558736;
    public static final int ltk_suk_header = 2131558815;
    public static final int ltk_suk_header_bookmark = 2131558735;
    public static final int ltk_suk_header_category = 2131558835;
    public static final int ltk_suk_header_img = 2131558834;
    public static final int ltk_suk_header_indicator = 2131558857;
    public static final int ltk_suk_header_module = 2131558832;
    public static final int ltk_suk_header_text1 = 2131558727;
    public static final int ltk_suk_header_text2 = 2131558728;
    public static final int ltk_suk_header_text3 = 2131558729;
    public static final int ltk_suk_header_title = 2131558726;
    public static final int ltk_suk_highest_degree = 2131558963;
    public static final int ltk_suk_image = 2131558826;
    public static final int ltk_suk_image_container = 2131558833;
    public static final int ltk_suk_image_switcher = 2131558838;
    public static final int ltk_suk_img_container = 2131558824;
    public static final int ltk_suk_interest_container = 2131558706;
    public static final int ltk_suk_interest_icon = 2131558949;
    public static final int ltk_suk_interest_irremovable_btn = 2131558800;
    public static final int ltk_suk_interest_name = 2131558799;
    public static final int ltk_suk_introduction = 2131558806;
    public static final int ltk_suk_item_actors = 2131558880;
    public static final int ltk_suk_item_address = 2131558952;
    public static final int ltk_suk_item_address_1 = 2131558933;
    public static final int ltk_suk_item_address_2 = 2131558934;
    public static final int ltk_suk_item_bookmark = 2131558902;
    public static final int ltk_suk_item_category = 2131558901;
    public static final int ltk_suk_item_distance = 2131558900;
    public static final int ltk_suk_item_line1 = 2131558897;
    public static final int ltk_suk_item_line2 = 2131558898;
    public static final int ltk_suk_item_line3 = 2131558899;
    public static final int ltk_suk_item_mpaa_and_duration = 2131558879;
    public static final int ltk_suk_item_name = 2131558878;
    public static final int ltk_suk_item_pic = 2131558877;
    public static final int ltk_suk_item_reviews = 2131558935;
    public static final int ltk_suk_item_reviews_count = 2131558937;
    public static final int ltk_suk_item_reviews_rating = 2131558881;
    public static final int ltk_suk_item_text = 2131558842;
    public static final int ltk_suk_left_arrow = 2131558716;
    public static final int ltk_suk_line1 = 2131558942;
    public static final int ltk_suk_line2 = 2131558943;
    public static final int ltk_suk_line3 = 2131558944;
    public static final int ltk_suk_list_container = 2131558885;
    public static final int ltk_suk_list_item = 2131558896;
    public static final int ltk_suk_lm_search_box = 2131558853;
    public static final int ltk_suk_loading_indicator = 2131558916;
    public static final int ltk_suk_loading_progress = 2131558844;
    public static final int ltk_suk_location = 2131558921;
    public static final int ltk_suk_location_item = 2131558848;
    public static final int ltk_suk_location_item_arrow = 2131558849;
    public static final int ltk_suk_lowest_degree = 2131558964;
    public static final int ltk_suk_main_area_container = 2131558724;
    public static final int ltk_suk_main_container = 2131558932;
    public static final int ltk_suk_main_panel_list_container = 2131558856;
    public static final int ltk_suk_mainpanel_edit_checkmark = 2131558869;
    public static final int ltk_suk_mainpanel_edit_header = 2131558868;
    public static final int ltk_suk_mainpanel_header_layout = 2131558858;
    public static final int ltk_suk_mainpanel_remove_header = 2131558870;
    public static final int ltk_suk_mainpanel_remove_xmark = 2131558872;
    public static final int ltk_suk_menu_list = 2131558840;
    public static final int ltk_suk_module_container = 2131558775;
    public static final int ltk_suk_more_info_container = 2131558811;
    public static final int ltk_suk_movie_actor = 2131558780;
    public static final int ltk_suk_movie_btn_indicator = 2131558888;
    public static final int ltk_suk_movie_detail_desc = 2131558784;
    public static final int ltk_suk_movie_detail_desc_layout = 2131558783;
    public static final int ltk_suk_movie_director = 2131558781;
    public static final int ltk_suk_movie_down_arrow = 2131558782;
    public static final int ltk_suk_movie_image = 2131558777;
    public static final int ltk_suk_movie_length = 2131558779;
    public static final int ltk_suk_movie_line1 = 2131558873;
    public static final int ltk_suk_movie_line2 = 2131558874;
    public static final int ltk_suk_movie_line3 = 2131558875;
    public static final int ltk_suk_movie_list_view = 2131558876;
    public static final int ltk_suk_movie_name = 2131558778;
    public static final int ltk_suk_movie_show_time = 2131558786;
    public static final int ltk_suk_movie_theater_container = 2131558883;
    public static final int ltk_suk_movie_up_arrow = 2131558785;
    public static final int ltk_suk_multi_movies_module = 2131558776;
    public static final int ltk_suk_my_location = 2131558852;
    public static final int ltk_suk_name = 2131558708;
    public static final int ltk_suk_normal_info_container = 2131558809;
    public static final int ltk_suk_opening_day_text = 2131558905;
    public static final int ltk_suk_photo = 2131558907;
    public static final int ltk_suk_picture_gallery_module = 2131558906;
    public static final int ltk_suk_pin_banner_left = 2131558910;
    public static final int ltk_suk_pin_banner_right = 2131558912;
    public static final int ltk_suk_pintext = 2131558911;
    public static final int ltk_suk_place_selector_header = 2131558919;
    public static final int ltk_suk_premium_provider = 2131558812;
    public static final int ltk_suk_premium_tag = 2131558808;
    public static final int ltk_suk_price_container = 2131558938;
    public static final int ltk_suk_progress_container = 2131558721;
    public static final int ltk_suk_progressbar = 2131558717;
    public static final int ltk_suk_ratingbar = 2131558837;
    public static final int ltk_suk_recents_container = 2131558922;
    public static final int ltk_suk_recents_desp_text = 2131558925;
    /**
     * Third portrait and landscape pair. A caller that assumes both views exist together would get
     * null for one of them in a single-orientation layout.
     */
    public static final int ltk_suk_recents_desp_text_landscape = 2131558924;
    public static final int ltk_suk_recents_indicator = 2131558867;
    public static final int ltk_suk_recents_thumb_icon = 2131558923;
    public static final int ltk_suk_recents_view = 2131558918;
    public static final int ltk_suk_remove_header_content = 2131558871;
    public static final int ltk_suk_review_go_container = 2131558730;
    public static final int ltk_suk_review_module = 2131558731;
    public static final int ltk_suk_reviews_adviser = 2131558927;
    public static final int ltk_suk_reviews_arrow = 2131558930;
    public static final int ltk_suk_reviews_count = 2131558929;
    public static final int ltk_suk_reviews_rating = 2131558928;
    public static final int ltk_suk_root = 2131558825;
    public static final int ltk_suk_root_container = 2131558802;
    public static final int ltk_suk_scrollview = 2131558718;
    public static final int ltk_suk_search_box_view = 2131558713;
    public static final int ltk_suk_search_view = 2131558931;
    public static final int ltk_suk_show_time = 2131558796;
    public static final int ltk_suk_show_times = 2131558947;
    public static final int ltk_suk_show_times_module = 2131558946;
    public static final int ltk_suk_showtimes_info_header = 2131558772;
    public static final int ltk_suk_showtimes_info_txt = 2131558773;
    public static final int ltk_suk_single_event_module = 2131558948;
    public static final int ltk_suk_sliding_menu_item = 2131558841;
    public static final int ltk_suk_suggestion_list = 2131558917;
    public static final int ltk_suk_suggestions_container = 2131558915;
    public static final int ltk_suk_super_fav_container = 2131558738;
    public static final int ltk_suk_super_fav_indicator = 2131558740;
    public static final int ltk_suk_super_fav_info = 2131558741;
    public static final int ltk_suk_super_fav_section = 2131558951;
    public static final int ltk_suk_super_fav_spinner = 2131558739;
    public static final int ltk_suk_swipe_to_del = 2131558895;
    public static final int ltk_suk_swipe_togo = 2131558894;
    public static final int ltk_suk_ta_icon = 2131558732;
    public static final int ltk_suk_ta_rating = 2131558733;
    public static final int ltk_suk_ta_review_count = 2131558734;
    public static final int ltk_suk_text = 2131558882;
    public static final int ltk_suk_theater_btn_indicator = 2131558891;
    public static final int ltk_suk_title = 2131558712;
    public static final int ltk_suk_top_empty_space = 2131558958;
    public static final int ltk_suk_top_margin_space = 2131558771;
    public static final int ltk_suk_trip_adviser = 2131558936;
    public static final int ltk_suk_txt_cheapest = 2131558940;
    public static final int ltk_suk_txt_container = 2131558836;
    public static final int ltk_suk_txt_price = 2131558939;
    public static final int ltk_suk_undo = 2131558954;
    public static final int ltk_suk_undo_icon_btn = 2131558955;
    /**
     * This value lies below the block the neighbouring ids occupy. Code must not assume the ids of
     * this package form one contiguous range, for example when testing membership with a lower and
     * upper bound.
     */
    public static final int ltk_suk_undo_panel = 2131558623;
    public static final int ltk_suk_undo_panel_text = 2131558953;
    public static final int ltk_suk_undo_vertical_line = 2131558956;
    public static final int ltk_suk_up_arrow = 2131558795;
    public static final int ltk_suk_weather_date = 2131558961;
    public static final int ltk_suk_weather_desc = 2131558965;
    public static final int ltk_suk_weather_detail_container = 2131558967;
    public static final int ltk_suk_weather_forecast_container = 2131558968;
    public static final int ltk_suk_weather_forecast_icon_container = 2131558969;
    public static final int ltk_suk_weather_forecast_info_container = 2131558970;
    public static final int ltk_suk_weather_header = 2131558959;
    public static final int ltk_suk_weather_icon = 2131558966;
    public static final int ltk_suk_weather_place = 2131558960;
    public static final int ltk_suk_xad_container = 2131558941;
    /**
     * The last five ids have no ltk_suk_ prefix, and webView is in camel case. They are matched by
     * exact name like the rest, so a prefix-based search or rename will miss them.
     */
    public static final int news_list = 2131558749;
    public static final int pin_text_container = 2131558909;
    public static final int reviews_module = 2131558926;
    public static final int txt_container = 2131558725;
    public static final int webView = 2131558971;
}
/**
 * Integer resource IDs. Read the number with Resources.getInteger. For example,
 * ltk_suk_android_os_Build_version is an ID, not a version to compare with Build.VERSION.SDK_INT
 * directly.
 */
public static final class integer {
    public static final int ltk_suk_mun_stars = 2131623949;
    public static final int ltk_suk_android_os_Build_version = 2131623946;
    public static final int ltk_suk_suggestion_display_size = 2131623947;
    public static final int ltk_suk_interest_selector_animation_duration = 2131623945;
    public static final int ltk_suk_capacity = 2131623943;
    public static final int ltk_suk_interest_selector_btn_scalex = 2131623948;
    public static final int ltk_suk_loc_manager_suggestion_offset = 2131623942;
    public static final int ltk_suk_capacity_in_minimize = 2131623944;
    public static final int ltk_suk_loction_item_height_offset = 2131623940;
    public static final int ltk_suk_max_height_items = 2131623941;
    public static final int ltk_suk_staggered_grid_cols = 2131623939;
    public static final int ltk_suk_suggestion_box_width = 2131623953;
    public static final int ltk_suk_suggestion_box_text_height = 2131623952;
    public static final int ltk_suk_gridview_line = 2131623951;
    public static final int ltk_suk_maxlines = 2131623950;
    public static final int ltk_suk_detail_title_size_3line = 2131623955;
    public static final int ltk_suk_detail_title_size_2line = 2131623954;
    public static final int ltk_suk_movie_title_size_2line = 2131623957;
    public static final int ltk_suk_movie_title_size_1line = 2131623956;
    public static final int ltk_suk_undo_popup_margin_portrait = 2131623958;
    public static final int ltk_suk_undo_popup_margin_landscape = 2131623959;
    /**
     * This name lacks the ltk_suk_ prefix. Reference it exactly as written.
     */
    public static final int detail_view_rateY = 2131623960;
}
/**
 * Holds one int id per style, read by field name from Java and matched by name from XML. Java
 * copies static final int constants into the code that reads them. A changed value here only
 * reaches callers that are built again with it, and a caller built against an older value resolves
 * a different style.
 */
public static final class style
{
  /**
   * Fields follow name order, not id order. The ids below span 2131296415 to 2131296666, 252
   * values for 252 fields, so moving a line changes nothing, while changing a number re-points
   * that name.
   */
  public static final int ltk_suk_AppBaseTheme = 2131296652;
  public static final int ltk_suk_AppTheme = 2131296653;
  public static final int ltk_suk_DarkDividerImageView = 2131296657;
  public static final int ltk_suk_GrayDividerImageView = 2131296658;
  public static final int ltk_suk_GrayVerticalDividerImageView = 2131296659;
  /**
   * Capitalised names sort ahead of lower-case ones, which is why this id, 2131296655, sits among
   * the theme entries and apart from ltk_suk_card_RatingBar at 2131296453.
   */
  public static final int ltk_suk_RatingBar = 2131296655;
  public static final int ltk_suk_TransparentBackground = 2131296654;
  /**
   * The add_favorite styles form one run, 2131296584 to 2131296589. Their numeric order differs
   * from their name order, for example title is 2131296585 and name is 2131296586.
   */
  public static final int ltk_suk_add_favorite = 2131296584;
  public static final int ltk_suk_add_favorite_button = 2131296589;
  public static final int ltk_suk_add_favorite_edit_text = 2131296587;
  public static final int ltk_suk_add_favorite_location = 2131296588;
  public static final int ltk_suk_add_favorite_name = 2131296586;
  public static final int ltk_suk_add_favorite_title = 2131296585;
  /**
   * Twelve add_interest and addinterest styles share the run 2131296415 to 2131296426. The two
   * prefixes are spelled differently, and each spelling is the exact lookup key.
   */
  public static final int ltk_suk_add_interest_ExpandableColumnLayout = 2131296420;
  public static final int ltk_suk_add_interest_brands_text = 2131296419;
  public static final int ltk_suk_add_interest_suggestion_box = 2131296417;
  public static final int ltk_suk_add_interest_suggestion_box_text = 2131296415;
  public static final int ltk_suk_add_interest_text = 2131296422;
  public static final int ltk_suk_add_interest_view = 2131296421;
  public static final int ltk_suk_add_interest_view_bg = 2131296416;
  public static final int ltk_suk_add_interest_weight = 2131296418;
  public static final int ltk_suk_add_place_item_location = 2131296583;
  public static final int ltk_suk_add_place_item_name = 2131296582;
  public static final int ltk_suk_add_place_recents_title = 2131296581;
  public static final int ltk_suk_add_place_selector_header = 2131296578;
  public static final int ltk_suk_add_place_suggestionbox = 2131296580;
  public static final int ltk_suk_add_place_title = 2131296579;
  public static final int ltk_suk_addinterest_category_expander = 2131296423;
  public static final int ltk_suk_addinterest_category_item = 2131296426;
  public static final int ltk_suk_addinterest_collapse = 2131296424;
  public static final int ltk_suk_addinterest_expand = 2131296425;
  /**
   * The bubble styles take 2131296660 to 2131296666, the highest ids in this class.
   */
  public static final int ltk_suk_bubble_address = 2131296661;
  public static final int ltk_suk_bubble_bookmark = 2131296666;
  public static final int ltk_suk_bubble_distance = 2131296660;
  public static final int ltk_suk_bubble_gas_cheapest = 2131296663;
  public static final int ltk_suk_bubble_gas_price = 2131296662;
  public static final int ltk_suk_bubble_title = 2131296664;
  public static final int ltk_suk_bubble_view = 2131296665;
  /**
   * This is a separate entry from ltk_suk_GrayDividerImageView (2131296658) and
   * ltk_suk_card_detail_fragment_GrayDividerImageView (2131296463). Pointing a view at the wrong
   * one of the three applies a different style with no error.
   */
  public static final int ltk_suk_card_GrayDividerImageView = 2131296465;
  public static final int ltk_suk_card_RatingBar = 2131296453;
  public static final int ltk_suk_card_ScaleImageView = 2131296443;
  public static final int ltk_suk_card_action_module = 2131296427;
  public static final int ltk_suk_card_action_module_dislike = 2131296429;
  public static final int ltk_suk_card_action_module_like = 2131296428;
  public static final int ltk_suk_card_all_photo_text = 2131296492;
  public static final int ltk_suk_card_arrow_gray_right = 2131296489;
  public static final int ltk_suk_card_bookmark = 2131296444;
  public static final int ltk_suk_card_comment_content = 2131296454;
  public static final int ltk_suk_card_comment_item = 2131296450;
  public static final int ltk_suk_card_comment_username = 2131296452;
  public static final int ltk_suk_card_container = 2131296458;
  public static final int ltk_suk_card_deal_expand = 2131296457;
  public static final int ltk_suk_card_deal_text = 2131296456;
  public static final int ltk_suk_card_detail_container = 2131296460;
  /**
   * The third gray divider style, at 2131296463, sits two ids below the card-level one at
   * 2131296465.
   */
  public static final int ltk_suk_card_detail_fragment_GrayDividerImageView = 2131296463;
  public static final int ltk_suk_card_detail_fragment_customGridView = 2131296464;
  public static final int ltk_suk_card_detail_fragment_subtitle = 2131296462;
  public static final int ltk_suk_card_detail_more = 2131296461;
  public static final int ltk_suk_card_divider_gray = 2131296490;
  public static final int ltk_suk_card_extended_info_module = 2131296482;
  public static final int ltk_suk_card_extended_info_module_expand = 2131296485;
  public static final int ltk_suk_card_extended_info_module_expand_text = 2131296484;
  /**
   * The name is spelled girdview, and that spelling is what callers and XML must use; the expand
   * and expand_text entries around it belong to the same 2131296482 to 2131296485 run.
   */
  public static final int ltk_suk_card_extended_info_module_girdview = 2131296483;
  public static final int ltk_suk_card_gas_module_divider_gray = 2131296469;
  public static final int ltk_suk_card_gas_module_gridview = 2131296470;
  public static final int ltk_suk_card_gas_module_margin = 2131296468;
  public static final int ltk_suk_card_gas_price = 2131296466;
  public static final int ltk_suk_card_gas_type = 2131296467;
  public static final int ltk_suk_card_gas_weight = 2131296455;
  public static final int ltk_suk_card_header = 2131296471;
  public static final int ltk_suk_card_header_bookmark = 2131296473;
  public static final int ltk_suk_card_header_category = 2131296474;
  public static final int ltk_suk_card_header_image = 2131296472;
  public static final int ltk_suk_card_infos_list_desc = 2131296446;
  public static final int ltk_suk_card_infos_list_desc_GrayDividerImageView = 2131296447;
  public static final int ltk_suk_card_infos_list_distance = 2131296449;
  public static final int ltk_suk_card_infos_list_name = 2131296448;
  public static final int ltk_suk_card_like = 2131296445;
  /**
   * The card_listitem styles occupy 2131296430 to 2131296441, twelve ids. Their name order
   * scatters them, for example image_container is 2131296430 and ratingbar is 2131296441.
   */
  public static final int ltk_suk_card_listitem = 2131296435;
  public static final int ltk_suk_card_listitem_ImageView = 2131296431;
  public static final int ltk_suk_card_listitem_address = 2131296439;
  public static final int ltk_suk_card_listitem_bookmark = 2131296432;
  public static final int ltk_suk_card_listitem_category = 2131296433;
  public static final int ltk_suk_card_listitem_container = 2131296434;
  public static final int ltk_suk_card_listitem_distance_txt = 2131296438;
  public static final int ltk_suk_card_listitem_image_container = 2131296430;
  public static final int ltk_suk_card_listitem_main_info_container = 2131296436;
  public static final int ltk_suk_card_listitem_name = 2131296437;
  public static final int ltk_suk_card_listitem_ratingbar = 2131296441;
  public static final int ltk_suk_card_listitem_reviews_comp_text = 2131296440;
  public static final int ltk_suk_card_location_item_det_title = 2131296480;
  public static final int ltk_suk_card_location_item_det_value = 2131296481;
  public static final int ltk_suk_card_news_list = 2131296442;
  public static final int ltk_suk_card_photo_text = 2131296491;
  public static final int ltk_suk_card_review_module = 2131296486;
  public static final int ltk_suk_card_review_module_ratingbar = 2131296487;
  public static final int ltk_suk_card_reviews_comp_text = 2131296488;
  public static final int ltk_suk_card_transparent_black = 2131296459;
  public static final int ltk_suk_card_user_icon = 2131296451;
  /**
   * The cardlist prefix is distinct from card. Its entries take 2131296493 to 2131296498, after
   * the card styles end at 2131296492.
   */
  public static final int ltk_suk_cardlist_GrayDividerImageView = 2131296498;
  public static final int ltk_suk_cardlist_arrow_up = 2131296495;
  public static final int ltk_suk_cardlist_expander = 2131296493;
  public static final int ltk_suk_cardlist_infos_list_distance = 2131296494;
  public static final int ltk_suk_cardlist_infos_list_name = 2131296497;
  public static final int ltk_suk_cardlist_set_arrow_down = 2131296496;
  public static final int ltk_suk_detail_header_text1 = 2131296477;
  public static final int ltk_suk_detail_header_text2 = 2131296478;
  public static final int ltk_suk_detail_header_text3 = 2131296479;
  public static final int ltk_suk_detail_header_title = 2131296476;
  public static final int ltk_suk_detail_header_txt_container = 2131296475;
  public static final int ltk_suk_divider_gray = 2131296499;
  public static final int ltk_suk_divider_gray_margin = 2131296500;
  /**
   * The expandeddetail styles take 2131296501 to 2131296541. Event entries mostly sit below movie
   * entries, for example event_item_bg is 2131296501 and movie_item_bg is 2131296516.
   */
  public static final int ltk_suk_expandeddetail_arrow_large = 2131296539;
  public static final int ltk_suk_expandeddetail_event_Schedule = 2131296513;
  public static final int ltk_suk_expandeddetail_event_desc = 2131296507;
  public static final int ltk_suk_expandeddetail_event_description = 2131296510;
  public static final int ltk_suk_expandeddetail_event_down_arrow = 2131296508;
  public static final int ltk_suk_expandeddetail_event_item_bg = 2131296501;
  public static final int ltk_suk_expandeddetail_event_item_image = 2131296503;
  public static final int ltk_suk_expandeddetail_event_list_background = 2131296515;
  public static final int ltk_suk_expandeddetail_event_list_item_image = 2131296509;
  public static final int ltk_suk_expandeddetail_event_list_item_info = 2131296506;
  public static final int ltk_suk_expandeddetail_event_list_item_margin = 2131296502;
  public static final int ltk_suk_expandeddetail_event_list_item_margin_eight = 2131296512;
  public static final int ltk_suk_expandeddetail_event_list_item_marginleft = 2131296504;
  public static final int ltk_suk_expandeddetail_event_list_item_name = 2131296505;
  public static final int ltk_suk_expandeddetail_event_show_time = 2131296514;
  /**
   * The name is spelled loction, and that spelling is the key. Its id, 2131296521, falls inside
   * the movie entries rather than next to any location style.
   */
  public static final int ltk_suk_expandeddetail_loction_item = 2131296521;
  public static final int ltk_suk_expandeddetail_movie_actor = 2131296524;
  public static final int ltk_suk_expandeddetail_movie_and_event = 2131296534;
  public static final int ltk_suk_expandeddetail_movie_desc = 2131296531;
  public static final int ltk_suk_expandeddetail_movie_detail_description = 2131296528;
  public static final int ltk_suk_expandeddetail_movie_director = 2131296525;
  public static final int ltk_suk_expandeddetail_movie_down_arrow = 2131296526;
  public static final int ltk_suk_expandeddetail_movie_item = 2131296523;
  public static final int ltk_suk_expandeddetail_movie_item_bg = 2131296516;
  public static final int ltk_suk_expandeddetail_movie_item_image = 2131296518;
  public static final int ltk_suk_expandeddetail_movie_list_background = 2131296533;
  public static final int ltk_suk_expandeddetail_movie_list_item_image = 2131296527;
  public static final int ltk_suk_expandeddetail_movie_list_item_margin = 2131296517;
  public static final int ltk_suk_expandeddetail_movie_list_item_marginleft = 2131296519;
  public static final int ltk_suk_expandeddetail_movie_list_item_margintop = 2131296522;
  public static final int ltk_suk_expandeddetail_movie_list_item_name = 2131296520;
  public static final int ltk_suk_expandeddetail_movie_list_item_showtime = 2131296532;
  public static final int ltk_suk_expandeddetail_movie_list_margin = 2131296530;
  public static final int ltk_suk_expandeddetail_movie_up_arrow = 2131296529;
  public static final int ltk_suk_expandeddetail_movies_and_events_launcher = 2131296535;
  public static final int ltk_suk_expandeddetail_movies_and_events_module = 2131296538;
  public static final int ltk_suk_expandeddetail_movies_and_events_name = 2131296536;
  public static final int ltk_suk_expandeddetail_movies_and_events_time = 2131296537;
  public static final int ltk_suk_expandeddetail_single_event_item_name = 2131296540;
  public static final int ltk_suk_expandeddetail_single_event_item_time = 2131296541;
  public static final int ltk_suk_expandeddetail_up_arrow = 2131296511;
  /**
   * The explore styles take 2131296542 to 2131296554. The quickadd entries within them are not
   * contiguous, since quickadd_category_text is 2131296543 and quickadd is 2131296548.
   */
  public static final int ltk_suk_explore_category_text = 2131296542;
  public static final int ltk_suk_explore_content = 2131296547;
  public static final int ltk_suk_explore_del_image = 2131296545;
  public static final int ltk_suk_explore_irremovable_image = 2131296546;
  public static final int ltk_suk_explore_item = 2131296544;
  public static final int ltk_suk_explore_quickadd = 2131296548;
  public static final int ltk_suk_explore_quickadd_category_container = 2131296553;
  public static final int ltk_suk_explore_quickadd_category_text = 2131296543;
  public static final int ltk_suk_explore_quickadd_custom = 2131296551;
  public static final int ltk_suk_explore_quickadd_header = 2131296549;
  public static final int ltk_suk_explore_quickadd_header_text = 2131296550;
  public static final int ltk_suk_explore_quickadd_search_box = 2131296552;
  public static final int ltk_suk_explore_quickadd_title = 2131296554;
  /**
   * The fav_ and favorite_ prefixes are separate keys. The fav_ entries span 2131296558 to
   * 2131296569, and the favorite_ entries span 2131296555 to 2131296557 and 2131296570 to
   * 2131296577.
   */
  public static final int ltk_suk_fav_container = 2131296559;
  public static final int ltk_suk_fav_content = 2131296561;
  public static final int ltk_suk_fav_divider_gray = 2131296562;
  public static final int ltk_suk_fav_searchbox = 2131296560;
  public static final int ltk_suk_fav_superfav_address = 2131296567;
  public static final int ltk_suk_fav_superfav_btn_bookmark = 2131296564;
  public static final int ltk_suk_fav_superfav_delete_btn = 2131296569;
  public static final int ltk_suk_fav_superfav_item = 2131296563;
  public static final int ltk_suk_fav_superfav_routeinfo = 2131296568;
  public static final int ltk_suk_fav_superfav_text_container = 2131296565;
  public static final int ltk_suk_fav_superfav_title = 2131296566;
  public static final int ltk_suk_fav_title = 2131296558;
  public static final int ltk_suk_favorite_bookmark = 2131296576;
  public static final int ltk_suk_favorite_category = 2131296577;
  public static final int ltk_suk_favorite_edit_button_text = 2131296556;
  public static final int ltk_suk_favorite_edit_header = 2131296555;
  public static final int ltk_suk_favorite_edit_subname = 2131296557;
  public static final int ltk_suk_favorite_list_item = 2131296570;
  public static final int ltk_suk_favorite_list_item_padding = 2131296571;
  public static final int ltk_suk_favorite_listitem_address = 2131296573;
  public static final int ltk_suk_favorite_listitem_distance = 2131296574;
  public static final int ltk_suk_favorite_listitem_name = 2131296572;
  public static final int ltk_suk_favorite_pic = 2131296575;
  public static final int ltk_suk_gallery_content = 2131296592;
  /**
   * The name is spelled hearder, and that spelling is what lookups must use. The gallery styles
   * run 2131296590 to 2131296592.
   */
  public static final int ltk_suk_gallery_hearder = 2131296590;
  public static final int ltk_suk_gallery_title = 2131296591;
  public static final int ltk_suk_interest_selector_actionbar_popup_bg = 2131296600;
  /**
   * The name is spelled cagegory, and that spelling is the key. The interest_selector styles take
   * 2131296593 to 2131296600.
   */
  public static final int ltk_suk_interest_selector_add_cagegory = 2131296594;
  public static final int ltk_suk_interest_selector_add_item = 2131296593;
  public static final int ltk_suk_interest_selector_all_category_button = 2131296599;
  public static final int ltk_suk_interest_selector_delete_menu = 2131296597;
  public static final int ltk_suk_interest_selector_slid_item_text = 2131296596;
  public static final int ltk_suk_interest_selector_sliding_menu_bg = 2131296598;
  public static final int ltk_suk_interest_selector_sliding_menu_item = 2131296595;
  /**
   * The locationmanagement styles (2131296607 to 2131296623) and the locationmanager styles
   * (2131296601 to 2131296606) differ by one word. A name from one set does not resolve to the
   * other.
   */
  public static final int ltk_suk_locationmanagement_background = 2131296607;
  public static final int ltk_suk_locationmanagement_change_location = 2131296609;
  public static final int ltk_suk_locationmanagement_gray_item_division = 2131296623;
  public static final int ltk_suk_locationmanagement_item_division = 2131296610;
  public static final int ltk_suk_locationmanagement_movie = 2131296618;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location = 2131296616;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location_line1 = 2131296619;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location_line2 = 2131296620;
  public static final int ltk_suk_locationmanagement_movie_collapsed_location_line3 = 2131296621;
  public static final int ltk_suk_locationmanagement_movie_image = 2131296617;
  public static final int ltk_suk_locationmanagement_my_location = 2131296611;
  public static final int ltk_suk_locationmanagement_search_box = 2131296613;
  public static final int ltk_suk_locationmanagement_searchview_location_item = 2131296622;
  /**
   * set_back (2131296615) and set_black (2131296614) differ by one letter and carry adjacent ids,
   * so a typo here picks the neighbour without failing.
   */
  public static final int ltk_suk_locationmanagement_set_back = 2131296615;
  public static final int ltk_suk_locationmanagement_set_black = 2131296614;
  public static final int ltk_suk_locationmanagement_up_arrow = 2131296608;
  public static final int ltk_suk_locationmanagement_weight = 2131296612;
  public static final int ltk_suk_locationmanager_black_image = 2131296601;
  public static final int ltk_suk_locationmanager_collapsed_location_around_address = 2131296603;
  public static final int ltk_suk_locationmanager_collapsed_location_desc_line1 = 2131296602;
  public static final int ltk_suk_locationmanager_location_item = 2131296604;
  public static final int ltk_suk_locationmanager_location_item_arrow = 2131296605;
  public static final int ltk_suk_locationmanager_location_item_division = 2131296606;
  /**
   * The main_panel and mainpanel prefixes both appear. Together they span 2131296624 to
   * 2131296630, with mainpanel holding the two lowest ids.
   */
  public static final int ltk_suk_main_panel_header_tab = 2131296628;
  public static final int ltk_suk_main_panel_header_tab_text = 2131296629;
  public static final int ltk_suk_main_panel_view_edit_mode_header = 2131296630;
  public static final int ltk_suk_main_panel_view_header_btn = 2131296626;
  public static final int ltk_suk_main_panel_view_pager = 2131296627;
  public static final int ltk_suk_mainpanel_background = 2131296624;
  public static final int ltk_suk_mainpanel_title = 2131296625;
  /**
   * The movie_theater and movie_view styles together take 2131296631 to 2131296637.
   */
  public static final int ltk_suk_movie_theater_root_view = 2131296631;
  public static final int ltk_suk_movie_theater_view_header = 2131296632;
  public static final int ltk_suk_movie_theater_view_header_btn_indicator = 2131296636;
  public static final int ltk_suk_movie_theater_view_header_indicator = 2131296633;
  public static final int ltk_suk_movie_theater_view_movie_list_item_img = 2131296637;
  public static final int ltk_suk_movie_view_header_btn = 2131296634;
  public static final int ltk_suk_movie_view_header_btn_text = 2131296635;
  /**
   * The recent_ and recents_ prefixes share the run 2131296638 to 2131296646, with recents_content
   * lowest at 2131296638.
   */
  public static final int ltk_suk_recent_del_image = 2131296644;
  public static final int ltk_suk_recent_list_item = 2131296645;
  public static final int ltk_suk_recent_list_sub_item = 2131296646;
  public static final int ltk_suk_recent_listitem_address = 2131296641;
  public static final int ltk_suk_recent_listitem_distance = 2131296642;
  public static final int ltk_suk_recent_listitem_name = 2131296640;
  public static final int ltk_suk_recent_togo_image = 2131296643;
  public static final int ltk_suk_recents_content = 2131296638;
  public static final int ltk_suk_recents_divider_grey = 2131296639;
  /**
   * This is the third rating bar style, at 2131296656, alongside ltk_suk_RatingBar (2131296655)
   * and ltk_suk_card_RatingBar (2131296453). Each name keeps its own id.
   */
  public static final int ltk_suk_star_RatingBar = 2131296656;
  /**
   * The suggestion styles take 2131296647 to 2131296651, just below the theme entries that start
   * at 2131296652.
   */
  public static final int ltk_suk_suggestion_item = 2131296648;
  public static final int ltk_suk_suggestion_item_image = 2131296647;
  public static final int ltk_suk_suggestion_item_line1 = 2131296649;
  public static final int ltk_suk_suggestion_item_line2 = 2131296650;
  public static final int ltk_suk_suggestionbox_holo_light = 2131296651;
}
public static final class styleable
{
  public static final int[] CardViewAttrs = { 2130772019 };
  public static final int CardViewAttrs_top = 0;
  public static final int[] CostomStaggeredGridView = { 2130772020, 2130772021, 2130772022 };
  public static final int CostomStaggeredGridView_columnNumber = 0;
  /**
   * Index 2 selects the third entry, 2130772022. Indexes follow array position, not field order.
   */
  public static final int CostomStaggeredGridView_drawSelectorOnTop = 2;
  public static final int CostomStaggeredGridView_minColumnWidth = 1;
  public static final int[] SearchUIKit = { 2130772023 };
  public static final int SearchUIKit_editable = 0;
}
}

package com.evridor.search.ui;

/**
 * View ids for this UI package, read through findViewById and similar lookups. The class is final
 * and holds only static fields, so it is never instantiated. The Android resource build generates
 * these values together with the layout XML. Editing a number here by hand does not change the id
 * the layout inflater gives a view, so that lookup then finds no view.
 */
public final class R$id {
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

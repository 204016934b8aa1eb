package com.evridor.search.ui;

/**
 * Holds one int id per style, read by field name from Java and matched by name from XML. Java
 * copies static final int constants into the code that reads them. A changed value here only
 * reaches callers that are built again with it, and a caller built against an older value resolves
 * a different style.
 */
public final class R$style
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

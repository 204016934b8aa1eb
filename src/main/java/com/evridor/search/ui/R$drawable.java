package com.evridor.search.ui;

/**
 * Each field here is a drawable resource ID, read wherever an int drawable ID is expected. The
 * class holds no state, and every value must match the ID that the packaged resource table gives
 * the same name. If a value points at a different entry, the wrong image is drawn. If it points at
 * an entry that does not exist, Android resource lookup throws Resources.NotFoundException.
 */
public final class R$drawable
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
}

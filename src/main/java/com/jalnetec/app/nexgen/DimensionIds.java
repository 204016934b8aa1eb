/*
 * Holds int identifiers, named for layout sizes, as compile-time constants grouped by feature
 * area: ltk_suk place and explore screens, shared screen, route-option and detail metrics,
 * Facebook picker and login views, billing, navigation UI, notifications, menus and preferences,
 * and map and Doppler overlays. The class is final and declares no methods and no mutable state,
 * so callers only read its fields. javac copies each constant's value into every class that reads
 * it, so a changed value reaches a caller only after that caller is recompiled. Declaration order
 * does not follow numeric order, and nothing in the class checks that two names hold different
 * values.
 */
package com.jalnetec.app.nexgen;

/**
 * contains all the dimension id of this project
 */
public final class DimensionIds {

    /**
     * Declared first but not the lowest: 0x7f0c00de is two above ltk_suk_zero (0x7f0c00dc) and one
     * above ltk_suk_view_padding (0x7f0c00dd). Reading the list from the top therefore does not
     * give ascending ids, and any table built from these fields must key on the value, not on the
     * position.
     */
    public static final int ltk_suk_top_margin = 0x7f0c00de;

    /**
     * Lowest value in the ltk_suk block. The constant itself is not zero: 0x7f0c00dc is a large
     * positive int, so a test such as id == 0 never matches it, whatever size the name suggests it
     * refers to.
     */
    public static final int ltk_suk_zero = 0x7f0c00dc;

    public static final int ltk_suk_view_padding = 0x7f0c00dd;

    /**
     * 0x7f0c00df. The next declared constant jumps to 0x7f0c00e2, and the ids in between
     * (0x7f0c00e0 and 0x7f0c00e1) are declared further down as interest_padding and
     * single_event_name.
     */
    public static final int ltk_suk_location_padding = 0x7f0c00df;

    public static final int ltk_suk_gas_margin = 0x7f0c00e2;

    /**
     * 0x7f0c00e1 fills the gap between location_padding (0x7f0c00df) and gas_margin (0x7f0c00e2),
     * which are declared above it. Only the value matters to code that reads it; where it sits in
     * the listing changes nothing.
     */
    public static final int ltk_suk_single_event_name = 0x7f0c00e1;

    public static final int ltk_suk_card_padding = 0x7f0c00e4;

    public static final int ltk_suk_interest_padding = 0x7f0c00e0;

    /**
     * interest_height (0x7f0c00e9), event_width (0x7f0c00ea) and event_height (0x7f0c00eb) are
     * consecutive. interest_maxheight, declared later, is 0x7f0c00e3, a separate id with no link
     * to this one in this class.
     */
    public static final int ltk_suk_interest_height = 0x7f0c00e9;

    public static final int ltk_suk_event_width = 0x7f0c00ea;

    public static final int ltk_suk_event_height = 0x7f0c00eb;

    /**
     * 0x7f0c00e5 begins a run through 0x7f0c00e8 (delete_menu, interest_selector_item_transx,
     * movie_width, add_item) that follows the declaration order. The blocks above do not.
     */
    public static final int ltk_suk_delete_menu = 0x7f0c00e5;

    public static final int ltk_suk_interest_selector_item_transx = 0x7f0c00e6;

    public static final int ltk_suk_movie_width = 0x7f0c00e7;

    public static final int ltk_suk_add_item = 0x7f0c00e8;

    /**
     * 0x7f0c00e3 is declared after ids up to 0x7f0c00e8 yet is lower than all of them. Nothing
     * here ties it to interest_height (0x7f0c00e9); any relation between the two sizes is kept
     * wherever they are read.
     */
    public static final int ltk_suk_interest_maxheight = 0x7f0c00e3;

    public static final int ltk_suk_movie_image = 0x7f0c00ec;

    public static final int ltk_suk_movie_height = 0x7f0c00ed;

    /**
     * 0x7f0c0139 sits far outside its neighbours (0x7f0c00e7 to 0x7f0c00ee) and belongs
     * numerically with the other add_favorite ids declared lower down. These run from 0x7f0c0135
     * to 0x7f0c013c.
     */
    public static final int ltk_suk_add_favorite_button_margin = 0x7f0c0139;

    public static final int ltk_suk_gridview_height = 0x7f0c00ee;

    /**
     * font_small is 0x7f0c00f0, while font_content, declared next, is one lower at 0x7f0c00ef.
     * Code that assumes "small" ids precede "content" ids by value would get the order backwards.
     */
    public static final int ltk_suk_font_small = 0x7f0c00f0;

    public static final int ltk_suk_font_content = 0x7f0c00ef;

    public static final int ltk_suk_font_content_small = 0x7f0c00f1;

    public static final int ltk_suk_font_content_large = 0x7f0c00f2;

    public static final int ltk_suk_font_header_address = 0x7f0c00f3;

    /**
     * big_item (0x7f0c00f5) and interest_item (0x7f0c00f4) are declared in the reverse of their
     * numeric order. The header_title and title fonts that follow continue at 0x7f0c00f6 and
     * 0x7f0c00f7.
     */
    public static final int ltk_suk_font_big_item = 0x7f0c00f5;

    public static final int ltk_suk_font_interest_item = 0x7f0c00f4;

    public static final int ltk_suk_font_header_title = 0x7f0c00f6;

    public static final int ltk_suk_font_title = 0x7f0c00f7;

    public static final int ltk_suk_font_list_content = 0x7f0c00f8;

    public static final int ltk_suk_recent_item_title = 0x7f0c00f9;

    public static final int ltk_suk_list_item_name = 0x7f0c00fa;

    public static final int ltk_suk_list_item_text_paddingleft = 0x7f0c00fb;

    public static final int ltk_suk_list_item_text_paddingRight = 0x7f0c00fc;

    /**
     * 0x7f0c012c is declared inside the list_item_text padding run (0x7f0c00fb to 0x7f0c00fe) but
     * belongs numerically with the detail ids near 0x7f0c012a to 0x7f0c012e. Moving this line does
     * not change its value.
     */
    public static final int ltk_suk_detail_gas_item_margin = 0x7f0c012c;

    public static final int ltk_suk_list_item_text_paddingTop = 0x7f0c00fd;

    public static final int ltk_suk_list_item_text_paddingBottom = 0x7f0c00fe;

    /**
     * From 0x7f0c00ff through 0x7f0c0106 the list_item and card_listitem ids rise by one per
     * declaration. Inserting a new constant here needs an unused value, since nothing in the class
     * assigns values automatically.
     */
    public static final int ltk_suk_list_item_name_margin = 0x7f0c00ff;

    public static final int ltk_suk_list_item_address_margin = 0x7f0c0100;

    public static final int ltk_suk_list_item_pic_width = 0x7f0c0101;

    public static final int ltk_suk_list_item_bookmark_margin = 0x7f0c0102;

    public static final int ltk_suk_list_item_bookmark_margin_bottom = 0x7f0c0103;

    public static final int ltk_suk_card_listitem_category_size = 0x7f0c0104;

    public static final int ltk_suk_card_listitem_bookmark_width = 0x7f0c0105;

    public static final int ltk_suk_card_listitem_bookmark_height = 0x7f0c0106;

    /**
     * view_pager_margin_top (0x7f0c0108) is declared before header_divider_margin (0x7f0c0107).
     * The header_tab_text_size entry resumes the sequence at 0x7f0c0109.
     */
    public static final int ltk_suk_main_panel_view_pager_margin_top = 0x7f0c0108;

    public static final int ltk_suk_main_panel_header_divider_margin = 0x7f0c0107;

    public static final int ltk_suk_main_panel_header_tab_text_size = 0x7f0c0109;

    /**
     * marginright is 0x7f0c010b and margintop is 0x7f0c010a, again swapped against the declaration
     * order. explore_category_font continues at 0x7f0c010c.
     */
    public static final int ltk_suk_explore_marginright = 0x7f0c010b;

    public static final int ltk_suk_explore_margintop = 0x7f0c010a;

    public static final int ltk_suk_explore_category_font = 0x7f0c010c;

    /**
     * The explore_quickadd ids run unbroken from 0x7f0c010d to 0x7f0c0116, and
     * shortcut_text_image_space takes 0x7f0c0117 right after them.
     */
    public static final int ltk_suk_explore_quickadd_padding = 0x7f0c010d;

    public static final int ltk_suk_explore_quickadd_header_height = 0x7f0c010e;

    public static final int ltk_suk_explore_quickadd_header_font = 0x7f0c010f;

    public static final int ltk_suk_explore_quickadd_title_font = 0x7f0c0110;

    public static final int ltk_suk_explore_quickadd_custom_padding = 0x7f0c0111;

    public static final int ltk_suk_explore_quickadd_searchbox_padding_top = 0x7f0c0112;

    public static final int ltk_suk_explore_quickadd_searchbox_padding_left = 0x7f0c0113;

    public static final int ltk_suk_explore_quickadd_searchbox_font = 0x7f0c0114;

    public static final int ltk_suk_explore_quickadd_title_margin_top = 0x7f0c0115;

    public static final int ltk_suk_explore_quickadd_font = 0x7f0c0116;

    public static final int ltk_suk_explore_shortcut_text_image_space = 0x7f0c0117;

    /**
     * margin_five (0x7f0c0118) and margin_ten (0x7f0c0119) are identifiers only. The numbers five
     * and ten in the names are not values held here; whatever sizes they resolve to come from
     * wherever the ids are looked up.
     */
    public static final int ltk_suk_normalfav_margin_five = 0x7f0c0118;

    public static final int ltk_suk_normalfav_margin_ten = 0x7f0c0119;

    /**
     * The favorite_pic, favorite_del and favorite_edit ids fill 0x7f0c011a to 0x7f0c0121 in
     * declaration order.
     */
    public static final int ltk_suk_favorite_pic_width = 0x7f0c011a;

    public static final int ltk_suk_favorite_pic_height = 0x7f0c011b;

    public static final int ltk_suk_favorite_del_width = 0x7f0c011c;

    public static final int ltk_suk_favorite_del_padding = 0x7f0c011d;

    public static final int ltk_suk_favorite_del_margin_top = 0x7f0c011e;

    public static final int ltk_suk_favorite_edit_width = 0x7f0c011f;

    public static final int ltk_suk_favorite_edit_height = 0x7f0c0120;

    public static final int ltk_suk_favorite_edit_padding = 0x7f0c0121;

    /**
     * The landscape variant (0x7f0c0122) is declared before the plain one (0x7f0c0123). The class
     * has no method that picks between them, so the reading code must choose by orientation.
     */
    public static final int ltk_suk_list_side_margin_landscape = 0x7f0c0122;

    public static final int ltk_suk_list_side_margin = 0x7f0c0123;

    /**
     * The recents ids run from 0x7f0c0124 to 0x7f0c0129, and detail_title_margin and
     * detail_address_margin continue at 0x7f0c012a and 0x7f0c012b.
     */
    public static final int ltk_suk_recents_height = 0x7f0c0124;

    public static final int ltk_suk_recents_list_item_margin = 0x7f0c0125;

    public static final int ltk_suk_recents_list_item_padding = 0x7f0c0126;

    public static final int ltk_suk_recents_name_margin = 0x7f0c0127;

    public static final int ltk_suk_recents_address_margin = 0x7f0c0128;

    public static final int ltk_suk_recents_distance_margin = 0x7f0c0129;

    public static final int ltk_suk_detail_title_margin = 0x7f0c012a;

    public static final int ltk_suk_detail_address_margin = 0x7f0c012b;

    /**
     * location_margin (0x7f0c012e) precedes review_margin (0x7f0c012d) in the listing but is one
     * higher. Together with detail_gas_item_margin (0x7f0c012c) the three detail ids sit in
     * adjacent slots.
     */
    public static final int ltk_suk_detail_location_margin = 0x7f0c012e;

    public static final int ltk_suk_detail_review_margin = 0x7f0c012d;

    /**
     * 0x7f0c013a, the button font. add_favorite_name_font below is 0x7f0c0136, so the add_favorite
     * constants are spread across the file rather than kept together by value.
     */
    public static final int ltk_suk_add_favorite_button_font = 0x7f0c013a;

    public static final int ltk_suk_add_favorite_name_font = 0x7f0c0136;

    public static final int ltk_suk_bubble_padding = 0x7f0c013e;

    public static final int ltk_suk_bubble_padding_bottom = 0x7f0c013f;

    /**
     * 0x7f0c013d lies between the add_favorite button width (0x7f0c013c) and bubble_padding
     * (0x7f0c013e), although the bubble ids are declared around it.
     */
    public static final int ltk_suk_edit_favorite_button_height = 0x7f0c013d;

    public static final int ltk_suk_bubble_margin = 0x7f0c0140;

    public static final int ltk_suk_bubble_inside_margin = 0x7f0c0141;

    /**
     * The add_place ids run from 0x7f0c012f to 0x7f0c0134, right after the detail ids, in
     * declaration order.
     */
    public static final int ltk_suk_add_place_selector_header_height = 0x7f0c012f;

    public static final int ltk_suk_add_place_title_font = 0x7f0c0130;

    public static final int ltk_suk_add_place_suggestionbox_font = 0x7f0c0131;

    public static final int ltk_suk_add_place_suggestionbox_margin = 0x7f0c0132;

    public static final int ltk_suk_add_place_recents_padding = 0x7f0c0133;

    public static final int ltk_suk_add_place_item_location_font = 0x7f0c0134;

    /**
     * width is 0x7f0c013c and height is 0x7f0c013b, so the pair is declared in reverse numeric
     * order. add_favorite_button_margin (0x7f0c0139) and button_font (0x7f0c013a) complete that
     * numeric run.
     */
    public static final int ltk_suk_add_favorite_button_width = 0x7f0c013c;

    public static final int ltk_suk_add_favorite_button_height = 0x7f0c013b;

    public static final int ltk_suk_add_favorite_location_font = 0x7f0c0137;

    /**
     * The explore shortcut and introduction constants span 0x7f0c0147 to 0x7f0c014e and are
     * declared out of order. For example, the portrait left_right margin (0x7f0c0147) comes after
     * its landscape counterpart (0x7f0c0148).
     */
    public static final int ltk_suk_explore_shortcut_margin_top = 0x7f0c0149;

    public static final int ltk_suk_explore_shortcut_height = 0x7f0c014a;

    public static final int ltk_suk_explore_shortcut_margin_left_right_landscape = 0x7f0c0148;

    public static final int ltk_suk_explore_introduction_top_margin = 0x7f0c014b;

    public static final int ltk_suk_explore_shortcut_margin_left_right = 0x7f0c0147;

    /**
     * intro_graphic_top_margin_landscape (0x7f0c014d) is declared before
     * introduction_top_margin_landscape (0x7f0c014c). Each landscape constant is its own id, and
     * the class does not derive any landscape value from a portrait one.
     */
    public static final int ltk_suk_explore_intro_graphic_top_margin_landscape = 0x7f0c014d;

    public static final int ltk_suk_explore_introduction_top_margin_landscape = 0x7f0c014c;

    public static final int ltk_suk_explore_introduction_left_margin_landscape = 0x7f0c014e;

    /**
     * 0x7f0c0146. It is declared here, but the mainpanel and gallery constants around it
     * (0x7f0c0142 to 0x7f0c0145) are lower, even though some appear after it.
     */
    public static final int ltk_suk_mainpanel_list_divider = 0x7f0c0146;

    public static final int ltk_suk_add_favorite_title_margin = 0x7f0c0135;

    public static final int ltk_suk_mainpanel_header_margin_bottom = 0x7f0c0145;

    public static final int ltk_suk_gallery_header_height = 0x7f0c0142;

    public static final int ltk_suk_gallery_header_font = 0x7f0c0143;

    public static final int ltk_suk_gallery_content_margin = 0x7f0c0144;

    /**
     * 0x7f0c0138 completes the add_favorite range 0x7f0c0135 to 0x7f0c013c, which is now held by
     * eight constants declared in five separate places.
     */
    public static final int ltk_suk_add_favorite_edit_name_padding = 0x7f0c0138;

    public static final int ltk_suk_suggestion_box_text_left_right_margin = 0x7f0c0152;

    /**
     * The image_gallery_module ids take 0x7f0c0153 to 0x7f0c0156 in order, after
     * suggestion_box_text_left_right_margin at 0x7f0c0152.
     */
    public static final int ltk_suk_image_gallery_module_width = 0x7f0c0153;

    public static final int ltk_suk_image_gallery_module_height = 0x7f0c0154;

    public static final int ltk_suk_image_gallery_module_left = 0x7f0c0155;

    public static final int ltk_suk_image_gallery_module_right = 0x7f0c0156;

    /**
     * Portrait (0x7f0c0157) and landscape (0x7f0c0158) detail side paddings are adjacent, separate
     * ids. As with the other orientation pairs, choosing one is left to the caller.
     */
    public static final int ltk_suk_detail_side_padding_portrait = 0x7f0c0157;

    public static final int ltk_suk_detail_side_padding_landscape = 0x7f0c0158;

    /**
     * The _l suffixed explore_default ids use 0x7f0c015a to 0x7f0c015d, and
     * sub_theater_header_text_size takes the 0x7f0c0159 just below them.
     */
    public static final int ltk_suk_explore_default_item_marginright_l = 0x7f0c015a;

    public static final int ltk_suk_explore_default_text_marginbottom_l = 0x7f0c015b;

    public static final int ltk_suk_explore_default_text_margintop_l = 0x7f0c015c;

    public static final int ltk_suk_explore_default_text_marginleft_l = 0x7f0c015d;

    public static final int ltk_suk_sub_theater_header_text_size = 0x7f0c0159;

    /**
     * 0x7f0c014f, declared near the end of the ltk_suk block, sits numerically right after the
     * explore introduction ids and before the updo panel pair.
     */
    public static final int ltk_suk_movie_item_padding_left = 0x7f0c014f;

    /**
     * This id (0x7f0c0150) is separate from com_evridor_notification_updo_panel_height
     * (0x7f0c00da). Changing one constant does not affect the other.
     */
    public static final int ltk_suk_updo_panel_height = 0x7f0c0150;

    /**
     * 0x7f0c0151. Like the height above, it has a notification counterpart with a different id
     * (com_evridor_notification_updo_panel_margin_bottom, 0x7f0c00db), and the two are edited
     * independently.
     */
    public static final int ltk_suk_updo_panel_margin_bottom = 0x7f0c0151;

    /**
     * The constants from here on have no ltk_suk prefix. 0x7f0c01b1 follows
     * map_toolbar_padding_top (0x7f0c01b0), which is declared much further down.
     */
    public static final int detail_margin = 0x7f0c01b1;

    /**
     * The suggestion_box constants here run from 0x7f0c01b5 to 0x7f0c01b9. suggestion_box_height
     * (0x7f0c01b4), the slot just below, is declared in the PND section.
     */
    public static final int suggestion_box_text_height = 0x7f0c01b5;

    public static final int suggestion_box_margin_left = 0x7f0c01b6;

    public static final int suggestion_box_margin_right = 0x7f0c01b7;

    public static final int suggestion_box_margin_top = 0x7f0c01b8;

    public static final int suggestion_box_mask_height = 0x7f0c01b9;

    /**
     * The screen header and content ids run from 0x7f0c01ba to 0x7f0c01be. The billing block has
     * its own screen_header_height (0x7f0c000a), a different id, so changing one leaves the other
     * untouched.
     */
    public static final int screen_header_height = 0x7f0c01ba;

    public static final int screen_header_fade_height = 0x7f0c01bb;

    public static final int screen_content_margin_top = 0x7f0c01bc;

    public static final int screen_content_margin_bottom = 0x7f0c01bd;

    public static final int screen_content_margin_left = 0x7f0c01be;

    public static final int result_list_header_content_margin = 0x7f0c01bf;

    /**
     * The route_options ids take 0x7f0c01c0 to 0x7f0c01c8 in unbroken declaration order. Their
     * font sizes are separate ids in the PND section (0x7f0c0197 to 0x7f0c019b).
     */
    public static final int route_options_location_container_height = 0x7f0c01c0;

    public static final int route_options_mode_container_height = 0x7f0c01c1;

    public static final int route_options_submit_container_height = 0x7f0c01c2;

    public static final int route_options_avoid_item_padding_vert = 0x7f0c01c3;

    public static final int route_options_avoid_item_padding_horz = 0x7f0c01c4;

    public static final int route_options_category_text_padding_top = 0x7f0c01c5;

    public static final int route_options_mode_top_margin = 0x7f0c01c6;

    public static final int route_options_mode_text_padding_top = 0x7f0c01c7;

    public static final int route_options_mode_text_padding_bottom = 0x7f0c01c8;

    /**
     * 0x7f0c01cc. suggestion_list_postion and its landscape form (0x7f0c01df and 0x7f0c01e0) are
     * far higher, so the three suggestion_list ids do not sit together by value.
     */
    public static final int suggestion_list_offset = 0x7f0c01cc;

    public static final int suggestion_list_postion = 0x7f0c01df;

    public static final int suggestion_list_postion_landscape = 0x7f0c01e0;

    /**
     * 0x7f0c015e lies in the map range, just below map_toolbar_margin_left (0x7f0c015f), although
     * it is declared among the screen metrics.
     */
    public static final int doppler_bar_height = 0x7f0c015e;

    /**
     * 0x7f0c01ca. nav_mini_map_offset_with_doppler, in the PND section, is the slot below at
     * 0x7f0c01c9, and ssb_text_height takes the slot above at 0x7f0c01cb.
     */
    public static final int nav_doppler_controller_offset_landscape = 0x7f0c01ca;

    /**
     * 0x7f0c01de. The billing block holds a similarly named
     * com_evridor_billing_purchase_view_page_margin at 0x7f0c0006. They are distinct ids, and
     * which one a layout reads depends on the caller.
     */
    public static final int purchase_view_page_margin = 0x7f0c01de;

    /**
     * width is 0x7f0c01dd and height is 0x7f0c01dc, declared in reverse numeric order like several
     * other width/height pairs in this class.
     */
    public static final int detail_menu_width = 0x7f0c01dd;

    public static final int detail_menu_height = 0x7f0c01dc;

    /**
     * The top_space and traffic_detail pairs use 0x7f0c01e9 to 0x7f0c01ee. Each _land constant is
     * exactly one above its portrait partner, but no code here relies on that offset.
     */
    public static final int detail_top_space = 0x7f0c01e9;

    public static final int detail_top_space_land = 0x7f0c01ea;

    public static final int traffic_detail_top_space = 0x7f0c01eb;

    public static final int traffic_detail_top_space_land = 0x7f0c01ec;

    public static final int traffic_detail_left_margin = 0x7f0c01ed;

    public static final int traffic_detail_left_margin_land = 0x7f0c01ee;

    /**
     * The main_panel_btn ids continue the run at 0x7f0c01ef to 0x7f0c01f1, with the _land bottom
     * margin as the last of the three.
     */
    public static final int main_panel_btn_margin_right = 0x7f0c01ef;

    public static final int main_panel_btn_margin_bottom = 0x7f0c01f0;

    public static final int main_panel_btn_margin_bottom_land = 0x7f0c01f1;

    public static final int eula_content_margin = 0x7f0c01f2;

    public static final int detail_space_center_offset = 0x7f0c01f3;

    /**
     * The scale names (map_avater_scale, nav_avater_scale, nav_polyline_scale) hold ids 0x7f0c01f4
     * to 0x7f0c01f6, not scale factors. Any factor comes from looking the id up.
     */
    public static final int map_avater_scale = 0x7f0c01f4;

    public static final int nav_avater_scale = 0x7f0c01f5;

    public static final int nav_polyline_scale = 0x7f0c01f6;

    /**
     * The rts_pin_bubble ids use 0x7f0c01f7 to 0x7f0c01ff. The map section's mapkit3d_bubble
     * constants and the navui rtsbubble offsets cover similar names with their own ids, so editing
     * one bubble's id leaves the others unchanged.
     */
    public static final int rts_pin_bubble_line_1 = 0x7f0c01f7;

    public static final int rts_pin_bubble_line_2 = 0x7f0c01f8;

    public static final int rts_pin_bubble_offset_y = 0x7f0c01f9;

    public static final int rts_pin_bubble_offset_x = 0x7f0c01fa;

    public static final int rts_pin_bubble_maxwidth = 0x7f0c01fb;

    public static final int rts_pin_bubble_title_margin_top_bottom = 0x7f0c01fc;

    public static final int rts_pin_bubble_title_margin_left_right = 0x7f0c01fd;

    public static final int rts_pin_bubble_sub_title_margin_left_right = 0x7f0c01fe;

    public static final int rts_pin_bubble_title_border = 0x7f0c01ff;

    /**
     * The portrait left/right margin is 0x7f0c0201, while the bottom margin declared after it is
     * 0x7f0c0200.
     */
    public static final int splash_screen_portrait_leftright_margin = 0x7f0c0201;

    public static final int splash_screen_bottom_margin = 0x7f0c0200;

    /**
     * 0x7f0c0205, the highest id in the class. main_view_slid_list_margin_right and margin_top are
     * separate ids in the PND section (0x7f0c01b2 and 0x7f0c01b3).
     */
    public static final int main_view_slid_list_height = 0x7f0c0205;

    /**
     * The ftt_marquee ids fill 0x7f0c0202 to 0x7f0c0204, between the splash screen margins and
     * main_view_slid_list_height.
     */
    public static final int ftt_marquee_dot_bottom_margin = 0x7f0c0202;

    public static final int ftt_marquee_landscape_title_top_margin = 0x7f0c0203;

    public static final int ftt_marquee_landscape_title_text_size = 0x7f0c0204;

    // layout dimension id
    public static final int activity_horizontal_margin = 0x7f0c000b;

    /**
     * Paired by name with activity_horizontal_margin (0x7f0c000b) but far from it in value at
     * 0x7f0c00cf, right after the navui ids end at 0x7f0c00ce.
     */
    public static final int activity_vertical_margin = 0x7f0c00cf;


    /**
     * The Facebook picker and login ids take 0x7f0c000c to 0x7f0c0018, between billing and the
     * navui rtsheader ids that start at 0x7f0c0019. The profile picture width (0x7f0c000e) is one
     * below its height (0x7f0c000f).
     */
    public static final int com_facebook_picker_divider_width = 0x7f0c000d;
    public static final int com_facebook_picker_place_image_size = 0x7f0c000c;
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f0c000f;
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f0c000e;
    public static final int com_facebook_loginview_padding_left = 0x7f0c0010;
    public static final int com_facebook_loginview_padding_right = 0x7f0c0011;
    public static final int com_facebook_loginview_padding_top = 0x7f0c0012;
    public static final int com_facebook_loginview_padding_bottom = 0x7f0c0013;
    public static final int com_facebook_loginview_compound_drawable_padding = 0x7f0c0014;
    public static final int com_facebook_loginview_text_size = 0x7f0c0015;
    /**
     * The preset_size ids for small, normal and large are consecutive at 0x7f0c0016 to 0x7f0c0018.
     * Their order by value matches the order of the names.
     */
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f0c0016;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f0c0017;
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f0c0018;

    // Common layout dimension id
    public static final int com_evridor_billing_font_size_small_fnt = 0x7f0c0000;
    public static final int com_evridor_billing_font_size_content_fnt = 0x7f0c0001;
    public static final int com_evridor_billing_font_size_med_fnt_bold = 0x7f0c0002;
    public static final int com_evridor_billing_font_size_gallery_caption = 0x7f0c0003;
    public static final int com_evridor_billing_content_margin = 0x7f0c0004;
    public static final int com_evridor_billing_purchase_view_page_margin = 0x7f0c0006;
    public static final int com_evridor_billing_purchase_view_page_thumb_margin = 0x7f0c0007;
    public static final int com_evridor_Billing_price_item_height = 0x7f0c0008;
    public static final int com_evridor_billing_fontsize_screen_header_title_text = 0x7f0c0009;
    public static final int com_evridor_billing_screen_header_height = 0x7f0c000a;
    /**
     * 0x7f0c0005 is declared last in the billing group but falls between content_margin
     * (0x7f0c0004) and purchase_view_page_margin (0x7f0c0006).
     */
    public static final int com_evridor_billing_go_btn_left_right_margin = 0x7f0c0005;
    /**
     * The navui block starts here at 0x7f0c0095, yet its ids reach as low as 0x7f0c0019
     * (rtsheader_traffic_indicator_margin) and as high as 0x7f0c00ce. The grouping is by name, not
     * by value range.
     */
    public static final int com_evridor_navui_menu_width = 0x7f0c0095;
    public static final int com_evridor_navui_currentroad_width = 0x7f0c0096;
    public static final int com_evridor_navui_currentroad_height = 0x7f0c0097;
    public static final int com_evridor_navui_currentroad_padding = 0x7f0c0098;
    public static final int com_evridor_navui_currentroad_marginbottom = 0x7f0c0099;
    public static final int com_evridor_navui_nav_retry_width = 0x7f0c009a;
    public static final int com_evridor_navui_nav_retry_height = 0x7f0c009b;
    public static final int com_evridor_navui_nav_retry_padding = 0x7f0c009c;
    public static final int com_evridor_navui_nav_retry_marginbottom = 0x7f0c009d;
    /**
     * The detour_retry padding ids (0x7f0c009f and 0x7f0c00a0) are declared before
     * detour_retry_width (0x7f0c009e), which is the lowest of the four.
     */
    public static final int com_evridor_navui_detour_retry_width_padding = 0x7f0c009f;
    public static final int com_evridor_navui_detour_retry_height_padding = 0x7f0c00a0;
    public static final int com_evridor_navui_detour_retry_width = 0x7f0c009e;
    public static final int com_evridor_navui_detour_retry_marginbottom = 0x7f0c00a1;
    public static final int com_evridor_navui_error_handle_width = 0x7f0c00a2;
    public static final int com_evridor_navui_error_handle_height = 0x7f0c00a3;
    public static final int com_evridor_navui_error_handle_padding = 0x7f0c00a4;
    public static final int com_evridor_navui_error_handle_marginbottom = 0x7f0c00a5;
    public static final int com_evridor_navui_minimap_marginleft = 0x7f0c00a7;
    public static final int com_evridor_navui_minimap_marginbottom = 0x7f0c00a8;
    public static final int com_evridor_navui_minimap_nav_margin_top = 0x7f0c00a9;
    /**
     * 0x7f0c00a6 is declared after the minimap ids but sits just below them (0x7f0c00a7 to
     * 0x7f0c00a9) and right after error_handle_marginbottom (0x7f0c00a5).
     */
    public static final int com_evridor_navui_recalconcall_margintop = 0x7f0c00a6;
    /**
     * 0x7f0c001d lies in the low run shared with the rtsheader ids (0x7f0c0019 to 0x7f0c001c) and
     * just below the navui font sizes, which begin at 0x7f0c001e.
     */
    public static final int com_evridor_navui_overlay_alert_marginbottom = 0x7f0c001d;
    public static final int com_evridor_navui_speedlimits_marginright = 0x7f0c0054;
    public static final int com_evridor_navui_speedlimits_marginbottom = 0x7f0c0055;
    public static final int com_evridor_navui_speedlimits_width = 0x7f0c0056;
    public static final int com_evridor_navui_speedlimits_height = 0x7f0c0057;
    public static final int com_evridor_navui_nogps_margintop = 0x7f0c0058;
    public static final int com_evridor_navui_nogps_marginbottom = 0x7f0c0059;
    public static final int com_evridor_navui_nogps_padding_left = 0x7f0c005a;
    public static final int com_evridor_navui_nogps_padding_right = 0x7f0c005b;
    public static final int com_evridor_navui_nogps_padding_top = 0x7f0c005c;
    public static final int com_evridor_navui_alert_marginbottom = 0x7f0c005d;
    public static final int com_evridor_navui_alert_padding = 0x7f0c005e;
    public static final int com_evridor_navui_alert_width = 0x7f0c005f;
    public static final int com_evridor_navui_alert_height = 0x7f0c0060;
    public static final int com_evridor_navui_pedrecalc_marginbottom = 0x7f0c0061;
    public static final int com_evridor_navui_pedrecalc_padding = 0x7f0c0062;
    public static final int com_evridor_navui_footer_bar_height = 0x7f0c0063;
    public static final int com_evridor_navui_footer_bar_button_space = 0x7f0c0064;
    public static final int com_evridor_navui_loading_footer_height = 0x7f0c0065;
    /**
     * Despite the _minus suffix, this is a positive id (0x7f0c0066) one above
     * loading_footer_height. Nothing in this class negates it or relates the two values.
     */
    public static final int com_evridor_navui_loading_footer_height_minus = 0x7f0c0066;
    public static final int com_evridor_navui_footer_start_button_padding = 0x7f0c0067;
    public static final int com_evridor_navui_navfooter_distance_padding_left = 0x7f0c0068;
    public static final int com_evridor_navui_navfooter_distance_padding_right = 0x7f0c0069;
    public static final int com_evridor_navui_navfooter_arriving_padding_right = 0x7f0c006a;
    public static final int com_evridor_navui_maneuver_list_padding = 0x7f0c006b;
    public static final int com_evridor_navui_maneuver_list_item_padding = 0x7f0c006c;
    public static final int com_evridor_navui_maneuver_list_item_padding_top = 0x7f0c006d;
    public static final int com_evridor_navui_maneuver_list_item_headertext_padding = 0x7f0c006e;
    public static final int com_evridor_navui_maneuver_list_item_headertext_padding_top = 0x7f0c006f;
    public static final int com_evridor_navui_maneuver_list_item_height = 0x7f0c0070;
    public static final int com_evridor_navui_maneuver_list_item_nextturn_width = 0x7f0c0071;
    public static final int com_evridor_navui_maneuver_list_item_nextturn_turnicon_padding = 0x7f0c0072;
    public static final int com_evridor_navui_maneuver_list_item_info_container_padding_top = 0x7f0c0073;
    public static final int com_evridor_navui_maneuver_list_item_info_container_padding_right = 0x7f0c0074;
    public static final int com_evridor_navui_maneuver_list_item_traffic_height = 0x7f0c0075;
    public static final int com_evridor_navui_maneuver_list_item_traffic_icon_padding_left = 0x7f0c0076;
    public static final int com_evridor_navui_maneuver_list_item_traffic_content_padding = 0x7f0c0077;
    public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_margin_top = 0x7f0c0078;
    public static final int com_evridor_navui_maneuver_list_item_traffic_dropdown_padding = 0x7f0c0079;
    public static final int com_evridor_navui_rtsheader_height = 0x7f0c007a;
    public static final int com_evridor_navui_rtsheader_padding = 0x7f0c007b;
    public static final int com_evridor_navui_rtsheader_routeoptions_padding = 0x7f0c007c;
    public static final int com_evridor_navui_rtsheader_routeinfo_margin_left = 0x7f0c007d;
    public static final int com_evridor_navui_rtsheader_routeinfo_margin_right = 0x7f0c007e;
    public static final int com_evridor_navui_rtsheader_cancel_button_padding = 0x7f0c007f;
    public static final int com_evridor_navui_rtsheader_routeinfo_eta_padding = 0x7f0c0080;
    public static final int com_evridor_navui_rtsheader_routetext_padding = 0x7f0c0081;
    /**
     * 0x7f0c001c. The rtsheader ids are split between 0x7f0c0019 to 0x7f0c001c, 0x7f0c007a to
     * 0x7f0c0087, and 0x7f0c00cd to 0x7f0c00ce, so a range check cannot find them all.
     */
    public static final int com_evridor_navui_rtsheader_routetext_padding_top = 0x7f0c001c;
    public static final int com_evridor_navui_rtsheader_indicator_margin = 0x7f0c0082;
    public static final int com_evridor_navui_rtsheader_indicator_marginbottom = 0x7f0c0083;
    public static final int com_evridor_navui_rtsheader_traffic_indicator_margin = 0x7f0c0019;
    public static final int com_evridor_navui_rtsheader_routeinfo_divider_height = 0x7f0c0084;
    public static final int com_evridor_navui_rtsheader_additionalinfo_padding = 0x7f0c0085;
    public static final int com_evridor_navui_rtsheader_additionalinfo_margin_left = 0x7f0c0086;
    public static final int com_evridor_navui_rtsheader_additionalinfo_margin_top = 0x7f0c0087;
    public static final int com_evridor_navui_rtsheader_firstline_minheight = 0x7f0c001a;
    public static final int com_evridor_navui_rtsheader_routeinfo_container_height = 0x7f0c001b;
    public static final int com_evridor_navui_nextmaneuver_padding = 0x7f0c0088;
    public static final int com_evridor_navui_nextmaneuver_nextturn_width = 0x7f0c008a;
    public static final int com_evridor_navui_nextmaneuver_nextturn_layout_height = 0x7f0c0089;
    public static final int com_evridor_navui_nextmaneuver_nextturn_turnicon_padding = 0x7f0c008b;
    public static final int com_evridor_navui_nextmaneuver_separator_height = 0x7f0c008c;
    public static final int com_evridor_navui_nextmaneuver_exit_container_padding_right = 0x7f0c008d;
    public static final int com_evridor_navui_nextmaneuver_exit_container_padding_top = 0x7f0c008e;
    /**
     * audio_toggle_padding (0x7f0c0090) is declared before destination_header_padding
     * (0x7f0c008f), which is one lower.
     */
    public static final int com_evridor_navui_nextmaneuver_audio_toggle_padding = 0x7f0c0090;
    public static final int com_evridor_navui_nextmaneuver_destination_header_padding = 0x7f0c008f;
    public static final int com_evridor_navui_stackedmaneuver_padding = 0x7f0c0091;
    public static final int com_evridor_navui_stackedmaneuver_margintop = 0x7f0c0092;
    public static final int com_evridor_navui_stackedmaneuver_stackturn_width = 0x7f0c0093;
    public static final int com_evridor_navui_stackedmaneuver_stackturn_height = 0x7f0c0094;
    public static final int com_evridor_navui_laneguidance_margintop = 0x7f0c00b4;
    public static final int com_evridor_navui_laneguidance_marginbottom = 0x7f0c00b5;
    public static final int com_evridor_navui_arrivalheader_padding = 0x7f0c00b7;
    public static final int com_evridor_navui_arrivalheader_height = 0x7f0c00b8;
    public static final int com_evridor_navui_arrivalheader_info_container_margin = 0x7f0c00b9;
    public static final int com_evridor_navui_background_shadow_length = 0x7f0c00ba;
    /**
     * As with loading_footer_height_minus, this _minus id is a plain positive constant
     * (0x7f0c00bb) one above background_shadow_length.
     */
    public static final int com_evridor_navui_background_shadow_length_minus = 0x7f0c00bb;
    public static final int com_evridor_navui_sar_padding = 0x7f0c00b6;
    /**
     * compass_padding is 0x7f0c00ca, above the compass position and size ids (0x7f0c00c6 to
     * 0x7f0c00c9) that follow it. The PND compass_icon pos constants are unrelated ids.
     */
    public static final int com_evridor_navui_compass_padding = 0x7f0c00ca;
    public static final int com_evridor_navui_compass_position_marginright = 0x7f0c00c7;
    public static final int com_evridor_navui_compass_position_margintop = 0x7f0c00c6;
    public static final int com_evridor_navui_compass_size_width = 0x7f0c00c8;
    public static final int com_evridor_navui_compass_size_height = 0x7f0c00c9;
    public static final int com_evridor_navui_tovheader_padding = 0x7f0c00aa;
    public static final int com_evridor_navui_tovheader_height = 0x7f0c00ab;
    public static final int com_evridor_navui_tovheader_info_container_marginleft = 0x7f0c00ac;
    public static final int com_evridor_navui_tovheader_info_container_marginright = 0x7f0c00ad;
    public static final int com_evridor_navui_uncertainmap_padding = 0x7f0c00ae;
    public static final int com_evridor_navui_uncertainmap_height = 0x7f0c00af;
    /**
     * The rtsbubble anchor and text offsets use 0x7f0c00b0 to 0x7f0c00b3, separate from the
     * rts_pin_bubble offsets (0x7f0c01f9 and 0x7f0c01fa).
     */
    public static final int com_evridor_navui_rtsbubble_anchor_offset_x = 0x7f0c00b0;
    public static final int com_evridor_navui_rtsbubble_anchor_offset_y = 0x7f0c00b1;
    public static final int com_evridor_navui_rtsbubble_text_offset_x = 0x7f0c00b2;
    public static final int com_evridor_navui_rtsbubble_text_offset_y = 0x7f0c00b3;
    public static final int com_evridor_navui_mapvisibleregion_margintop = 0x7f0c00c2;
    public static final int com_evridor_navui_mapvisibleregion_marginbottom = 0x7f0c00c3;
    public static final int com_evridor_navui_mapvisibleregion_marginleft = 0x7f0c00c4;
    public static final int com_evridor_navui_mapvisibleregion_marginright = 0x7f0c00c5;
    public static final int com_evridor_navui_widget_padding_without_shadow = 0x7f0c00c0;
    public static final int com_evridor_navui_widget_padding = 0x7f0c00c1;
    /**
     * The shadow length ids here are declared out of numeric order: toast is 0x7f0c00bd, traffic
     * is 0x7f0c00be and 0x7f0c00bf, and footer is 0x7f0c00bc.
     */
    public static final int com_evridor_navui_toast_shadow_length = 0x7f0c00bd;
    public static final int com_evridor_navui_traffic_background_shadow_length = 0x7f0c00be;
    public static final int com_evridor_navui_traffic_background_shadow_length_minus = 0x7f0c00bf;
    public static final int com_evridor_navui_footer_background_shadow_length = 0x7f0c00bc;
    public static final int com_evridor_navui_navigation_avatar_to_screen_bottom = 0x7f0c00cb;
    public static final int com_evridor_navui_nextmaneuver_distance_layout_width = 0x7f0c00cc;
    public static final int com_evridor_navui_rtsheader_routeinfo_container_width = 0x7f0c00cd;
    public static final int com_evridor_navui_rtsheader_routeinfo_divider_width = 0x7f0c00ce;
    /**
     * The generic navui font ids are declared from xlarge down to micro, but by value micro
     * (0x7f0c001e) is lowest and xlarge (0x7f0c0023) is highest, rising one step per size name.
     */
    public static final int com_evridor_navui_fontsize_xlarge = 0x7f0c0023;
    public static final int com_evridor_navui_fontsize_large = 0x7f0c0022;
    public static final int com_evridor_navui_fontsize_medium = 0x7f0c0020;
    public static final int com_evridor_navui_fontsize_medium_large = 0x7f0c0021;
    public static final int com_evridor_navui_fontsize_small = 0x7f0c001f;
    public static final int com_evridor_navui_fontsize_micro = 0x7f0c001e;
    public static final int com_evridor_navui_fontsize_footer_text = 0x7f0c0024;
    public static final int com_evridor_navui_fontsize_footerstart = 0x7f0c0025;
    public static final int com_evridor_navui_fontsize_rtsheader_routeinfo_eta = 0x7f0c0033;
    public static final int com_evridor_navui_fontsize_rtsheader_routeinfo = 0x7f0c0034;
    public static final int com_evridor_navui_fontsize_rtsheader_roadname_prefix = 0x7f0c0035;
    public static final int com_evridor_navui_fontsize_rtsheader_roadname = 0x7f0c0036;
    public static final int com_evridor_navui_fontsize_rtsheader_additioninfo = 0x7f0c0037;
    public static final int com_evridor_navui_fontsize_laneguidance = 0x7f0c0032;
    public static final int com_evridor_navui_fontsize_nextmaneuver_firstname = 0x7f0c0038;
    public static final int com_evridor_navui_fontsize_nextmaneuver_secondname = 0x7f0c0039;
    public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn_distance = 0x7f0c003a;
    public static final int com_evridor_navui_fontsize_nextmaneuver_nextturn = 0x7f0c003b;
    public static final int com_evridor_navui_fontsize_nextmaneuver_exit = 0x7f0c003c;
    public static final int com_evridor_navui_fontsize_nextmaneuver_exit_num = 0x7f0c003d;
    public static final int com_evridor_navui_fontsize_nextmaneuver_stackturn = 0x7f0c003e;
    public static final int com_evridor_navui_fontsize_nextmaneuver_then = 0x7f0c003f;
    public static final int com_evridor_navui_fontsize_navfooter_masterinfo = 0x7f0c0040;
    public static final int com_evridor_navui_fontsize_navfooter_secondaryinfo = 0x7f0c0041;
    public static final int com_evridor_navui_fontsize_menu_item = 0x7f0c0042;
    public static final int com_evridor_navui_fontsize_currentroad_roadname = 0x7f0c0043;
    public static final int com_evridor_navui_fontsize_nav_retry_text = 0x7f0c0044;
    public static final int com_evridor_navui_fontsize_detour_retry_text = 0x7f0c0045;
    public static final int com_evridor_navui_fontsize_error_handle_text = 0x7f0c0046;
    public static final int com_evridor_navui_fontsize_tovheader_destination_name = 0x7f0c0047;
    public static final int com_evridor_navui_fontsize_tovheader_destination_address = 0x7f0c0048;
    public static final int com_evridor_navui_fontsize_rtsbubble_routeinfo = 0x7f0c0049;
    public static final int com_evridor_navui_fontsize_arrivalheader_destination_name = 0x7f0c004a;
    public static final int com_evridor_navui_fontsize_arrivalheader_destination_address = 0x7f0c004b;
    public static final int com_evridor_navui_fontsize_uncertainmapheader_headtoward_text = 0x7f0c004c;
    public static final int com_evridor_navui_fontsize_uncertainmapheader_majorroad_name = 0x7f0c004d;
    public static final int com_evridor_navui_fontsize_destination_header_routename = 0x7f0c004e;
    public static final int com_evridor_navui_fontsize_destination_header_name = 0x7f0c004f;
    public static final int com_evridor_navui_fontsize_nogps = 0x7f0c0050;
    public static final int com_evridor_navui_fontsize_alert = 0x7f0c0051;
    public static final int com_evridor_navui_fontsize_pedrecalc_line1 = 0x7f0c0052;
    public static final int com_evridor_navui_fontsize_pedrecalc_line2 = 0x7f0c0053;
    /**
     * The maneuver_list font ids run from 0x7f0c0026 (nextturn, declared last) to 0x7f0c0031, just
     * below laneguidance at 0x7f0c0032.
     */
    public static final int com_evridor_navui_fontsize_maneuver_list_header = 0x7f0c0027;
    public static final int com_evridor_navui_fontsize_maneuver_list_header_roadname = 0x7f0c0028;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_distance = 0x7f0c0029;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_firstname = 0x7f0c002a;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_secondname = 0x7f0c002b;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_exit = 0x7f0c002c;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_exit_num = 0x7f0c002d;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_count = 0x7f0c002e;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_desc = 0x7f0c002f;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay = 0x7f0c0030;
    public static final int com_evridor_navui_fontsize_maneuver_list_item_traffic_delay_time = 0x7f0c0031;
    public static final int com_evridor_navui_fontsize_maneuver_list_nextturn = 0x7f0c0026;

    // notification UI
    public static final int com_evridor_notification_fontsize_counter = 0x7f0c00d0;
    public static final int com_evridor_notikit_list_item_title_fontsize = 0x7f0c00d1;
    public static final int com_evridor_notikit_list_item_subtitle_fontsize = 0x7f0c00d2;
    public static final int com_evridor_notikit_detail_title_fontsize = 0x7f0c00d3;
    public static final int com_evridor_notikit_detail_text_fontsize = 0x7f0c00d4;
    public static final int com_evridor_notikit_message_title_fontsize = 0x7f0c00d5;
    public static final int com_evridor_notikit_message_content_fontsize = 0x7f0c00d6;
    public static final int com_evridor_notification_counter_min_width = 0x7f0c00d7;
    /**
     * Portrait (0x7f0c00d8) and landscape (0x7f0c00d9) undo popup margins are adjacent, separate
     * ids. Nothing here chooses between them.
     */
    public static final int com_evridor_notification_undo_popup_margin_portrait = 0x7f0c00d8;
    public static final int com_evridor_notification_undo_popup_margin_landscape = 0x7f0c00d9;
    public static final int com_evridor_notification_updo_panel_height = 0x7f0c00da;
    public static final int com_evridor_notification_updo_panel_margin_bottom = 0x7f0c00db;

    // PND specific
    public static final int fontsize_splash_screen_first_enter_button = 0x7f0c0190;
    public static final int fontsize_splash_screen_condition_text = 0x7f0c0191;
    /**
     * The left_menu ids take 0x7f0c01a4 to 0x7f0c01a9, declared roughly in descending order from
     * middlespace_height (0x7f0c01a8) down to item_height (0x7f0c01a4).
     */
    public static final int left_menu_middlespace_height = 0x7f0c01a8;
    public static final int left_menu_margin_bottom = 0x7f0c01a9;
    public static final int left_menu_width = 0x7f0c01a7;
    public static final int left_menu_item_padding = 0x7f0c01a6;
    public static final int left_menu_item_margin = 0x7f0c01a5;
    public static final int left_menu_item_height = 0x7f0c01a4;
    public static final int preference_list_padding = 0x7f0c01aa;
    public static final int preference_list_padding_left_landscape = 0x7f0c01ab;
    /**
     * divider_height (0x7f0c01ad) is declared before item_height (0x7f0c01ac), one below it. The
     * preference padding ids occupy 0x7f0c01aa and 0x7f0c01ab.
     */
    public static final int preference_item_divider_height = 0x7f0c01ad;
    public static final int preference_item_height = 0x7f0c01ac;
    public static final int fontsize_preference_summary = 0x7f0c0194;
    public static final int fontsize_preference_title = 0x7f0c0193;
    public static final int fontsize_preference_category = 0x7f0c0195;
    public static final int fontsize_left_menu_title = 0x7f0c018e;
    public static final int fontsize_left_menu_item_title = 0x7f0c018f;
    public static final int fontsize_purchase_describe_text = 0x7f0c019f;
    public static final int fontsize_purchase_describe_title = 0x7f0c019e;
    public static final int fontsize_route_options_location_text = 0x7f0c0198;
    public static final int fontsize_route_options_mode_text = 0x7f0c0197;
    public static final int fontsize_route_options_avoids_text = 0x7f0c019a;
    public static final int fontsize_route_options_category_title = 0x7f0c0199;
    public static final int fontsize_route_options_submit_text = 0x7f0c019b;
    public static final int fontsize_about_text = 0x7f0c019c;
    public static final int fontsize_screen_header_title_text = 0x7f0c019d;
    public static final int fontsize_ssb = 0x7f0c0196;
    public static final int fontsize_main_thumb_skip_text = 0x7f0c01a0;
    public static final int fontsize_main_thumb_label_title_text = 0x7f0c01a1;
    public static final int fontsize_main_thumb_label_desc_text = 0x7f0c01a2;
    public static final int splash_screen_condition_translation = 0x7f0c01a3;
    public static final int ssb_text_height = 0x7f0c01cb;
    public static final int main_view_slid_list_margin_right = 0x7f0c01b2;
    public static final int main_view_slid_list_margin_top = 0x7f0c01b3;
    public static final int suggestion_box_height = 0x7f0c01b4;
    public static final int nav_mini_map_offset_with_doppler = 0x7f0c01c9;
    /**
     * The main_thumb ids use 0x7f0c01cd to 0x7f0c01db. Each _land variant is a separate constant,
     * so a layout needs both ids and must pick one by orientation.
     */
    public static final int main_thumb_button_margin_left = 0x7f0c01d4;
    public static final int main_thumb_button_margin_left_land = 0x7f0c01db;
    public static final int main_thumb_bottom_label_margin_bottom = 0x7f0c01d0;
    public static final int main_thumb_bottom_label_margin_left = 0x7f0c01d1;
    public static final int main_thumb_top_label_width = 0x7f0c01cd;
    public static final int main_thumb_top_label_margin_top = 0x7f0c01ce;
    public static final int main_thumb_top_label_margin_left = 0x7f0c01cf;
    public static final int main_thumb_bottom_label_width = 0x7f0c01d2;
    public static final int main_thumb_button_margin_bottom = 0x7f0c01d3;
    public static final int main_thumb_button_margin_bottom_land = 0x7f0c01da;
    public static final int main_thumb_top_label_margin_top_land = 0x7f0c01d5;
    public static final int main_thumb_top_label_margin_left_land = 0x7f0c01d6;
    public static final int main_thumb_bottom_label_width_land = 0x7f0c01d7;
    public static final int main_thumb_bottom_label_margin_right_land = 0x7f0c01d8;
    public static final int main_thumb_bottom_label_margin_top_land = 0x7f0c01d9;
    /**
     * The search_box ids continue from 0x7f0c01e1 to 0x7f0c01e4, after
     * suggestion_list_postion_landscape (0x7f0c01e0).
     */
    public static final int search_box_text_width_with_slide_icon = 0x7f0c01e1;
    public static final int search_box_text_width_without_slide_icon = 0x7f0c01e2;
    public static final int search_box_width_landscape = 0x7f0c01e3;
    public static final int search_box_margin_landscape = 0x7f0c01e4;
    /**
     * The compass_icon xpos and ypos ids for portrait and landscape take 0x7f0c01e5 to 0x7f0c01e8,
     * just before detail_top_space (0x7f0c01e9).
     */
    public static final int compass_icon_xpos_for_port = 0x7f0c01e5;
    public static final int compass_icon_ypos_for_port = 0x7f0c01e6;
    public static final int compass_icon_xpos_for_land = 0x7f0c01e7;
    public static final int compass_icon_ypos_for_land = 0x7f0c01e8;
    public static final int fontsize_preference_actionbar_title = 0x7f0c0192;

    // Map layout id
    public static final int map_toolbar_margin_left = 0x7f0c015f;
    public static final int map_toolbar_margin_right = 0x7f0c0160;
    public static final int map_toolbar_margin_bottom = 0x7f0c0161;
    /**
     * 0x7f0c01b0 is far above the other map_toolbar ids (0x7f0c015f to 0x7f0c0161) and sits just
     * below detail_margin (0x7f0c01b1).
     */
    public static final int map_toolbar_padding_top = 0x7f0c01b0;
    public static final int doppler_layer_padding_left = 0x7f0c0166;
    public static final int doppler_layer_padding_right = 0x7f0c0167;
    public static final int doppler_layer_padding_left_edge = 0x7f0c0168;
    public static final int doppler_layer_padding_right_edge = 0x7f0c0169;
    public static final int doppler_layer_item_height = 0x7f0c0163;
    public static final int doppler_layer_item_margin_right = 0x7f0c0164;
    public static final int doppler_layer_item_margin_bottom = 0x7f0c0165;
    public static final int map_doppler_margin_bottom = 0x7f0c0162;
    public static final int doppler_layer_time_width = 0x7f0c016a;
    public static final int doppler_layer_legend_item_width = 0x7f0c016b;
    public static final int doppler_layer_legend_item_height = 0x7f0c016c;
    public static final int doppler_layer_legend_padding = 0x7f0c016d;
    public static final int doppler_opacity_left_padding = 0x7f0c016e;
    public static final int doppler_layer_time_textsize = 0x7f0c016f;
    public static final int doppler_layer_opacity_textsize = 0x7f0c0170;
    /**
     * seekbar_height_max is 0x7f0c0171 and seekbar_height_min is 0x7f0c0172. They are two
     * independent ids, and this class does nothing to keep the minimum size below the maximum.
     */
    public static final int doppler_layer_seekbar_height_max = 0x7f0c0171;
    public static final int doppler_layer_seekbar_height_min = 0x7f0c0172;
    public static final int doppler_layer_opacity_width = 0x7f0c0175;
    public static final int doppler_layer_seek_bar_height = 0x7f0c0174;
    public static final int doppler_layer_legend_bar_height = 0x7f0c0176;
    /**
     * 0x7f0c0173 is declared after ids up to 0x7f0c0176 but is lower than seek_bar_height
     * (0x7f0c0174) and opacity_width (0x7f0c0175).
     */
    public static final int doppler_layer_item_first_width = 0x7f0c0173;
    public static final int doppler_start_btn_size = 0x7f0c0177;
    public static final int doppler_progress_height = 0x7f0c0178;
    public static final int map_locate_me_btn_size = 0x7f0c0179;
    public static final int map_locate_me_margin = 0x7f0c017a;
    public static final int map_locate_me_padding = 0x7f0c017b;
    public static final int map_doppler_bar_padding = 0x7f0c017c;
    public static final int map_doppler_seperate_line = 0x7f0c017d;
    public static final int map_doppler_seperate_line_height = 0x7f0c017e;
    public static final int map_doppler_block_top_padding = 0x7f0c017f;
    public static final int map_debug_ui_text_size = 0x7f0c0180;
    public static final int doppler_layer_padding_top = 0x7f0c0181;
    public static final int doppler_layer_padding_bottom = 0x7f0c0182;
    public static final int doppler_color_padding_right = 0x7f0c0184;
    public static final int doppler_color_padding_bottom = 0x7f0c0185;
    /**
     * time_text_padding_left is 0x7f0c0183, one below the color paddings (0x7f0c0184 and
     * 0x7f0c0185) declared above it.
     */
    public static final int doppler_time_text_padding_left = 0x7f0c0183;
    /**
     * The mapkit3d_bubble ids fill 0x7f0c0186 to 0x7f0c018d out of declaration order. For example,
     * the border (0x7f0c0189) comes after the text sizes (0x7f0c018a and 0x7f0c018b), and offset_x
     * (0x7f0c018d) comes before offset_y (0x7f0c018c).
     */
    public static final int mapkit3d_bubble_tittle_margin_top_bottom = 0x7f0c0186;
    public static final int mapkit3d_bubble_tittle_margin_left_right = 0x7f0c0187;
    public static final int mapkit3d_bubble_sub_tittle_margin_left_right = 0x7f0c0188;
    public static final int mapkit3d_bubble_tittle_test_size = 0x7f0c018a;
    public static final int mapkit3d_bubble_sub_tittle_test_size = 0x7f0c018b;
    public static final int mapkit3d_bubble_tittle_border = 0x7f0c0189;
    public static final int mapkit3d_bubble_offset_x = 0x7f0c018d;
    public static final int mapkit3d_bubble_offset_y = 0x7f0c018c;
    /**
     * The follow_me padding ids take 0x7f0c01ae and 0x7f0c01af, right after the preference ids end
     * at 0x7f0c01ad and just before map_toolbar_padding_top at 0x7f0c01b0.
     */
    public static final int map_follow_me_icon_default_padding_bottom = 0x7f0c01ae;
    public static final int map_follow_me_icon_middle_padding_bottom = 0x7f0c01af;
}

package com.evridor.search.ui;

/**
 * Dimension resource IDs, not sizes. Turn one into pixels with Resources.getDimension,
 * getDimensionPixelSize or getDimensionPixelOffset. Using the int directly as a width, height,
 * margin or text size gives a huge bogus value instead of an error. All values are static final,
 * so callers hold copies; renumbering here without rebuilding them makes them look up the wrong
 * resource or none.
 */
public final class R$dimen {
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

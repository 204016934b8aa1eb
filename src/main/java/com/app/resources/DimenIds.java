/*
 * Defines int constants for ids of numeric resource values, with no methods or state. As
 * compile-time constants, the literals are copied into callers, which must be recompiled to see a
 * changed value. The 25 fields use every value from 2131623936 to 2131623960 once, in an order set
 * by the headings rather than the numbers.
 */
package com.app.resources;

/**
 * This class provides resource ids of numeric values.
 */
public final class DimenIds {

    /**
     * detail_view_rateY holds the top value, 2131623960, although it is declared first.
     */
    public static final int detail_view_rateY = 2131623960;

    public static final int ltk_suk_interest_selector_animation_duration
            = 2131623945;

    public static final int ltk_suk_capacity = 2131623943;
    public static final int ltk_suk_capacity_in_minimize = 2131623944;
    public static final int ltk_suk_android_os_Build_version = 2131623946;

    public static final int ltk_suk_loc_manager_suggestion_offset = 2131623942;
    // Stub notification

    public static final int com_evridor_notikit_config_status_bar_maxnum
            = 2131623938;

    public static final int com_evridor_navui_arrivalheader_destination_address_text_maxline
            = 2131623936;
    public static final int com_evridor_navui_config_sar_scaling_limit_percentage
            = 2131623937;
    /**
     * From here to ltk_suk_movie_title_size_2line the values rise by one in declaration order,
     * 2131623947 to 2131623957.
     */
    public static final int ltk_suk_suggestion_display_size = 2131623947;

    public static final int ltk_suk_interest_selector_btn_scalex = 2131623948;
    public static final int ltk_suk_mun_stars = 2131623949;
    public static final int ltk_suk_maxlines = 2131623950;
    public static final int ltk_suk_gridview_line = 2131623951;

    public static final int ltk_suk_suggestion_box_text_height = 2131623952;
    public static final int ltk_suk_suggestion_box_width = 2131623953;

    //detail title size
    public static final int ltk_suk_detail_title_size_2line = 2131623954;
    public static final int ltk_suk_detail_title_size_3line = 2131623955;

    //movie card title size
    public static final int ltk_suk_movie_title_size_1line = 2131623956;
    public static final int ltk_suk_movie_title_size_2line = 2131623957;

    //location manager item height offset
    public static final int ltk_suk_loction_item_height_offset = 2131623940;

    public static final int ltk_suk_max_height_items = 2131623941;

    //staggered grid number of columns
    public static final int ltk_suk_staggered_grid_cols = 2131623939;

    //undo popup margins
    public static final int ltk_suk_undo_popup_margin_portrait = 2131623958;
    public static final int ltk_suk_undo_popup_margin_landscape = 2131623959;
}

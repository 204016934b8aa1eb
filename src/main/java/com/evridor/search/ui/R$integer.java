package com.evridor.search.ui;

/**
 * Integer resource IDs. Read the number with Resources.getInteger. For example,
 * ltk_suk_android_os_Build_version is an ID, not a version to compare with Build.VERSION.SDK_INT
 * directly.
 */
public final class R$integer {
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

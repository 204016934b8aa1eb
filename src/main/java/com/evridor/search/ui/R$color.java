package com.evridor.search.ui;

/**
 * Color resource IDs, not ARGB values. Passing one straight to setColor or setTextColor gives a
 * wrong color with no error, so resolve it through Resources first. Each constant is static final,
 * so callers keep their own copy of the number. Change one only together with the resource it
 * names, then rebuild every caller.
 */
public final class R$color {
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

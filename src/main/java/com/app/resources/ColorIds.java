/*
 * Defines int constants for color resource ids, one public static final field per color, for other
 * code that needs a color id. There are no methods, no shared state and no call order. Being
 * compile-time constants, the literals are copied into the classes that use them, so a change here
 * only reaches those classes after they are recompiled, and the fields can also serve as switch
 * case labels. The 156 fields use each value from 2131427328 to 2131427483 exactly once. Fields
 * are grouped under the topic headings rather than by value, so adjacent lines often hold distant
 * numbers.
 */
package com.app.resources;

/**
 * This class provides all color ids.
 */
public final class ColorIds {

    /**
     * black, white, translucent_gray and bg_gray count down from 2131427462 to 2131427459, the
     * reverse of their declaration order.
     */
    public static final int black = 2131427462;
    public static final int white = 2131427461;
    public static final int translucent_gray = 2131427460;
    public static final int bg_gray = 2131427459;
    public static final int webview_dialog_bg = 2131427444;
    public static final int startscreen_link_color = 2131427443;
    /**
     * gray1 to gray8 rise by one from 2131427451, so grayN equals 2131427450 + N; gray8
     * (2131427458) is one below bg_gray.
     */
    public static final int gray1 = 2131427451;
    public static final int gray2 = 2131427452;
    public static final int gray3 = 2131427453;
    public static final int gray4 = 2131427454;
    public static final int gray5 = 2131427455;
    public static final int gray6 = 2131427456;
    public static final int gray7 = 2131427457;
    public static final int gray8 = 2131427458;
    /**
     * The nine billing colors take 2131427328 to 2131427336, the lowest values in the class; the
     * light color (2131427328) is numerically below the gray one (2131427329) although declared
     * second.
     */
    public static final int com_evridor_billing_eden_gray = 2131427329;
    public static final int com_evridor_billing_eden_light = 2131427328;
    public static final int com_evridor_billing_light_gray = 2131427330;
    public static final int com_evridor_billing_pure_black
            = 2131427331;
    public static final int com_evridor_billing_white = 2131427332;
    /**
     * These two billing fields are declared in the reverse of their numeric order: 2131427334
     * first, then 2131427333.
     */
    public static final int com_evridor_billing_vz_red = 2131427334;
    public static final int com_evridor_billing_dark_gray7
            = 2131427333;
    public static final int com_evridor_billing_dark_gray_text
            = 2131427335;
    public static final int com_evridor_billing_translucent_gray
            = 2131427336;
    /**
     * The two picker search bar colors take 2131427337 and 2131427338, directly after the billing
     * block; the other colors with the same prefix are declared at the end of the class and take
     * 2131427339 to 2131427343.
     */
    public static final int com_facebook_picker_search_bar_background
            = 2131427337;
    public static final int com_facebook_picker_search_bar_text
            = 2131427338;
    /**
     * The splitter (2131427374) and default sign-in background (2131427373) sit just above the
     * eight sign-in text colors (2131427365 to 2131427372), while the two sign-in text colors here
     * take the top values of the class, 2131427482 and 2131427483.
     */
    public static final int common_action_bar_splitter = 2131427374;
    public static final int common_signin_btn_default_background = 2131427373;
    public static final int common_signin_btn_text_dark = 2131427482;
    public static final int common_signin_btn_text_light = 2131427483;

    /**
     * These three take 2131427465 to 2131427467, with list_selected the lowest although declared
     * last.
     */
    public static final int dialog_title = 2131427466;
    public static final int vz_red = 2131427467;
    public static final int list_selected = 2131427465;

    /**
     * red_text, green_text, dark_gray_text and black_lg_text together fill 2131427468 to
     * 2131427471, directly after the previous three, with dark_gray_text the lowest.
     */
    public static final int red_text = 2131427469;

    public static final int green_text = 2131427470;
    public static final int dark_gray_text = 2131427468;
    public static final int black_lg_text = 2131427471;

    /**
     * actionbar_background (2131427476) is one above polyline_satellite_unhighlight, and
     * actionbar_btn_selected (2131427480) is one above the action bar text color at 2131427479.
     */
    public static final int actionbar_background = 2131427476;
    public static final int actionbar_btn_selected = 2131427480;

    /**
     * main_view_bg is 2131427442, one above bubble_selected_text_color; the two sliding menu
     * colors, 2131427463 and 2131427464, continue on from black at 2131427462.
     */
    public static final int main_view_bg = 2131427442;
    public static final int sliding_menu_bg = 2131427463;
    public static final int sliding_menu_divider = 2131427464;

    /**
     * dark_gray, light_gray, solid_blue, middle_gray, transparent_bg and main_panel_bar_bg
     * together fill 2131427445 to 2131427450 in that numeric order, which differs from their
     * declaration order.
     */
    public static final int dark_gray = 2131427445;
    public static final int light_gray = 2131427446;

    public static final int middle_gray = 2131427448;
    /**
     * main_panel_btn_selected is 2131427481, one above actionbar_btn_selected, and far from
     * main_panel_bar_bg.
     */
    public static final int main_panel_bar_bg = 2131427450;
    public static final int main_panel_btn_selected = 2131427481;

    public static final int transparent_bg = 2131427449;
    public static final int solid_blue = 2131427447;
    /**
     * blue (2131427428) is one below doppler_1 and far from solid_blue.
     */
    public static final int blue = 2131427428;

    //search
    public static final int edittext_hint_color = 2131427423;
    public static final int bg_pressed_gray = 2131427421;
    public static final int bg_white = 2131427422;

    //polyline color
    public static final int polyline_default_day_unhighlight = 2131427472;
    public static final int polyline_default_night_unhighlight = 2131427474;
    public static final int polyline_default_highlight = 2131427473;
    public static final int polyline_satellite_unhighlight = 2131427475;

    //action bar over flow
    public static final int actionbar_popup_background = 2131427477;
    public static final int actionbar_popup_text_color = 2131427478;
    public static final int actionbar_text_color = 2131427479;

    //doppler
    public static final int default_doppler_progress = 2131427424;
    public static final int default_doppler_opacity_text = 2131427425;
    public static final int default_doppler_time_text = 2131427426;
    /**
     * doppler_1 to doppler_11 rise by one, so doppler_N equals 2131427428 + N; for example,
     * doppler_11 is 2131427428 + 11 = 2131427439.
     */
    public static final int doppler_1 = 2131427429;
    public static final int doppler_2 = 2131427430;
    public static final int doppler_3 = 2131427431;
    public static final int doppler_4 = 2131427432;
    public static final int doppler_5 = 2131427433;
    public static final int doppler_6 = 2131427434;
    public static final int doppler_7 = 2131427435;
    public static final int doppler_8 = 2131427436;
    public static final int doppler_9 = 2131427437;
    public static final int doppler_10 = 2131427438;
    public static final int doppler_11 = 2131427439;
    /**
     * The two bubble colors continue the doppler run at 2131427440 and 2131427441.
     */
    public static final int bubble_text_color = 2131427440;
    public static final int bubble_selected_text_color = 2131427441;
    public static final int eden_light = 2131427427;

    // Stub Notification

    public static final int com_evridor_notification_gray1 = 2131427376;
    public static final int com_evridor_notification_gray2 = 2131427377;
    public static final int com_evridor_notification_unread_text_color
            = 2131427378;
    public static final int com_evridor_notification_read_text_color
            = 2131427379;
    public static final int com_evridor_notification_default_background_color
            = 2131427380;
    public static final int com_evridor_notification_list_item_pressed_color
            = 2131427381;
    public static final int com_evridor_notification_list_item_normal_color
            = 2131427382;
    public static final int com_evridor_notification_button_text_color
            = 2131427383;
    public static final int com_evridor_notification_default_text_color
            = 2131427384;
    public static final int com_evridor_notification_white = 2131427375;
    /**
     * This pressed background color (2131427351) belongs numerically with the navigation button
     * colors declared further down, between 2131427350 and 2131427352.
     */
    public static final int com_evridor_navui_actionbar_button_bg_pressed
            = 2131427351;

    //nkui color
    public static final int ltk_suk_transparent_blue = 2131427386;
    public static final int ltk_suk_green = 2131427385;
    public static final int ltk_suk_middle_gray = 2131427387;
    public static final int ltk_suk_gray = 2131427388;
    public static final int ltk_suk_transparent = 2131427389;
    public static final int ltk_suk_blue = 2131427391;
    public static final int ltk_suk_black = 2131427390;
    public static final int ltk_suk_dark_blue = 2131427392;
    public static final int ltk_suk_white = 2131427393;
    public static final int ltk_suk_white_text = 2131427394;
    public static final int ltk_suk_dark_gray = 2131427395;
    public static final int ltk_suk_light_gray = 2131427396;
    public static final int ltk_suk_transparent_gray = 2131427397;
    public static final int ltk_suk_transparent_white = 2131427398;
    public static final int ltk_suk_solid_black = 2131427399;
    public static final int ltk_suk_solid_gray = 2131427400;
    public static final int ltk_suk_card_header_gray = 2131427401;
    public static final int ltk_suk_divider_gray = 2131427402;
    public static final int ltk_suk_card_location_item_blue = 2131427403;
    public static final int ltk_suk_card_location_item_blue_pressed = 2131427404;
    public static final int ltk_suk_card_location_item_gray = 2131427405;
    public static final int ltk_suk__recent_list_item = 2131427406;
    public static final int ltk_suk_half_transparent_white = 2131427407;
    public static final int ltk_suk_add_quick_search_box_text = 2131427408;
    public static final int ltk_suk_explore_half_transparent = 2131427409;
    public static final int ltk_suk_add_favorite_name = 2131427410;
    public static final int ltk_suk_add_favorite_location = 2131427411;
    public static final int ltk_suk_add_favorite_button_bg = 2131427412;
    public static final int ltk_suk_gallery_bg = 2131427413;
    public static final int ltk_suk_light_blue = 2131427414;
    public static final int ltk_suk_light_green = 2131427415;
    public static final int ltk_suk_add_custom_bg = 2131427416;
    public static final int ltk_suk_mainpanel_text_default = 2131427417;
    public static final int ltk_suk_mainpanel_text_highlite = 2131427418;
    public static final int ltk_suk_mainpanel_remove_header_bg = 2131427419;
    /**
     * This is the highest ltk_suk_ color, 2131427420; the search colors continue at 2131427421.
     */
    public static final int ltk_suk_mainpanel_remove_header_bg_drag_enter= 2131427420;

    //CommonSignInButton
    public static final int common_signin_btn_light_text_default = 2131427369;
    public static final int common_signin_btn_light_text_pressed = 2131427370;
    public static final int common_signin_btn_light_text_disabled = 2131427371;
    public static final int common_signin_btn_light_text_focused = 2131427372;
    public static final int common_signin_btn_dark_text_default = 2131427365;
    public static final int common_signin_btn_dark_text_pressed = 2131427366;
    public static final int common_signin_btn_dark_text_disabled = 2131427367;
    public static final int common_signin_btn_dark_text_focused = 2131427368;

    //navigation
    public static final int com_evridor_navui_fontcolor_main
            = 2131427355;
    /**
     * The ten font colors of this group rise by one in declaration order from 2131427355 to
     * 2131427364, ending one below the dark sign-in default color.
     */
    public static final int com_evridor_navui_fontcolor_secondary
            = 2131427356;
    public static final int com_evridor_navui_fontcolor_disabled
            = 2131427357;
    public static final int com_evridor_navui_fontcolor_links
            = 2131427358;
    public static final int com_evridor_navui_fontcolor_link_pressed
            = 2131427359;
    public static final int com_evridor_navui_fontcolor_footer
            = 2131427360;
    public static final int com_evridor_navui_fontcolor_white
            = 2131427361;
    public static final int com_evridor_navui_fontcolor_black
            = 2131427362;
    public static final int com_evridor_navui_fontcolor_additioninfo_text_color
            = 2131427363;
    public static final int com_evridor_navui_fontcolor_look_ahead
            = 2131427364;

    /**
     * The divider (2131427344) is the lowest navigation value, directly above the login view text
     * color at 2131427343.
     */
    public static final int com_evridor_navui_divider
            = 2131427344;

    /**
     * This maneuver list color (2131427352) lies between the action bar pressed color declared
     * earlier (2131427351) and the maneuver origin color (2131427353).
     */
    public static final int com_evridor_navuii_widget_maneuver_list_destination_fontcolor
            = 2131427352;

    /**
     * The next-turn and destination colors, the two bubble text colors and the two button pressed
     * colors take 2131427345 to 2131427350 in declaration order.
     */
    public static final int com_evridor_navui_maneuver_nextturn
            = 2131427345;
    public static final int com_evridor_navuii_widget_maneuver_destination
            = 2131427346;

    public static final int com_evridor_navui_rtsbubble_text_color
            = 2131427347;
    public static final int com_evridor_navui_rtsbubble_text_selected_color
            = 2131427348;
    public static final int com_evridor_navui_button_bg_pressed
            = 2131427349;
    public static final int com_evridor_navui_button_bg_gray_pressed
            = 2131427350;
    /**
     * The origin color (2131427353) and the arriving text color (2131427354) fill the gap just
     * below the font colors that start at 2131427355.
     */
    public static final int com_evridor_navui_widget_maneuver_origin
            = 2131427353;
    public static final int com_evridor_navui_widget_navfooter_arriving_text_color
            = 2131427354;

    //Facebook login view
    public static final int com_facebook_loginview_text_color
            = 2131427343;

    //Facebook usersettings fragment
    public static final int com_facebook_usersettingsfragment_connected_text_color
            = 2131427340;
    /**
     * The connected text, connected shadow and not-connected text colors take 2131427340 to
     * 2131427342 in declaration order.
     */
    public static final int com_facebook_usersettingsfragment_connected_shadow_color
            = 2131427341;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color
            = 2131427342;
    /**
     * This field is declared last but holds the lowest value of its prefix group, 2131427339,
     * directly above the picker search bar text color at 2131427338.
     */
    public static final int com_facebook_blue = 2131427339;
}

package com.evridor.billing;

public final class R {
public static final class array {
    public static final int com_evridor_billing_nav_screenshots = 2131361792;
    /**
     * Entry order does not follow name order: headers is entry 1 (0x7F0A0001) and captions is
     * entry 2.
     */
    public static final int com_evridor_billing_purchase_gallery_captions = 2131361794;
    public static final int com_evridor_billing_purchase_gallery_headers = 2131361793;
}
/**
 * Each value packs three fields: 2131427328 is 0x7F0B0000, so package byte 0x7F, type 0x0B for
 * colors, and entry 0 (eden_light).
 */
public static final class color {
    public static final int com_evridor_billing_dark_gray7 = 2131427333;
    public static final int com_evridor_billing_dark_gray_text = 2131427335;
    public static final int com_evridor_billing_eden_gray = 2131427329;
    public static final int com_evridor_billing_eden_light = 2131427328;
    public static final int com_evridor_billing_light_gray = 2131427330;
    public static final int com_evridor_billing_pure_black = 2131427331;
    public static final int com_evridor_billing_translucent_gray = 2131427336;
    public static final int com_evridor_billing_vz_red = 2131427334;
    public static final int com_evridor_billing_white = 2131427332;
}
/**
 * These values are resource IDs, not sizes. 2131492864 is 0x7F0C0000: type 0x0C, entry 0
 * (small_fnt). A pixel size only comes from looking the ID up through Resources.
 */
public static final class dimen {
    public static final int activity_horizontal_margin = 2131492875;
    public static final int com_evridor_Billing_price_item_height = 2131492872;
    public static final int com_evridor_billing_content_margin = 2131492868;
    public static final int com_evridor_billing_font_size_content_fnt = 2131492865;
    public static final int com_evridor_billing_font_size_gallery_caption = 2131492867;
    public static final int com_evridor_billing_font_size_med_fnt_bold = 2131492866;
    public static final int com_evridor_billing_font_size_small_fnt = 2131492864;
    public static final int com_evridor_billing_fontsize_screen_header_title_text = 2131492873;
    public static final int com_evridor_billing_go_btn_left_right_margin = 2131492869;
    public static final int com_evridor_billing_purchase_view_page_margin = 2131492870;
    public static final int com_evridor_billing_purchase_view_page_thumb_margin = 2131492871;
    public static final int com_evridor_billing_screen_header_height = 2131492874;
}
/**
 * These are static final int constants, so Java copies each value into every class that reads it
 * at compile time. Changing a number here leaves callers that are already built on the old ID.
 */
public static final class drawable {
    /**
     * button_selector is 0x7F020021, entry 33. The billing drawables occupy entries 81 to 99
     * (0x7F020051 to 0x7F020063).
     */
    public static final int button_selector = 2130837537;
    public static final int com_evridor_billing_arrow_white_left = 2130837585;
    public static final int com_evridor_billing_gray_button = 2130837586;
    public static final int com_evridor_billing_gray_button_pressed = 2130837587;
    public static final int com_evridor_billing_header_actionbar = 2130837588;
    public static final int com_evridor_billing_header_button_selector = 2130837589;
    public static final int com_evridor_billing_purchase_offer_thumb1 = 2130837590;
    public static final int com_evridor_billing_purchase_offer_thumb1_small = 2130837591;
    public static final int com_evridor_billing_purchase_offer_thumb2 = 2130837592;
    public static final int com_evridor_billing_purchase_offer_thumb2_small = 2130837593;
    public static final int com_evridor_billing_purchase_offer_thumb3 = 2130837594;
    public static final int com_evridor_billing_purchase_offer_thumb3_small = 2130837595;
    public static final int com_evridor_billing_purchase_offer_thumb4 = 2130837596;
    public static final int com_evridor_billing_purchase_offer_thumb4_small = 2130837597;
    public static final int com_evridor_billing_purchase_offer_thumb5 = 2130837598;
    public static final int com_evridor_billing_purchase_offer_thumb5_small = 2130837599;
    public static final int com_evridor_billing_screen_advance = 2130837600;
    public static final int com_evridor_billing_screen_route_selector = 2130837601;
    public static final int com_evridor_billing_screen_spoken_traffic = 2130837602;
    public static final int com_evridor_billing_thumbnail = 2130837603;
}
/**
 * View IDs share type byte 0x0D: btn_decline 2131558455 is 0x7F0D0037. If a value matches no view
 * in the inflated layout, findViewById returns null.
 */
public static final class id {
    public static final int btn_decline = 2131558455;
    public static final int com_evridor_billing_button = 2131558454;
    public static final int com_evridor_billing_content = 2131558456;
    public static final int com_evridor_billing_gallery_container = 2131558466;
    public static final int com_evridor_billing_gallery_item_caption = 2131558469;
    public static final int com_evridor_billing_gallery_item_header = 2131558467;
    public static final int com_evridor_billing_gallery_item_img = 2131558468;
    public static final int com_evridor_billing_header_back_icon = 2131558451;
    public static final int com_evridor_billing_price_list = 2131558465;
    public static final int com_evridor_billing_price_text = 2131558453;
    public static final int com_evridor_billing_vPager = 2131558452;
    /**
     * image through image5 are consecutive entries, 0x3B to 0x40.
     */
    public static final int image = 2131558459;
    public static final int image1 = 2131558460;
    public static final int image2 = 2131558461;
    public static final int image3 = 2131558462;
    public static final int image4 = 2131558463;
    public static final int image5 = 2131558464;
    public static final int msg = 2131558458;
    public static final int msg_title = 2131558457;
}
/**
 * Layouts use type byte 0x03: nav_gallery 2130903058 is 0x7F030012, entry 18.
 */
public static final class layout {
    public static final int com_evridor_billing_nav_gallery = 2130903058;
    public static final int com_evridor_billing_price_list_item = 2130903059;
    public static final int com_evridor_billing_price_list_view = 2130903060;
    public static final int com_evridor_billing_purchase_gallery_item = 2130903061;
}
public static final class menu {
    /**
     * main is 0x7F0F0000: type 0x0F, entry 0.
     */
    public static final int main = 2131689472;
}
/**
 * String IDs use type byte 0x08: error_server_communication 2131230721 is 0x7F080001, entry 1.
 * Each value must name a string in the packaged resource table. Otherwise getString throws
 * Resources.NotFoundException instead of returning text.
 */
public static final class string {
    public static final int com_evridor_billing_accept = 2131230725;
    public static final int com_evridor_billing_advanced_guidance = 2131230743;
    public static final int com_evridor_billing_auth_error = 2131230740;
    public static final int com_evridor_billing_auth_error_message = 2131230741;
    public static final int com_evridor_billing_bundleDescription = 2131230745;
    public static final int com_evridor_billing_congratulations_on_your_upgrade = 2131230735;
    public static final int com_evridor_billing_decline = 2131230726;
    public static final int com_evridor_billing_downloading_data = 2131230729;
    public static final int com_evridor_billing_error_expired_subscription = 2131230723;
    public static final int com_evridor_billing_error_server_communication = 2131230721;
    public static final int com_evridor_billing_feature_gallery_header = 2131230746;
    public static final int com_evridor_billing_free_directions = 2131230749;
    public static final int com_evridor_billing_google_billing_setup_error = 2131230722;
    public static final int com_evridor_billing_no = 2131230732;
    public static final int com_evridor_billing_no_thanks = 2131230748;
    public static final int com_evridor_billing_ok = 2131230730;
    public static final int com_evridor_billing_please_confirm_your_selection = 2131230724;
    public static final int com_evridor_billing_please_wait = 2131230737;
    /**
     * productname is the highest string entry, 40 (0x7F080028).
     */
    public static final int com_evridor_billing_productname = 2131230760;
    public static final int com_evridor_billing_purchase_error = 2131230733;
    /**
     * Captions 1 to 5 are consecutive entries 35 to 39 (0x7F080023 to 0x7F080027). Adding 1 to
     * caption1 reaches caption2 only while that ordering holds.
     */
    public static final int com_evridor_billing_purchase_offer_caption1 = 2131230755;
    public static final int com_evridor_billing_purchase_offer_caption2 = 2131230756;
    public static final int com_evridor_billing_purchase_offer_caption3 = 2131230757;
    public static final int com_evridor_billing_purchase_offer_caption4 = 2131230758;
    public static final int com_evridor_billing_purchase_offer_caption5 = 2131230759;
    public static final int com_evridor_billing_purchase_offer_header = 2131230747;
    /**
     * Headers 1 to 5 are consecutive entries 30 to 34 (0x7F08001E to 0x7F080022), just before the
     * captions.
     */
    public static final int com_evridor_billing_purchase_offer_header1 = 2131230750;
    public static final int com_evridor_billing_purchase_offer_header2 = 2131230751;
    public static final int com_evridor_billing_purchase_offer_header3 = 2131230752;
    public static final int com_evridor_billing_purchase_offer_header4 = 2131230753;
    public static final int com_evridor_billing_purchase_offer_header5 = 2131230754;
    public static final int com_evridor_billing_purchase_request_is_not_authorized = 2131230734;
    public static final int com_evridor_billing_request_authenticating_your_subsription = 2131230739;
    public static final int com_evridor_billing_request_error = 2131230736;
    public static final int com_evridor_billing_request_error_message = 2131230738;
    public static final int com_evridor_billing_route_selector = 2131230744;
    public static final int com_evridor_billing_spoken_traffic_alert = 2131230742;
    public static final int com_evridor_billing_validating_license = 2131230728;
    public static final int com_evridor_billing_validating_subscription = 2131230727;
    public static final int com_evridor_billing_yes = 2131230731;
}
/**
 * Style IDs use type byte 0x09: apptheme 2131296258 is 0x7F090002, entry 2. Applying one as a
 * theme or view style needs the value to name an existing style.
 */
public static final class style {
    public static final int com_evridor_billing_apptheme = 2131296258;
    public static final int com_evridor_billing_feature_gallery_caption_style = 2131296261;
    public static final int com_evridor_billing_feature_gallery_header_style = 2131296262;
    public static final int com_evridor_billing_feature_gallery_style = 2131296260;
    public static final int com_evridor_billing_purchase_offer_caption_style = 2131296263;
    public static final int com_evridor_billing_purchase_offer_header_style = 2131296264;
    public static final int com_evridor_billing_purchase_offer_thumbnail = 2131296265;
    public static final int com_evridor_billing_screen_header_title_style = 2131296259;
    public static final int com_evridor_billing_text_style = 2131296266;
}
}

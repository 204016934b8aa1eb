package com.evridor.billing;

/**
 * String IDs use type byte 0x08: error_server_communication 2131230721 is 0x7F080001, entry 1.
 * Each value must name a string in the packaged resource table. Otherwise getString throws
 * Resources.NotFoundException instead of returning text.
 */
public final class R$string {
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

package com.evridor.billing;

/**
 * Style IDs use type byte 0x09: apptheme 2131296258 is 0x7F090002, entry 2. Applying one as a
 * theme or view style needs the value to name an existing style.
 */
public final class R$style {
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

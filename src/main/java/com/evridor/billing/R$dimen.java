package com.evridor.billing;

/**
 * These values are resource IDs, not sizes. 2131492864 is 0x7F0C0000: type 0x0C, entry 0
 * (small_fnt). A pixel size only comes from looking the ID up through Resources.
 */
public final class R$dimen {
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

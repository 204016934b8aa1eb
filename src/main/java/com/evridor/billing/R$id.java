package com.evridor.billing;

/**
 * View IDs share type byte 0x0D: btn_decline 2131558455 is 0x7F0D0037. If a value matches no view
 * in the inflated layout, findViewById returns null.
 */
public final class R$id {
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

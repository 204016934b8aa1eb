package com.evridor.billing;

public final class R$array {
    public static final int com_evridor_billing_nav_screenshots = 2131361792;
    /**
     * Entry order does not follow name order: headers is entry 1 (0x7F0A0001) and captions is
     * entry 2.
     */
    public static final int com_evridor_billing_purchase_gallery_captions = 2131361794;
    public static final int com_evridor_billing_purchase_gallery_headers = 2131361793;
}

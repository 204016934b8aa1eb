package com.evridor.billing;

/**
 * Layouts use type byte 0x03: nav_gallery 2130903058 is 0x7F030012, entry 18.
 */
public final class R$layout {
    public static final int com_evridor_billing_nav_gallery = 2130903058;
    public static final int com_evridor_billing_price_list_item = 2130903059;
    public static final int com_evridor_billing_price_list_view = 2130903060;
    public static final int com_evridor_billing_purchase_gallery_item = 2130903061;
}

package com.evridor.billing;

/**
 * Each value packs three fields: 2131427328 is 0x7F0B0000, so package byte 0x7F, type 0x0B for
 * colors, and entry 0 (eden_light).
 */
public final class R$color {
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

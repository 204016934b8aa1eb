package com.evridor.billing;

/**
 * These are static final int constants, so Java copies each value into every class that reads it
 * at compile time. Changing a number here leaves callers that are already built on the old ID.
 */
public final class R$drawable {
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

package com.evridor.billing;

/**
 * The settings required for the Google Billing.
 *
 */
public class BillingConfig {

    /**
     * All settings are static and shared by the whole process. A change affects every later
     * reader.
     */
    private static TokenIndexListener mTokenIndexListener;

    /**
     * Debug mode and Google billing are off until set. String settings start empty, not null.
     */
    private static boolean DEBUG_MODE = false;

    private static boolean USE_GOOGLE_BILLING = false;

    private static String APP_LICENSE_KEY = "";

    private static String BILLING_VENDOR = "";

    private static String LICENSE_KEY_PRODUCT_ID = "";

    /**
     * Returns the app license key for the Google Billing, it is required for
     * the Billing by Google.
     */
    public static String getAppLicenseKey() {
        return APP_LICENSE_KEY;
    }

    /**
     * Returns the billing vendor name.
     */
    public static String getBillingVendor() {
        return BILLING_VENDOR;
    }

    /**
     * Returns the License Key product ID, it enable Auth SDK to validate if
     * customer has purchased license key externally.
     */
    public static String getLicenseKeyProductID() {
        return LICENSE_KEY_PRODUCT_ID;
    }

    /**
     * Returns the listener to get the latest token index value.
     */
    public static TokenIndexListener getTokenIndexListener() {
        // Null until setTokenIndexListener is called.
        return mTokenIndexListener;
    }

    /**
     * Check if debug mode is enabled.
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE;
    }

    /**
     * Returns if Google Billing is enabled, otherwise will use carrier billing.
     */
    public static boolean isUseGoogleBilling() {
        // Read by BillingFactory, but only when the shared controller is first created.
        return USE_GOOGLE_BILLING;
    }

    /**
     * Sets the app license key for the Google Billing, it is required for the
     * Billing by Google.
     */
    public static void setAppLicenseKey(String key) {
        APP_LICENSE_KEY = key;
    }

    /**
     * Sets the billing vendor name.
     */
    public static void setBillingVendor(String billingVendor) {
        BILLING_VENDOR = billingVendor;
    }

    /**
     * Allows for debugging mode, such as debug tracking, test product etc.
     */
    public static void setDebugMode(boolean debugMode) {
        DEBUG_MODE = debugMode;
    }

    /**
     * Sets the License Key product ID, it enable Auth SDK to validate if
     * customer has purchased license key externally.
     */
    public static void setLicenseKeyProductID(String productID) {
        LICENSE_KEY_PRODUCT_ID = productID;
    }

    /**
     * Sets the listener to get the latest token index value.
     */
    public static void setTokenIndexListener(TokenIndexListener listener) {
        mTokenIndexListener = listener;
    }

    /**
     * Enables Google Billing, otherwise will use carrier billing.
     */
    public static void setUseGoogleBilling(boolean bUseGoogleBilling) {
        USE_GOOGLE_BILLING = bUseGoogleBilling;
    }

}

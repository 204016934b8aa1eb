/*
 * Declares string constants for Wi-Fi security, grouped by category name: cipher, key management,
 * authentication, security policy and physical layer. Interface fields are implicitly public,
 * static and final.
 */
package analytics;

/**
 * Interface to store wifi security related attributes and constants.
 */
public interface WifiSecurityConstants {
    
    /**
     * Wifi cipher policies
     */
    public static String CATEGORY_CIPHER = "cipher";
    public static String CIPHER_CCMP = "CCMP";
    public static String CIPHER_TKIP = "TKIP";
    public static String CIPHER_WEP104 = "WEP104";
    public static String CIPHER_WEP140 = "WEP140";

    /**
     * Wifi key management category
     */
    public static String CATEGORY_KEY_MANAGEMENT = "key-management";
    
    /**
     * Wifi authentication policies
     */
    public static String CATEGORY_AUTHENTICATION = "authentication";
    /**
     * Each AUTH constant's value matches its name.
     */
    public static String AUTH_WPA_EAP = "WPA_EAP";
    /**
     * This value equals SECURITY_WPA_PSK's, so the string alone does not tell authentication apart
     * from security policy.
     */
    public static String AUTH_WPA_PSK = "WPA_PSK";
    public static String AUTH_IEEE8021X = "IEEE8021X";
    public static String AUTH_OPEN = "OPEN";
    public static String AUTH_SHARED = "SHARED";
    public static String AUTH_LEAP = "LEAP";
    public static String AUTH_WEP = "WEP";
    
    /**
     * Wifi security policies
     */
    public static String SECURITY_WPA_PSK = "WPA_PSK";
    /**
     * The security policies are the WPA and WPA2 pre-shared-key and enterprise modes, WPS and
     * dynamic WEP.
     */
    public static String SECURITY_WPA2_PSK = "WPA2_PSK";
    public static String SECURITY_WPA_ENTERPRISE = "WPA_ENTERPRISE";
    public static String SECURITY_WPA2_ENTERPRISE = "WPA2_ENTERPRISE";
    public static String SECURITY_WPS = "WPS";
    public static String SECURITY_DYNAMIC_WEP = "DYNAMIC_WEP";
    
    /**
     * Wifi physical layer support
     */
    public static String CATEGORY_PHYSICAL_LAYER = "physical-layer";
    /**
     * These values are the IEEE 802.11 amendment names, spelled with the dot.
     */
    public static String PHY_80211B = "802.11b";
    public static String PHY_80211A = "802.11a";
    public static String PHY_80211G = "802.11g";
    public static String PHY_80211N = "802.11n";
}

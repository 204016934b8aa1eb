package com.jalnetec.app.nexgen.constants;

/**
 * Preference file and key names. PREFERENCES_FILE follows the package name plus _preferences
 * pattern Android uses for default shared preferences.
 */
public class AppPrefs {

    /** File name for preference file. */
    public static final String PREFERENCES_FILE = "com.vznavigator.SCHI545_preferences";
    
    /** Name of the main preference. */
    public static final String PREFERENCE_NAME = "com.vznavigator.SCHI545.NAV_PREFER";

    /**
     * Method to get if the features are enabled or disabled.
     * 
     * @return always false
     */
    public static boolean isEnabled() {

        return false;
    }
}

/*
 * Settings contract: key names and their option values, plus operations to read and write values
 * by key, react to changes, open sections and push stored values into navigation preferences.
 * Values such as "0", "1" and "2" are strings, not numbers or booleans.
 */
package com.jalnetec.app.nexgen.settings;

import com.evridor.common.LTKContext;
import com.evridor.navigation.Preferences;
import com.jalnetec.app.nexgen.core.settings.PreferenceCallback;
import com.jalnetec.app.nexgen.settings.impl.SettingsStore;

public interface Settings2 {

    /**
     * Stored values of the autodim_settings key; SettingsImpl treats a missing value as "0".
     */
    static final String autodimOffOption = "0";
    static final String autodimOnOption = "1";
    static final String autodimAlwaysOption = "2";
    /**
     * In these pairs "1" means Celsius or metric and "0" Fahrenheit or imperial; SettingsImpl
     * checks general_distance against the speed pair.
     */
    static final String temperatureCelsius = "1";
    static final String temperatureFahrenheit = "0";
    static final String speedUnitsMetric = "1";
    static final String speedUnitsImperial = "0";
    static final String defaultLanguage = "en-US";
    static final String spanishMexicoLanguage = "es-MX";
    static final String englishLanguage = "en-US";
    static final String shareSettingsDisabled = "0";
    static final String shareSettingsEnabled = "1";
    static final String shareTrafficDisabled = "0";
    static final String shareTrafficEnabled = "1";
    static final String femaleVoice = "Female";
    static final String maleVoice = "Male";
    /**
     * Warning speeds are text; SettingsImpl parses them as floats in kph or mph, depending on the
     * distance units.
     */
    static final String defaultWarningSpeed = "10";
    static final String maxWarningSpeed = "15";
    static final String autodimSettings = "autodim_settings";
    static final String language = "Language";
    static final String generalDistance = "general_distance";
    static final String temperature = "temperature";
    static final String voice = "voice";
    static final String speedLimitSigns = "speed_limit_signs";
    static final String speedAlerts = "speed_alerts";
    /**
     * SettingsImpl reads speed_alert, not speed_alerts, to switch speed-limit and school-zone
     * alerts.
     */
    static final String speedAlert = "speed_alert";
    static final String warningSpeed = "warning_speed";
    static final String warningLevelKph = "warning_level_kph";
    static final String warningLevelMph = "warning_level_mph";
    static final String highwaySigns = "highway_signs";
    /**
     * routeOptions, highwaySigns and shareSettings also serve as section names for openSection.
     */
    static final String routeOptions = "route_options";
    static final String shareSettings = "share_settings";
    static final String shareTraffic = "share_traffic";
    static final String privacyPolicy = "privacy_policy";
    static final String audioUsePhoneSpeaker = "audio_use_phone_speaker";
    /**
     * Values are stored under this exact text; changing it would leave saved values behind.
     */
    static final String audioInCallPrompt = "audo_in_call_prompt";
    static final String eulaAccepted = "0";
    static final String eulaDeclined = "1";
    /**
     * eulaKey, privacyKey and aboutKey are section names that openSection maps to the EULA, terms
     * and about screens.
     */
    static final String eulaKey = "eula";
    static final String privacyKey = "privacy";
    static final String aboutKey = "about";
    /**
     * Same values as the autodim options above; isAutodimOff and isAutodimAlways compare against
     * these.
     */
    static final String autodimOff = "0";
    static final String autodimOn = "1";
    static final String autodimAlways = "2";

    void onSettingChanged(String key, Object value);

    String getString(String key, String def);

    void setString(String key, String value);

    void openSection(String section);

    void setInt(String key, int value);

    boolean hasSetting(String key);

    void setBoolean(String key, boolean value);

    void bind(SettingsStore settings, PreferenceCallback view);

    int getInt(String key, int def);

    String loadLanguage();

    boolean getBoolean(String key, boolean def);

    void setLanguage(String language);

    String getVoiceStyleKey();

    boolean isAutodimOff();

    boolean isAutodimAlways();

    LTKContext.Measurement getMeasurement();

    void shutdown();

    void applyPreferences(Preferences preferences);

    void loadAudioStyles();

}

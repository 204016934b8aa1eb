/*
 * Settings logic over a SettingsStore and a PreferenceCallback view: reads and writes values by
 * key, reacts to changed values, maps them onto navigation preferences and opens settings
 * sections. bind must come first, because nearly every method goes through the store or view it
 * keeps, and it hands this object to the view as its callback. Units, alerts and warning speed are
 * stored as strings and turned into a measurement mode and a speed in m/s. The language is also
 * cached in language2, and the audio style map is filled lazily or by a background thread.
 */
package com.jalnetec.app.nexgen.settings.impl;

import com.evridor.common.LTKContext;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.NavUtils;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.nav.RouteMode;
import com.jalnetec.app.nexgen.settings.Settings2;
import com.jalnetec.app.nexgen.core.settings.PreferenceCallback;

import java.util.Iterator;
import java.util.Map;

public class SettingsImpl implements Settings2 {
    /**
     * Multiplying by these gives m/s: 10 mph times 0.44704 is 4.4704 m/s, 10 kph times 0.27778 is
     * 2.7778 m/s.
     */
    private static final float MPH_TO_MPS = 0.44704f;
    private static final float KPH_TO_MPS = 0.27778f;
    private PreferenceCallback view;
    /**
     * Package-visible so RefreshRunnable can reach it; set by bind.
     */
    SettingsStore settings;
    /**
     * Keys are voice style keys and values voice names, as getVoiceStyleKey reads them; written by
     * AudioStyleLoader on its own thread or loaded on first use.
     */
    Map audioStyles;
    /**
     * Cached language; null until loadLanguage, setLanguage or a language change fills it.
     */
    private String language2;

    private String getAutodimValue() {
        // A missing value counts as off, "0".
        return getString(Settings2.autodimSettings, Settings2.autodimOffOption);

    }

    @Override
    public int getInt(String key, int def) {
        return settings.getInt(key, def);
    }

    @Override
    public void applyPreferences(Preferences prefs) {
        // Null prefs is ignored; units default to imperial, and a value that is neither "0" nor
        // "1" leaves the measurement unchanged.
        if (prefs != null) {
            String units = getString(Settings2.generalDistance, Settings2.speedUnitsImperial);
            if (Settings2.speedUnitsImperial.equals(units)) {
                prefs.setMeasurement(LTKContext.Measurement.NON_METRIC);
            } else if (Settings2.speedUnitsMetric.equals(units)) {
                prefs.setMeasurement(LTKContext.Measurement.METRIC);
            }

            // Both are switched on unconditionally here.
            prefs.setSpeedLimitSignEnabled(true);
            prefs.setSpeedingDisplayAlertEnabled(true);
            // one setting drives both the speed limit and the school zone alerts
            boolean speedAlerts = getBoolean(Settings2.speedAlert, true);
            // An unset speed_alert counts as on.
            prefs.setSpeedLimitAlertEnabled(speedAlerts);
            prefs.setSchoolZoneAlertEnabled(speedAlerts);
            String warningSpeedStr = getString(Settings2.warningSpeed, Settings2.defaultWarningSpeed);
            // Throws NumberFormatException if the stored text is not a number; the default "10"
            // gives 10.0.
            float warningSpeed = Float.valueOf(warningSpeedStr);
            // Only "1" counts as kph; any other units value is taken as mph, so 10 becomes 2.7778
            // m/s in kph and 4.4704 m/s otherwise.
            if (Settings2.speedUnitsMetric.equals(units)) {
                // current unit is kph
                prefs.setSpeedingWarningLevel(warningSpeed * KPH_TO_MPS); // value in m/s
            } else {
                prefs.setSpeedingWarningLevel(warningSpeed * MPH_TO_MPS); // value in m/s
            }
        }
    }

    @Override
    public void bind(SettingsStore settings, PreferenceCallback view) {
        this.view = view;
        this.settings = settings;
        // Hands this object to the view as its callback, so the view must not be null.
        view.setCallback(this);
    }

    @Override
    public void onSettingChanged(String key, Object value) {
        // "2" turns store autodim on and "1" turns it off; "0" and any other value leave the store
        // untouched.
        if (Settings2.autodimSettings.equals(key)) {
            if (autodimAlwaysOption.equals(value)) {
                this.settings.setAutodim(true);
            } else if (autodimOnOption.equals(value)) {
                this.settings.setAutodim(false);
            }
        } else if (generalDistance.equals(key)) {
            // Measurement goes to the app context at once, and the refresh is posted afterwards
            // even for an unrecognised value.
            if (speedUnitsImperial.equals(value)) {
                NavigationApp.getInstance().getContext().setMeasurement(LTKContext.Measurement.NON_METRIC);
            } else if (speedUnitsMetric.equals(value)) {
                NavigationApp.getInstance().getContext().setMeasurement(LTKContext.Measurement.METRIC);
            }
            // Posted rather than run here, so the store decides when refreshSettings runs.
            settings.post(new RefreshRunnable(this));
        } else if (language.equals(key)) {
        	// Before any language is cached, en-US is assumed, so a change to en-US is then
        	// ignored.
        	if(language2 == null) {
        		//default language
        		language2 = englishLanguage;
        	}
            
            // Only a different language is saved and triggers an app refresh; value must be a
            // String, or the cast throws ClassCastException.
            if(!language2.equals(value)){
	            language2 = (String)value;
	            setLanguage(language2);
	            NavigationApp.getInstance().refresh();
            }
        }
    }

    @Override
    public void setString(String key, String value) {
        settings.setString(key, value);
    }

    @Override
    public boolean isAutodimOff() {
        return autodimOff.equals(getAutodimValue());
    }

    @Override
    public boolean hasSetting(String key) {
        return settings.hasSetting(key);
    }

    /** The audio switches are kept as "1" or "0", as guidance and the speaker check read and write them. */
    private static boolean keptAsText(String key) {
        return audioUsePhoneSpeaker.equals(key) || audioInCallPrompt.equals(key);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        // The default is first turned into "1" or "0", so an unset key returns def; any stored
        // text other than "1" reads as false.
        if (keptAsText(key)) {
            return "1".equals(getString(key, def ? "1" : "0"));
        }
        return settings.getBoolean(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return settings.getString(key, def);
    }

    @Override
    public void openSection(String section) {
        // Route options go to the store, the other sections to the view; an unknown section name
        // does nothing.
        if (routeOptions.equals(section)) {
            // Opens the route screen in preference mode with no source or destination card.
            settings.showRouteMode(RouteMode.MODE_PREFERENCE, null, null);
        } else if (highwaySigns.equals(section)) {
            view.showHighwaySign();
        } else if (eulaKey.equals(section)) {
            view.showEula();
        } else if (privacyKey.equals(section)) {
            view.showTerms();
        } else if (aboutKey.equals(section)) {
            view.showAbout();
        } else if (shareSettings.equals(section)) {
            view.showShareSettings();
        }
    }

    @Override
    public void setInt(String key, int value) {
        settings.setInt(key, value);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        // Written as "1" or "0" so getBoolean and other string readers see the same value.
        if (keptAsText(key)) {
            setString(key, value ? "1" : "0");
        } else {
            settings.setBoolean(key, value);
        }
    }

    @Override
    public boolean isAutodimAlways() {
        return autodimAlways.equals(getAutodimValue());
    }

    @Override
    public void shutdown() {
        // Only shows the preference screen; nothing is saved or released here.
        view.showPreferenceScreen();
    }

    @Override
    public void setLanguage(String language) {
        // Updates the cache as well as the store, because onSettingChanged compares new values
        // against the cache.
        language2 = language;
        setString(Settings2.language, language);
    }

    @Override
    public String getVoiceStyleKey() {
        // An unset voice defaults to Female.
        String voice = getString(Settings2.voice, Settings2.femaleVoice);
        // Loads on the calling thread if the background loader has not filled the map yet.
        if (audioStyles == null) {
            audioStyles = NavUtils.getAvailableAudioStyle(NavigationApp.getInstance().getContext());
        }
        // Returns the key whose value equals the stored voice name; if no value matches, falls
        // back to the first key in the map's iteration order, or null for an empty map. For
        // example, with entries a to Female and b to Male and voice Male, the result is b.
        if (audioStyles.containsValue(voice)) {
            Iterator i = audioStyles.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry)i.next();
                if (voice.equals(entry.getValue())) {
                    return (String)entry.getKey();
                }
            }
        } else if (audioStyles.keySet().size() > 0) {
            return (String)audioStyles.keySet().toArray()[0];
        }
        return null;
    }

    @Override
    public void loadAudioStyles() {
        // Starts a new thread on each call; the map is replaced when that thread finishes.
        new AudioStyleLoader(this).start();
    }

    @Override
    public String loadLanguage() {
        // Also refreshes the cache that onSettingChanged compares against; an unset value gives
        // en-US.
        language2 = getString(Settings2.language, Settings2.defaultLanguage);
        return language2;
    }

    @Override
    public LTKContext.Measurement getMeasurement() {
        // Only "1" is metric; an unset or any other value is non-metric.
        String distance = getString(generalDistance, Settings2.speedUnitsImperial);
        if (Settings2.speedUnitsMetric.equals(distance)) {
            return LTKContext.Measurement.METRIC;
        }
        return LTKContext.Measurement.NON_METRIC;
    }
}

package com.jalnetec.app.nexgen.core.settings;

import com.jalnetec.app.nexgen.settings.Settings2;

/**
 * The settings screens as the settings model drives them: it attaches itself, then opens the
 * preference screen or one of its sections.
 */
public interface PreferenceCallback {
    void setCallback(Settings2 callback);

    void showPreferenceScreen();

    void showHighwaySign();

    void showEula();

    /** Shows the privacy terms. */
    void showTerms();

    void showAbout();

    void showShareSettings();
}

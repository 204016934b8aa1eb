/*
 * A thread that fetches the available audio styles and stores them in the owner's audioStyles map,
 * which getVoiceStyleKey otherwise loads itself while still null.
 */
package com.jalnetec.app.nexgen.settings.impl;

import com.evridor.navigation.widget.NavUtils;
import com.jalnetec.app.nexgen.core.NavigationApp;

class AudioStyleLoader extends Thread {
    final SettingsImpl owner;

    AudioStyleLoader(SettingsImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.audioStyles = NavUtils.getAvailableAudioStyle(NavigationApp.getInstance().getContext());
    }
}

/*
 * Task SettingsImpl posts through the store after a distance-unit change, asking the store to
 * refresh its settings.
 */
package com.jalnetec.app.nexgen.settings.impl;

class RefreshRunnable implements Runnable {
    final SettingsImpl owner;

    RefreshRunnable(SettingsImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.settings.refreshSettings();
    }
}

package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.NavuiContext;

/**
 * Deferred task that applies the configured compass setting to the presenter, and only afterwards
 * marks the compass as shown.
 */
class CompassShowRunnable implements Runnable {
    final MapPresenter mapPresenter;
    final NavuiContext navuiContext;

    CompassShowRunnable(MapPresenter mapPresenter, NavuiContext navuiContext) {
        this.mapPresenter = mapPresenter;
        this.navuiContext = navuiContext;
    }

    @Override
    public void run() {
        MapSettings mapSettings = this.navuiContext.getMapSettings();
        this.mapPresenter.setCompassEnabled(mapSettings.isCompassEnable());
        this.mapPresenter.isShowCompass = true;
    }
}

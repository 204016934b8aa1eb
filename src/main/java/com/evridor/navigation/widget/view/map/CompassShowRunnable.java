package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.NavuiContext;

/**
 * Deferred task that applies the configured compass setting to the presenter, and only afterwards
 * marks the compass as shown.
 */
class CompassShowRunnable implements Runnable {
    final MapPresenter mapPresenter;
    final NavuiContext val$navuiContext;

    CompassShowRunnable(MapPresenter mapPresenter, NavuiContext navuiContext) {
        this.mapPresenter = mapPresenter;
        this.val$navuiContext = navuiContext;
    }

    @Override
    public void run() {
        MapSettings mapSettings = this.val$navuiContext.getMapSettings();
        this.mapPresenter.isEnableCompass(mapSettings.isCompassEnable());
        this.mapPresenter.isShowCompass = true;
    }
}

package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.NavuiContext;

/**
 * Deferred task that applies the configured compass setting to the presenter, and only afterwards
 * marks the compass as shown.
 */
class CompassShowRunnable implements Runnable {
    final MapPresenter this$0;
    final NavuiContext val$navuiContext;

    CompassShowRunnable(MapPresenter mapPresenter, NavuiContext navuiContext) {
        this.this$0 = mapPresenter;
        this.val$navuiContext = navuiContext;
    }

    @Override
    public void run() {
        MapSettings mapSettings = this.val$navuiContext.getMapSettings();
        this.this$0.isEnableCompass(mapSettings.isCompassEnable());
        this.this$0.isShowCompass = true;
    }
}

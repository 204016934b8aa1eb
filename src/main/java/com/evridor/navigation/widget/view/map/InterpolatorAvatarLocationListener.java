package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.NavuiContext;

class InterpolatorAvatarLocationListener implements LocationProvider.LocationListener {
    private final NavuiContext context;
    final MapPresenter mapPresenter;

    public InterpolatorAvatarLocationListener(MapPresenter mapPresenter, NavuiContext navuiContext) {
        this.mapPresenter = mapPresenter;
        this.context = navuiContext;
    }

    @Override
    public void onLocationError(int errorCode) {
    }

    @Override
    public void onLocationUpdated(Location location) {
        NavigationMap navigationMap;
        // Skipped on any null, when the fixed nav GPS drives the avatar, or when the location is
        // not precise.
        if (location == null || this.context == null || (navigationMap = this.context.getMapInterface()) == null || this.mapPresenter.mapSettings == null || this.mapPresenter.mapSettings.isUsingNavFixedGps() || !this.context.isPreciseLocation()) {
            return;
        }
        navigationMap.setAvatarLocation(location);
    }
}

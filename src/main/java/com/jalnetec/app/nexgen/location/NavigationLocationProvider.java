/*
 * Serves location requests from the navigation widget through the GpsLocationManager. Each caller
 * listener is wrapped in a OneShotListener or a TrackingListener and registered with the engine.
 * The wrapper is also recorded in the listeners map, keyed by the caller's listener, so that a
 * later cancel can find it. One-shot wrappers remove their own entry after the first fix or error,
 * while tracking entries stay until cancelLocationRequest.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.jalnetec.app.nexgen.core.NavigationApp;

import java.util.HashMap;
import java.util.Map;

public class NavigationLocationProvider implements
        LocationProvider {
    final Map listeners = new HashMap();
    private final GpsLocationManager engine;
    public NavigationLocationProvider(GpsLocationManager engine) {
        this.engine = engine;
    }

    /**
     * For example, mode 1 gives MODE_FINE, while an unknown mode such as 7 falls back to
     * MODE_COARSE, the same as mode 0.
     */
    private int toPriority(int mode) {
        switch (mode) {
            case 0:
                return GpsLocationManager.MODE_COARSE;
            case 1:
                return GpsLocationManager.MODE_FINE;
            case 2:
                return GpsLocationManager.MODE_BEST;
            default:
                return GpsLocationManager.MODE_COARSE;
        }
    }

    @Override
    public void cancelLocationRequest(
            com.evridor.navigation.widget.LocationProvider.LocationListener listener) {
        com.evridor.location.LocationListener locationListener =
                (com.evridor.location.LocationListener) listeners.get(listener);
        if (locationListener != null) {
            engine.cancelLocationRequest(locationListener);
            // A listener that was never registered, or whose one-shot request has already
            // finished, is not in the map, so the call does nothing.
            listeners.remove(listener);
        }

    }

    @Override
    public Location requestLastLocation() {
        NavigationApp nav = NavigationApp.getInstance();
        return nav.getLocation();
    }

    @Override
    public void requestOneShotLocation(
            com.evridor.navigation.widget.LocationProvider.LocationListener listener,
            int mode) {
        OneShotListener lsner = new OneShotListener(this, listener);
        engine.requestSingleFix(lsner, toPriority(mode));
        // Requesting again with the same caller listener replaces its map entry, so a later cancel
        // reaches only the newest wrapper.
        listeners.put(listener, lsner);
    }

    @Override
    public void startTracking(
            com.evridor.navigation.widget.LocationProvider.LocationListener listener) {
        TrackingListener lsner = new TrackingListener(this, listener);
        engine.requestTrackingFix(lsner);
        listeners.put(listener, lsner);
    }
}

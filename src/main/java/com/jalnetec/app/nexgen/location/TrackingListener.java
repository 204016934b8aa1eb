/*
 * Adapts a navigation widget listener to the engine's listener type for continuous tracking and
 * forwards every fix and error. Unlike OneShotListener, it leaves its owner's map entry in place,
 * so the request can still be cancelled. Provider state changes are ignored.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationListener;

class TrackingListener implements LocationListener {
    final NavigationLocationProvider owner;
    final com.evridor.navigation.widget.LocationProvider.LocationListener listener;

    TrackingListener(
            NavigationLocationProvider owner,
            com.evridor.navigation.widget.LocationProvider.LocationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void locationUpdated(Location location) {
        this.listener.onLocationUpdated(location);
    }

    @Override
    public void onLocationError(int errorCode) {
        this.listener.onLocationError(errorCode);
    }

    @Override
    public void providerStateChanged(int errorCode) {
    }

}

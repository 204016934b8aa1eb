/*
 * Adapts one navigation widget listener to the engine's listener type for a single request. It
 * forwards the first fix or error, then removes the caller's entry from its owner's listeners map,
 * so a later cancel finds nothing to cancel. Provider state changes are ignored.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationListener;

class OneShotListener implements LocationListener {
    final NavigationLocationProvider owner;
    final com.evridor.navigation.widget.LocationProvider.LocationListener listener;

    OneShotListener(
            NavigationLocationProvider owner,
            com.evridor.navigation.widget.LocationProvider.LocationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void locationUpdated(Location location) {
        this.listener.onLocationUpdated(location);
        this.owner.listeners.remove(this.listener);
    }

    @Override
    public void onLocationError(int errorCode) {
        this.listener.onLocationError(errorCode);
        this.owner.listeners.remove(this.listener);
    }

    @Override
    public void providerStateChanged(int arg0) {
    }

}

/*
 * Forwards location updates and errors unchanged to the caller's listener;
 * TrackingLocationProvider gives this wrapper to its delegate, so each tracking request has its
 * own object to cancel.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider.LocationListener;

class WrappedLocationListener implements LocationListener {
    final TrackingLocationProvider outer;

    final LocationListener listener;

    WrappedLocationListener(TrackingLocationProvider access, LocationListener listener) {
        outer = access;
        this.listener = listener;
    }

    @Override
    public void onLocationError(int errCode) {
        listener.onLocationError(errCode);
    }

    @Override
    public void onLocationUpdated(Location location) {
        listener.onLocationUpdated(location);
    }
}

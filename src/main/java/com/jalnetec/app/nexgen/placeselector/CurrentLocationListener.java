/*
 * Turns a one-shot location result into a reverse-geocode request whose callback fills the place
 * selector's my-location entry.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.core.NavigationApp;

class CurrentLocationListener implements LocationProvider.LocationListener {
    final PlaceSelectorActivity activity;

    CurrentLocationListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    private void updateLocation(Location location) {
        if (location != null) {
            // Both coordinates must be non-zero: a fix at latitude 0.0, longitude 12.5 is skipped,
            // as is a null location.
            if (location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                NavigationApp.getInstance().reverseGeocode(location.getLatitude(), location.getLongitude(),
                        new ReverseGeocodeCallback(this));
            }
        }
    }

    @Override
    public void onLocationError(int errorCode) {
        // On error, falls back to the app's last known location.
        Location location = NavigationApp.getInstance().getLocation();
        updateLocation(location);
    }

    @Override
    public void onLocationUpdated(Location location) {
        updateLocation(location);
    }
}

/*
 * Receives the reverse-geocode result for the current location and shows it as the selector's
 * my-location place, replacing the one set before the lookup.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.geocode.ReverseGeocodeInformation;
import com.evridor.common.geocode.ReverseGeocodeRequest;
import com.jalnetec.app.nexgen.callbacks.EmptyReverseGeocodeListener;

class ReverseGeocodeCallback extends EmptyReverseGeocodeListener {
    final CurrentLocationListener locationListener;

    ReverseGeocodeCallback(CurrentLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest request) {
        MapLocation mapLocation = information.getMapLocation();
        // A result without a map location leaves the earlier my-location place as it was.
        if (mapLocation != null) {
            mapLocation.setType(5);
            Place myLocationPlace = new Place();
            myLocationPlace.setLocation(mapLocation);
            // Reaches the view through the listener's activity field; onReady assigned that view
            // before the lookup started.
            locationListener.activity.placeSelectorView.setMyLocation(myLocationPlace);
        }
    }
};

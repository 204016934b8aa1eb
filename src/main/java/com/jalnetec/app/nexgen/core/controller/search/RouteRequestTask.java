/*
 * When run, builds a RouteRequest from the fix's latitude and longitude to the favorite place and
 * starts it, using the navigator's context, route options and preferences. A RouteRequestListener
 * bound to this task receives the result.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.navigation.route.RouteRequest;

/**
 * Runnable that issues the actual {@link RouteRequest} from a fresh
 * location fix to the favorite place.
 */
class RouteRequestTask implements Runnable {

    final Location location;
    final CachedLocationListener locationCallback;

    RouteRequestTask(CachedLocationListener locationCallback, Location location) {
        this.locationCallback = locationCallback;
        this.location = location;
    }

    @Override
    public void run() {
        // Only the latitude and longitude of the fix are carried into the source place.
        Place sourcePlace = new Place();
        MapLocation mapLocation = new MapLocation();
        mapLocation.setLatitude(location.getLatitude());
        mapLocation.setLongitude(location.getLongitude());
        sourcePlace.setLocation(mapLocation);

        Place destination = new Place();
        // The destination takes its data from the favorite place through Place.copy.
        destination.copy(locationCallback.place);

        // The listener receives this task so it can reach the place, the fix and the owning cache.
        RouteRequest request = new RouteRequest(
            locationCallback.owner.navigator.getContext(),
            sourcePlace,
            destination,
            locationCallback.owner.navigator.getRouteOptions2(),
            new RouteRequestListener(this),
            locationCallback.owner.navigator.getPreferences());
        request.startRequest();
    }
}

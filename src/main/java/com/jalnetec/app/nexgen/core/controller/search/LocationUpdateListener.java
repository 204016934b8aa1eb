/*
 * Waits for a location fix and then shows a route from the origin card to the target card, with
 * the stored route options and flag.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Location;
import com.evridor.common.data.RouteOptions;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.Card;

class LocationUpdateListener implements LocationProvider.LocationListener {
    final SearchControllerImpl controller;
    final Card target;
    final Card origin;
    final RouteOptions options;
    final Boolean flag;

    LocationUpdateListener(SearchControllerImpl controller, Card end, Card start,
                            RouteOptions routeOptions, Boolean editFlag) {
        this.controller = controller;
        this.target = end;
        this.origin = start;
        this.options = routeOptions;
        this.flag = editFlag;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // The target card's own location is overwritten in place with the fix, so each later
        // update moves it again and asks for a new route.
        target.getLocation().setLatitude(location.getLatitude());
        target.getLocation().setLongitude(location.getLongitude());
        SearchControllerImpl.showRouteWithOptions(controller, origin, target, options, flag);
    }

    /**
     * Errors are ignored, so no route is shown when no fix arrives.
     */
    @Override
    public void onLocationError(int errorCode) {
    }
}

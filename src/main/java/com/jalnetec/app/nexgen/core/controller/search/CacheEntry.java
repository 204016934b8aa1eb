package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;

/**
 * Internal cache record. Stores the route information for a specific
 * favorite Place, plus enough location context to decide whether it is
 * safe to reuse that route for a new origin.
 */
class CacheEntry {

    /**
     * Shown through buildRouteInfo. It stays null until setDescription is called.
     */
    String description;
    final RouteInfoCache owner;
    /**
     * Creation time; its age is compared against RouteInfoCache.expiryMs.
     */
    long timeMillis;
    /**
     * May be null when the entry was made from a location error.
     */
    Location location;
    RouteInformation routeInfo;

    CacheEntry(RouteInfoCache owner, long timeMillis, Location location, RouteInformation routeInfo) {
        this.owner = owner;
        this.description = null;
        this.timeMillis = timeMillis;
        this.location = location;
        this.routeInfo = routeInfo;
    }

    final void setDescription(String description) {
        this.description = description;
    }
}

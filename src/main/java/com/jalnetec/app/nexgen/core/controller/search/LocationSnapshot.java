package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.data.Location;

/**
 * Snapshot of a location fix and the timestamp it was captured at.
 */
class LocationSnapshot {

    /**
     * Holds a fix with its capture time. It starts as null and 0.
     */
    Location location;
    long timeMillis;
    final RouteInfoCache owner;

    LocationSnapshot(RouteInfoCache owner) {
        this.owner = owner;
    }
}

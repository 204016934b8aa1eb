package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;

/**
 * Delivers one fix to the delegate's listener first, then passes the same fix to
 * GpsLocationManager.setLastFix for the manager.
 */
class LocationUpdateTask implements Runnable {
    final DelegatingLocationListener delegate;
    final Location location;
    LocationUpdateTask(DelegatingLocationListener delegate, Location location) {
        this.delegate = delegate;
        this.location = location;
    }

    @Override
    public void run() {
        delegate.listener.locationUpdated(location);
        delegate.manager.setLastFix(location);
    }

}

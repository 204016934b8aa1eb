/*
 * Subclass of DelegatingLocationListener that keeps the engine reference and passes fixes and
 * errors straight to the base class.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationListener;

class DelegatingListener extends DelegatingLocationListener {
    Runnable pendingTask;
    Location lastLocation;
    final GpsLocationManager engine;
    protected DelegatingListener(GpsLocationManager engine, LocationListener listener) {
        super(engine, listener);
        this.engine = engine;
    }

    /**
     * Calls the base delivery through super, so a subclass that overrides locationUpdated can
     * still reach the plain forwarding path.
     */
    protected void forwardLocation(Location location) {
        super.locationUpdated(location);
    }

    @Override
    public void locationUpdated(Location location) {
        super.locationUpdated(location);
    }

    @Override
    public void onLocationError(int errorCode) {
       super.onLocationError(errorCode);
    }

}

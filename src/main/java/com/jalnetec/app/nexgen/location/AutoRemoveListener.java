/*
 * Wraps a location listener so that it is registered for one delivery only. After the base class
 * passes on a fix or an error, the wrapped listener is dropped from the engine's pendingRequests.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

class AutoRemoveListener extends DelegatingLocationListener {
    final GpsLocationManager engine;
    public AutoRemoveListener(GpsLocationManager engine, LocationListener listener) {
        super(engine, listener);
        this.engine = engine;
    }

    private void removeListener(LocationListener listener) {
        AppLog.warn(GpsLocationManager.TAG, "[removeListener]remove listener:"+listener);
        // Removes this.listener, the wrapped listener, whatever argument is passed; the argument
        // only appears in the log line.
        engine.pendingRequests.remove(this.listener);
    }

    @Override
    public void locationUpdated(Location location) {
        super.locationUpdated(location);
        this.removeListener(this.listener);
    }

    @Override
    public void onLocationError(int errorCode) {
        super.onLocationError(errorCode);
        this.removeListener(this.listener);
    }

}

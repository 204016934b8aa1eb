/*
 * Base for wrappers that sit between a provider and an application listener. Each fix is logged
 * and handed to the manager's uiHandler as a LocationUpdateTask. Errors and provider state changes
 * go straight to the wrapped listener on the calling thread. GpsLocationManager keeps these
 * wrappers in pendingRequests, keyed by the listener they wrap.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationListener;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * <p>An implementation of {@link LocationListener} that wraps
 * another {@link LocationListener}.
 * This wrapper posts location updates to the manager's UI task executor.</p>
 * 
 */
abstract class DelegatingLocationListener implements LocationListener {
    protected LocationListener listener;
    final GpsLocationManager manager;
    
    protected DelegatingLocationListener(GpsLocationManager manager, LocationListener listener) {
    	this.manager = manager;
        this.listener = listener;
    }
    
    /**
     * Empty hook that GpsLocationManager calls on a wrapper before cancelling it with the
     * provider.
     */
    public void cancel() {
    }

    public void locationUpdated(Location location) {
    	AppLog.debug(GpsLocationManager.TAG, "[locationUpdated]start");
        // A null fix is dropped and never reaches the wrapped listener.
        if (location != null) {
        	AppLog.info(GpsLocationManager.TAG, "[locationUpdated]LS-RESULT: (" + location.getLatitude() + "," + location.getLongitude() + ") " + 
            		"Accuracy = " + location.getAccuracy() + " Heading = " + location.getHeading() +
            		" Speed = " + location.getHorizontalVelocity() +
            		" Listener = " + listener);
            manager.uiHandler.post(new LocationUpdateTask(this, location));
        }

    }

    public void onLocationError(int locationErrorCode) {
        AppLog.debug(GpsLocationManager.TAG, "[onLocationError]start");
        listener.onLocationError(locationErrorCode);
    }

    public void providerStateChanged(int newState) {
        AppLog.debug(GpsLocationManager.TAG, "[providerStateChanged]start");
        listener.providerStateChanged(newState);
    }
}

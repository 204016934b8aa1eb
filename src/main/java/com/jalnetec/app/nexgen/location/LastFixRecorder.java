/*
 * Receives the fix requested by GpsLocationManager.getLatestFix and stores it in the manager's
 * serverFix. Errors and state changes are ignored.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.location.Location;
import com.evridor.location.LocationListener;

class LastFixRecorder implements LocationListener
{
	final GpsLocationManager owner;
	LastFixRecorder(GpsLocationManager owner) {
		this.owner = owner;
	}
	
	public void locationUpdated(Location newLocation) {
		owner.serverFix = newLocation;
	}
	public void providerStateChanged(int newState) {
    }
	
	public void onLocationError(int locationErrorCode) {
	}
}

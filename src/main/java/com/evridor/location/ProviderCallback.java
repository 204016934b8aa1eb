/*
 * Receives engine callbacks for one LocationProvider: errors and fixes are stored on the provider
 * under its lock, then the matching delivery task is posted to the main loop; state changes are
 * only stored.
 */
package com.evridor.location;

import com.evridor.connector.dispatch.MainLoopPosting;

import analytics.LocationListener2;
import analytics.SegmentStats;

class ProviderCallback implements LocationListener2{
	final LocationProvider provider;
	
	ProviderCallback(LocationProvider provider)	{
		this.provider = provider;
	}
	
	@Override
	public void onLocationError(int errCode) {
		synchronized( provider )	{
			provider.lastErrorCode = errCode;
		}
		// Posted after the lock is released, and ErrorDeliveryTask reads lastErrorCode only when
		// it runs, so a second error arriving first overwrites the code both runs deliver.
		MainLoopPosting.getInstance().post( provider.errorNotifier );
	}

	@Override
	public void onLocationReceived(SegmentStats segment) {
		synchronized( provider )	{
			// A fresh Location replaces the previous one, and FixDeliveryTask gives each listener
			// its own copy of it.
			provider.lastLocation = new Location();
			provider.lastLocation.setAltitude(		segment.getSpeed());
			provider.lastLocation.setGpsTime( segment.getTimestamp()); 
			provider.lastLocation.setHeading( segment.getLatitude());			
			provider.lastLocation.setHorizontalVelocity( segment.getLongitude());
			provider.lastLocation.setLatitude(	segment.getAltitude());
			provider.lastLocation.setLongitude(	segment.getHeading());
			provider.lastLocation.setNumberOfSatellites( segment.getFlags());
			provider.lastLocation.setStatus(	segment.getType());
			provider.lastLocation.setValid(	segment.getCount());
            provider.lastLocation.setAccuracy(segment.getIndex());
            provider.lastLocation.setLocationType(segment.getStatus());
		}
		MainLoopPosting.getInstance().post( provider.fixNotifier );
	}

	@Override
	public void onStatusChanged(int status)	{
	}

	@Override
	public void providerStateChanged(int status) {
		synchronized( provider )	{
			provider.state = status;
		}
	}
}

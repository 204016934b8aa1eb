package com.jalnetec.app.nexgen.location;

import com.evridor.analytics.AnalyticsService;
import com.evridor.location.Location;
import com.evridor.location.LocationListener;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.core.NavigationApp;

/**
 * This is a listener decorator to log the event for the Analytics Service. 
 *
 */
class AnalyticsLocationListener implements LocationListener
{
	/**
	 * The LocationListener object that driven the events.
	 */
	final LocationProvider.LocationListener delegate;
	
	/**
	 * The enclosing location provider object.
	 */
	final SearchLocationProvider provider;
	
	/**
	 * Constructor with a <code>com.evridor.search.ui.common.LocationProvider.LocationListener</code>.
	 * @param provider The enclosing location provider object.
	 * @param delegate The LocationListener that actually being called. 
	 */
	AnalyticsLocationListener(SearchLocationProvider provider, LocationProvider.LocationListener delegate) {
		this.provider = provider;
		this.delegate = delegate;
	}
	
	@Override
	public void providerStateChanged(int state) {
		// Do nothing, don't do analytics log
	}

	/**
	 * For location update event, check the location type. If it is GPS location, log an Analytics event. 
	 */
	@Override
	public void locationUpdated(Location location) {
		// Only type 1 fixes are logged, so fixes re-marked by EmulatedGpsThread.markFixesAsMock
		// are skipped. Analytics always runs before the delegate is called.
		if (location.getLocationType() == 1) {
			AnalyticsService.getInstance().handleLogGPSLocationEvent(location);
			AnalyticsService.getInstance().handleLogUpdateGpsLocationEvent(location);
		}
		// Forwarded for every location type, logged or not.
		delegate.onLocationUpdated(location);
	}

	@Override
	public void onLocationError(int code) {
		// The error is logged with the carrier before the delegate hears of it.
		AnalyticsService.getInstance().handleLogAppErrorEvent(code, "location request error:(" + code + ")", NavigationApp.getInstance().getCarrier());
		delegate.onLocationError(code);
	}
}

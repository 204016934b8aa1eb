package com.jalnetec.app.nexgen.location;

import com.evridor.analytics.AnalyticsService;
import com.evridor.location.Location;
import com.evridor.location.LocationListener;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.core.NavigationApp;

/**
 * The Class LocationForwarder.
 */
class LocationForwarder implements LocationListener {

    /** The listener. */
    final LocationProvider.LocationListener listener;

    /** The owner. */
    final SearchLocationProvider owner;

    /**
     * Instantiates a new location forwarder.
     *
     * @param locationProvider the location provider
     * @param listener the listener
     */
    LocationForwarder(SearchLocationProvider locationProvider, LocationProvider.LocationListener listener) {
        this.owner = locationProvider;
        this.listener = listener;
    }

    /* (non-Javadoc)
     * @see com.evridor.location.LocationListener#locationUpdated(com.evridor.location.Location)
     */
    @Override
    public void locationUpdated(Location location) {
        // location type 1 is logged as a GPS fix
        if (location.getLocationType() == 1) {
            // Both GPS events are logged only for type 1, and before the listener sees the
            // location. A null location fails here.
            AnalyticsService.getInstance().handleLogGPSLocationEvent(location);
            AnalyticsService.getInstance().handleLogUpdateGpsLocationEvent(location);
        }
        // The listener is dropped from SearchLocationProvider.listeners only after it has been
        // notified, so it gets one answer, either an update or an error. If onLocationUpdated
        // throws, the removal never runs.
        listener.onLocationUpdated(location);
        SearchLocationProvider.listeners.remove(listener);
    }

    /* (non-Javadoc)
     * @see com.evridor.location.LocationListener#providerStateChanged(int)
     */
    @Override
    public void providerStateChanged(int newState) {

    }

    /* (non-Javadoc)
     * @see com.evridor.location.LocationListener#onLocationError(int)
     */
    @Override
    public void onLocationError(int errorCode) {
        // The error is logged with the carrier before it is forwarded. The listener is then
        // removed, just as after an update.
        AnalyticsService.getInstance().handleLogAppErrorEvent(errorCode,
                "location request error:(" + errorCode + ")",
                NavigationApp.getInstance().getCarrier());
        listener.onLocationError(errorCode);
        SearchLocationProvider.listeners.remove(listener);
    }
}

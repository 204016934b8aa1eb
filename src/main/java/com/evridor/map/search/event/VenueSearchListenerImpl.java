/*
 * Adapts a completed venue search to the user's listener. The request and listener given at
 * construction go to the adapter, and each onTrafficUpdate wraps the delivered data in
 * VenueSearchInformationImpl and calls onVenueSearch with it and the original request.
 */
package com.evridor.map.search.event;

import analytics.Debug2;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * Implementation of VenueSearchListener.
 *
 * This class is not intended for public usage.
 *
 */
class VenueSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {
	/**
	 * VenueSearchListenerImpl Constructor
	 *
	 * @param request VenueSearchRequest object.
	 * @param listener VenueSearchListener object.
	 */
	public VenueSearchListenerImpl(VenueSearchRequest request,
			VenueSearchListener listener) {
		super(request, listener);
	}

	/**
	 * @see TrafficListener2#onTrafficUpdate(DataSource, ProfileRequest3)
	 */
	@Override
	public void onTrafficUpdate(DataSource data, ProfileRequest3 request) {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte)2, "VenueSearchListenerImpl.onEventSearch()", "");
        }
		VenueSearchInformation info = new VenueSearchInformationImpl(data);
		// This cast and the request cast below hold because the only constructor takes a
		// VenueSearchListener and a VenueSearchRequest.
		VenueSearchListener venueSearchListener = (VenueSearchListener)mListener;
		venueSearchListener.onVenueSearch(info,(VenueSearchRequest)mRequest);
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte)3, "VenueSearchListenerImpl.onEventSearch()", "");
        }
	}
}

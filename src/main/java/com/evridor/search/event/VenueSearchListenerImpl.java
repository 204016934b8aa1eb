/*
 * Forwards the search service callback to the caller's venue search listener. It wraps the
 * DataSource in a VenueSearchInformationImpl and passes it with the request captured at
 * construction, with debug codes 2 and 3 around the call.
 */
package com.evridor.search.event;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

class VenueSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    /**
     * Stored by the adapter as mRequest and mListener; the casts in onTrafficUpdate expect these
     * exact types.
     */
    public VenueSearchListenerImpl(VenueSearchRequest request, VenueSearchListener listener) {
        super(request, listener);
    }

    /**
     * The request argument is unused; the listener receives mRequest.
     */
    @Override
    public void onTrafficUpdate(DataSource result,
            ProfileRequest3 request) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "VenueSearchListenerImpl.onEventSearch()", "");
        }
        ((VenueSearchListener) mListener).onVenueSearch(
                new VenueSearchInformationImpl(result),
                (VenueSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "VenueSearchListenerImpl.onEventSearch()", "");
        }
    }
}

/*
 * Connects the search service callback to the caller's venue performances listener. Each
 * onTrafficUpdate wraps the DataSource in a VenuePerformancesSearchInformationImpl and delivers it
 * with the request stored at construction. Debug codes 2 and 3 mark the start and end of the
 * delivery.
 */
package com.evridor.search.event;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

class VenuePerformancesSearchListenerImpl extends RequestListenerAdapter
        implements TrafficListener2 {

    /**
     * RequestListenerAdapter keeps these as mRequest and mListener, and the callback casts them
     * back to these two types.
     */
    public VenuePerformancesSearchListenerImpl(VenuePerformancesSearchRequest request, VenuePerformancesSearchListener listener) {
        super(request, listener);
    }

    /**
     * The request argument is ignored; the listener is given the stored mRequest.
     */
    @Override
    public void onTrafficUpdate(DataSource result,
            ProfileRequest3 request) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2,
                    "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
        }

        ((VenuePerformancesSearchListener) mListener).onVenuePerformancesSearch(
                new VenuePerformancesSearchInformationImpl(result),
                (VenuePerformancesSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3,
                    "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
        }
    }
}

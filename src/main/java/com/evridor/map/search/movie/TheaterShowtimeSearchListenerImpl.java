/*
 * Bridges a TrafficListener2 callback to a TheaterShowtimeSearchListener: onTrafficUpdate wraps
 * the delivered DataSource in a new TheaterShowtimeSearchInformationImpl and reports it, together
 * with the request given at construction, through onTheaterShowtimesSearch.
 */
package com.evridor.map.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * A helper class to implement TheaterShowtimeSearchListener
 */
class TheaterShowtimeSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    /**
     * Stored by the adapter base as mRequest and mListener; the casts in onTrafficUpdate count on
     * this constructor accepting only these types.
     */
    public TheaterShowtimeSearchListenerImpl(TheaterShowtimeSearchRequest request, TheaterShowtimeSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "TheaterShowtimeSearchListenerImpl.onEventSearch()", "");
        }

        // inputParams plays no part; every callback gets a fresh information wrapper.
        TheaterShowtimeSearchInformation information = new TheaterShowtimeSearchInformationImpl(data);
        ((TheaterShowtimeSearchListener) mListener).onTheaterShowtimesSearch(information, (TheaterShowtimeSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "TheaterShowtimeSearchListenerImpl.onEventSearch()", "");
        }
    }
}

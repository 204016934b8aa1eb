/*
 * Bridges a TrafficListener2 callback to a TheaterSearchListener: onTrafficUpdate wraps the
 * delivered DataSource in a new TheaterSearchInformationImpl and passes it, with the request given
 * at construction, to onTheaterSearch.
 */
package com.evridor.map.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * A helper class to implement TheaterSearchListener
 */
class TheaterSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    /**
     * The adapter base keeps request and listener as mRequest and mListener; the casts in
     * onTrafficUpdate hold because only these types come in here.
     */
    public TheaterSearchListenerImpl(TheaterSearchRequest request, TheaterSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "TheaterSearchListenerImpl.onEventSearch()", "");
        }

        // inputParams is not used; one new wrapper is built per callback.
        TheaterSearchInformation information = new TheaterSearchInformationImpl(data);
        ((TheaterSearchListener) mListener).onTheaterSearch(information, (TheaterSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "TheaterSearchListenerImpl.onEventSearch()", "");
        }
    }
}

package com.evridor.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * Adapts the internal result callback to TheaterSearchListener: each update is wrapped and delivered
 * together with the public request.
 */
class TheaterSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    public TheaterSearchListenerImpl(TheaterSearchRequest request, TheaterSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "TheaterSearchListenerImpl.onTheaterSearch()", "");
        }
        ((TheaterSearchListener) mListener).onTheaterSearch(new TheaterSearchInformationImpl(data), (TheaterSearchRequest) mRequest);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "TheaterSearchListenerImpl.onTheaterSearch()", "");
        }
    }
}

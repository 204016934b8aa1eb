package com.evridor.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * Adapts the internal result callback to TheaterShowtimeSearchListener: each update is wrapped and delivered
 * together with the public request.
 */
class TheaterShowtimeSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    public TheaterShowtimeSearchListenerImpl(TheaterShowtimeSearchRequest request, TheaterShowtimeSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "TheaterShowtimeSearchListenerImpl.onTheaterShowtimesSearch()", "");
        }
        ((TheaterShowtimeSearchListener) mListener).onTheaterShowtimesSearch(new TheaterSearchInformationImpl(data), (TheaterShowtimeSearchRequest) mRequest);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "TheaterShowtimeSearchListenerImpl.onTheaterShowtimesSearch()", "");
        }
    }
}

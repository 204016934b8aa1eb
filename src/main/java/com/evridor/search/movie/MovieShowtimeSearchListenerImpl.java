package com.evridor.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * Adapts the internal result callback to MovieShowtimeSearchListener: each update is wrapped and delivered
 * together with the public request.
 */
class MovieShowtimeSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    public MovieShowtimeSearchListenerImpl(MovieShowtimeSearchRequest request, MovieShowtimeSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "MovieShowtimeSearchListenerImpl.onMovieShowtimesSearch()", "");
        }
        ((MovieShowtimeSearchListener) mListener).onMovieShowtimesSearch(new MovieShowtimeSearchInformationImpl(data), (MovieShowtimeSearchRequest) mRequest);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "MovieShowtimeSearchListenerImpl.onMovieShowtimesSearch()", "");
        }
    }
}

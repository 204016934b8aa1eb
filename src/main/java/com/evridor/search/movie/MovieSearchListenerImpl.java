package com.evridor.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * Adapts the internal result callback to MovieSearchListener: each update is wrapped and delivered
 * together with the public request.
 */
class MovieSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    public MovieSearchListenerImpl(MovieSearchRequest request, MovieSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "MovieSearchListenerImpl.onMovieSearch()", "");
        }
        ((MovieSearchListener) mListener).onMovieSearch(new MovieSearchInformationImpl(data), (MovieSearchRequest) mRequest);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "MovieSearchListenerImpl.onMovieSearch()", "");
        }
    }
}

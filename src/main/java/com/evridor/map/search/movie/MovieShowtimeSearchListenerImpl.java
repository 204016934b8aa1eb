/*
 * Bridges a TrafficListener2 callback to a MovieShowtimeSearchListener: onTrafficUpdate wraps the
 * delivered DataSource in a new MovieShowtimeSearchInformationImpl and reports it, with the
 * request given at construction, through onMovieShowtimesSearch.
 */
package com.evridor.map.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * A helper class to implement MovieShowtimeSearchListener
 */
class MovieShowtimeSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    /**
     * The adapter base stores both as mRequest and mListener; the casts in onTrafficUpdate depend
     * on this constructor taking only these types.
     */
    public MovieShowtimeSearchListenerImpl(MovieShowtimeSearchRequest request, MovieShowtimeSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "MovieShowtimeSearchListenerImpl.onEventSearch()", "");
        }

        // inputParams is ignored, and every callback creates a new information wrapper around the
        // data.
        MovieShowtimeSearchInformation information = new MovieShowtimeSearchInformationImpl(data);
        ((MovieShowtimeSearchListener) mListener).onMovieShowtimesSearch(information, (MovieShowtimeSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "MovieShowtimeSearchListenerImpl.onEventSearch()", "");
        }
    }
}

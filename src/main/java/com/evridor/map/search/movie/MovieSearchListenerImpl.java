/*
 * Bridges a TrafficListener2 callback to a MovieSearchListener: onTrafficUpdate wraps the
 * delivered DataSource in a new MovieSearchInformationImpl and passes it, with the request given
 * at construction, to onMovieSearch.
 */
package com.evridor.map.search.movie;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestListenerAdapter;
import analytics.TrafficListener2;

/**
 * A helper class to implement MovieSearchListener
 */
class MovieSearchListenerImpl extends RequestListenerAdapter implements TrafficListener2 {

    /**
     * The base adapter keeps these as mRequest and mListener, and the casts in onTrafficUpdate
     * rely on this constructor accepting only these types.
     */
    public MovieSearchListenerImpl(MovieSearchRequest request, MovieSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onTrafficUpdate(DataSource data, ProfileRequest3 inputParams) {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 2, "MovieSearchListenerImpl.onEventSearch()", "");
        }

        // inputParams is not read; each callback builds a fresh wrapper.
        MovieSearchInformation information = new MovieSearchInformationImpl(data);
        ((MovieSearchListener) mListener).onMovieSearch(information, (MovieSearchRequest) mRequest);

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 3, "MovieSearchListenerImpl.onEventSearch()", "");
        }
    }
}

package com.evridor.map.search.movie;

import com.evridor.common.LTKListener;

public interface MovieShowtimeSearchListener extends LTKListener {

    /**
     * Delivers the showtimes of a movie together with the request that produced them.
     */
    public void onMovieShowtimesSearch(MovieShowtimeSearchInformation information, MovieShowtimeSearchRequest request);
}

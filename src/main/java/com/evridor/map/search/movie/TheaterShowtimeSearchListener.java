package com.evridor.map.search.movie;

import com.evridor.common.LTKListener;

public interface TheaterShowtimeSearchListener extends LTKListener {

    /**
     * Delivers the theater with its showtimes together with the request that produced it.
     */
    public void onTheaterShowtimesSearch(TheaterShowtimeSearchInformation information, TheaterShowtimeSearchRequest request);
}

package com.evridor.map.search.movie;

import com.evridor.common.LTKListener;

public interface MovieSearchListener extends LTKListener {

    /**
     * Delivers the movies found together with the request that produced them.
     */
    public void onMovieSearch(MovieSearchInformation information, MovieSearchRequest request);
}

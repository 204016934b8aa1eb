package com.evridor.map.search.movie;

import com.evridor.common.LTKListener;

public interface TheaterSearchListener extends LTKListener {

    /**
     * Delivers the theaters found together with the request that produced them.
     */
    public void onTheaterSearch(TheaterSearchInformation information, TheaterSearchRequest request);
}

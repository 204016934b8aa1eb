package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

public interface TheaterSingleSearchListener extends LTKListener {

    /**
     * Delivers the result of a theater search together with the request that produced it.
     */
    public void onSingleSearch(SingleSearchInformation information, TheaterSingleSearchRequest request);
}

package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

public interface MovieSingleSearchListener extends LTKListener {

    /**
     * Delivers the result of a movie search together with the request that produced it.
     */
    public void onSingleSearch(SingleSearchInformation information, MovieSingleSearchRequest request);
}

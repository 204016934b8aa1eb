package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

public interface SingleSearchListener extends LTKListener {

    /**
     * Delivers the result of a single search together with the request that produced it.
     */
    public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request);
}

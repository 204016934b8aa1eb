package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

public interface SuggestionSearchListener extends LTKListener {

    /**
     * Delivers the suggestions together with the request that produced them.
     */
    public void onSuggestionSearch(SuggestionSearchInformation information, SuggestionSearchRequest request);
}

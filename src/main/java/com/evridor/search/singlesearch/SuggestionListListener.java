package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

public interface SuggestionListListener extends LTKListener {

    /**
     * Delivers the suggestion lists together with the request that produced them.
     */
    public void onSuggestionList(SuggestionListInformation information, SuggestionListRequest request);
}

/*
 * Shared callback of SuggestionBoxControl for keyword searches and generic suggestion searches. It
 * records each newly created request in mLastSearchRequest so that doSearchIfNeeded can cancel it
 * when the next search starts, and it logs when results return.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

class SearchRequestCallback extends SearchCallback {
    
    SearchRequestCallback(SuggestionBoxControl suggestionBoxControl) {
        super();
        control = suggestionBoxControl;
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        super.onSearchRequestCreated(request);
        control.mLastSearchRequest = request;
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        super.onSearchResult(searchResult);

        SUKDebugUtils.logP("[SSB]", "Search results returned.");
    }

    SuggestionBoxControl control;
}

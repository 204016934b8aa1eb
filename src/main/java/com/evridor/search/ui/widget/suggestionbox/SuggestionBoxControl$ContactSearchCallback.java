/*
 * Receives the result of the address-only search started for a contact suggestion. Because that
 * search runs on the contact's address, the place of the first returned card is renamed to the
 * contact's display name before the cards reach the search listener.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

class  SuggestionBoxControl$ContactSearchCallback extends SearchCallback {
    public SuggestionBoxControl$ContactSearchCallback(SuggestionBoxControl suggestionboxcontrol, String name) {
    super();
    control = suggestionboxcontrol;
    this.name = name;
}

@Override
public void onSearchResult(SearchResult searchResult) {
    super.onSearchResult(searchResult);

    SUKDebugUtils.logP("[SSB]", "Search results returned.");
    SearchListener listener = getSearchListener();
    if (listener != null) {
        Fuel.resetCheapestPrice();
        Card[] card = searchResult.getCards();
        if ((card != null) && (card.length > 0) && (card[0].getPlace() != null)) {
            card[0].getPlace().setName(name);
        }
        LTKRequest ltkRequest = searchResult.getLtkRequest();
        SingleSearchInformation singleSearchInformation = searchResult
                .getSingleSearchInformation();
        // Cards are forwarded only when the result carries a single-search request; with a null
        // listener, both the rename and the forwarding are skipped.
        if (searchResult.getSingleSearchRequest() != null) {
            listener.onSearchResult(ltkRequest, singleSearchInformation,
                    card);
        }
    }
}
   final SuggestionBoxControl control;
    private String name;
}

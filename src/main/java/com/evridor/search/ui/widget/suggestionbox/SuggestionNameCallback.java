/*
 * Receives the details search started for a filtered favorite or recent suggestion. Before passing
 * the result to the base callback, it renames the first card's place to the suggestion's first
 * line, so the shown name matches what the user picked. A result with no cards, or with no place
 * on its first card, passes through unchanged.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Suggestion;

class SuggestionNameCallback extends SearchCallback {

    SuggestionNameCallback(SuggestionBoxControl suggestionBoxControl, SearchListener listener, Suggestion suggestion2) {
        super(listener);
        control = suggestionBoxControl;
        suggestion = suggestion2;
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        if ((searchResult.getCards() != null)
                && (searchResult.getCards().length > 0)) {

            if (searchResult.getCards()[0].getPlace() != null) {
                searchResult.getCards()[0].getPlace().setName(suggestion.getLine1());
            }
        }
        super.onSearchResult(searchResult);
    }

    final SuggestionBoxControl control;
    final Suggestion suggestion;
}

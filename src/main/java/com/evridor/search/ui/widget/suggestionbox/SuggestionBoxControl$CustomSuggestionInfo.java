/*
 * Presents one already chosen Suggestion as a suggestion search result list of exactly one entry,
 * so a card search can be started from it with suggest index 0.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.ui.model.Suggestion;

class   SuggestionBoxControl$CustomSuggestionInfo implements SuggestionSearchInformation {

   SuggestionBoxControl$CustomSuggestionInfo(SuggestionBoxControl suggestionboxcontrol,Suggestion suggestion) {
    super();
    control = suggestionboxcontrol;
    this.suggestion = suggestion;
}

    public Object getInternalObject() {
        return null;
    }

    public int getResultCount() {
        return 1;
    }

    /**
     * The index is ignored; any index returns the single suggestion's match.
     */
    public SuggestMatch getSuggestMatch(int index) {
        return suggestion.getSuggestMatch();
    }

    public boolean hasMoreResults() {
        return false;
    }
   final SuggestionBoxControl control;
    Suggestion suggestion;
}

/*
 * Receives the merged or history suggestion array each time the suggestion list is refreshed.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.model.Suggestion;

public interface  SuggestionBoxControl$OnSuggestionsUpdatedListener {
    void onSuggestionsUpdated(Suggestion[] suggestions);
}

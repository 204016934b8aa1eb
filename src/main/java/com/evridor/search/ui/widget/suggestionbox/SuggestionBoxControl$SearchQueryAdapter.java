/*
 * No-op implementation of the query listener, so callers can override only the events they need.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.model.Suggestion;

public class   SuggestionBoxControl$SearchQueryAdapter implements SuggestionBoxControl$SearchQueryListener {
    public void onQueryBoxClick() {
        // Do nothing
    }

    public void onQuerySubmit(String query) {
      // Do nothing
    }

    public void onQuerySubmit(Suggestion suggestion) {
      // Do nothing
   }
}

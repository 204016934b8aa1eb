/*
 * Events the control sends when the query box is clicked or when a typed query or a chosen
 * suggestion is submitted.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.model.Suggestion;

public interface  SuggestionBoxControl$SearchQueryListener {
    void onQueryBoxClick();

    void onQuerySubmit(String query);

    void onQuerySubmit(Suggestion suggestion);
}

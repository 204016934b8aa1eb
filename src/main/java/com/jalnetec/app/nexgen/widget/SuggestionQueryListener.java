/*
 * Records the query submitted from the suggestion box in the controller's queryText and notifies
 * the main controller. The result listener later copies that query into the search text.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl$SearchQueryListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class SuggestionQueryListener implements SuggestionBoxControl$SearchQueryListener {
    final SearchBoxController owner;

    SuggestionQueryListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onQueryBoxClick() {
    }

    @Override
    public void onQuerySubmit(Suggestion sugg) {
        owner.queryText = sugg.getLine1();
        MainActions.getInstance().getController().onQuerySubmitted();
        // Only a chosen suggestion starts a search here, using its first line; a typed string is
        // just recorded.
        owner.submitQuery(sugg.getLine1());
    }

    @Override
    public void onQuerySubmit(String query) {
        owner.queryText = query;
        MainActions.getInstance().getController().onQuerySubmitted();
    }
}

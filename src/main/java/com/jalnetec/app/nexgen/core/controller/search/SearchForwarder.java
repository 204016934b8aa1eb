/*
 * The owner is read from the task on every callback rather than at construction. Callbacks not
 * overridden here keep the behaviour of SearchListenerAdapter.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

/**
 * Forwards search errors and results to the owner of a {@link PlaceSearchTask}.
 */
class SearchForwarder extends SearchListenerAdapter {
    final PlaceSearchTask task;

    SearchForwarder(PlaceSearchTask task) {
        this.task = task;
    }

    @Override
    public void onSearchError(SearchException exception) {
        task.owner.handleSearchError(exception);
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation info, Card[] results) {
        // The request and search info are passed on exactly as received.
        task.owner.handleCardResults(request, info, results);
    }
}

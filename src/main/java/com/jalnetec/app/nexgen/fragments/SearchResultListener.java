/*
 * Receives search callbacks from the movie/theater control. Of its overrides, only onSearchError
 * acts, handing the exception to the controller to display. The start, result, suggestion, cancel
 * and timeout overrides all have empty bodies, so results delivered here update nothing in the
 * fragment. The fragment's lists are filled through its own handleSearchResult and
 * handleCardResult methods.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Because this extends the adapter, any callback not overridden here keeps whatever the adapter
 * does.
 */
class SearchResultListener extends SearchListenerAdapter {
    final ResultListFragment owner;

	SearchResultListener(ResultListFragment ownerFragment){
		owner = ownerFragment;
	}
	@Override
	public void onSearchStart() {
	}

	@Override
	public void onTheatersResult(LTKRequest request, SingleSearchInformation information,
			EventSummary[] summaries, Card[] cards) {
	}

	@Override
	public void onTheaterDetailResult(LTKRequest request,
			SingleSearchInformation information, Card card) {
	}

	@Override
	public void onSuggestionsResult(Suggestion[] suggestions) {
	}

	@Override
	public void onSuggestionSearchStart() {
	}

	@Override
	public void onSearchResult(LTKRequest request, SingleSearchInformation information,
			Card[] cards) {

	}

	@Override
	public void onSearchRequestCreated(LTKRequest request) {
	}

	/**
	 * Errors are the only event routed onward; how they are presented is left to the controller.
	 */
	@Override
	public void onSearchError(SearchException exception) {
		MainActions.getInstance().getController().showSearchError(exception);
	}

	@Override
	public void onSearchCanceled() {
	}

	@Override
	public void onRequestTimeout() {
	}

	@Override
	public void onMoviesResult(LTKRequest request, SingleSearchInformation information,
			ResultDescription description, EventSummary[] summaries, ProxMatchContent[] contents,
			Card[] cards) {
	}

	@Override
	public void onMovieDetailResult(LTKRequest request, SingleSearchInformation information,
			ProxMatchContent content, Card[] cards) {
	}
}

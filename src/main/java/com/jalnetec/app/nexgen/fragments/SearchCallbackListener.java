/*
 * Implements the whole SearchListener contract for the search box. Search errors go to the
 * controller's showSearchError, and every other callback, including suggestion errors, has an
 * empty body. It holds its SearchFragment but never reads it.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class SearchCallbackListener implements SearchListener {
	final SearchFragment owner;

	SearchCallbackListener(SearchFragment frame) {
		owner = frame;
	}

	/**
	 * Always reports that no request is in progress, whatever the search box is doing.
	 */
	@Override
	public boolean isRequestInProgress() {
		return false;
	}

	@Override
	public void onMovieDetailResult(LTKRequest request,
			SingleSearchInformation singleSearchInformation,
			ProxMatchContent movieSummary, Card[] cards) { 
	}

	@Override
	public void onMoviesResult(LTKRequest request,
			SingleSearchInformation singleSearchInformation,
			ResultDescription resultDescription,
			EventSummary[] theaterCollection,
			ProxMatchContent[] movieCollection, Card[] cards) { 
	}

	@Override
	public void onRequestTimeout() { 
	}

	@Override
	public void onSearchCanceled() { 
	}

	/**
	 * Only the main search error is shown to the user; a failed suggestion search, handled below,
	 * produces nothing.
	 */
	@Override
	public void onSearchError(SearchException exception) {
		MapNavigationView controller = MainActions.getInstance().getController();
		controller.showSearchError(exception);
	}

	/**
	 * Request creation, start, cancel and timeout events are all dropped, so no progress state is
	 * kept here.
	 */
	@Override
	public void onSearchRequestCreated(LTKRequest request) { 
	}

	@Override
	public void onSearchResult(LTKRequest request,
			SingleSearchInformation singleSearchInformation, Card[] result) { 
	}

	@Override
	public void onSearchStart() {
	}

	@Override
	public void onSuggestionSearchError(SearchException exception) { 
	}

	@Override
	public void onSuggestionSearchStart() { 
	}

	@Override
	public void onSuggestionsResult(Suggestion[] result) { 
	}

	@Override
	public void onTheaterDetailResult(LTKRequest request,
			SingleSearchInformation singleSearchInformation,
			Card theaterDetailsCard) { 
	}

	@Override
	public void onTheatersResult(LTKRequest request,
			SingleSearchInformation singleSearchInformation,
			EventSummary[] theaterCollection, Card[] attachedCards) { 
	}
}

/*
 * Receives search events from the detail view. Only errors do anything: they are passed to the
 * controller's showSearchError. Every result, progress, timeout and cancel callback overridden
 * here has an empty body, so those events are dropped. Callbacks not overridden keep whatever
 * SearchListenerAdapter does.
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
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class DetailSearchListener extends SearchListenerAdapter {
	final DetailFragment	owner;

	DetailSearchListener(DetailFragment fragment) {
		owner = fragment;
	}

	/**
	 * Movie, theater and plain results arriving through this listener are ignored.
	 */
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

	@Override
	public void onSearchError(SearchException exception) {
		// Looks up the controller at call time through the MainActions singleton instead of
		// holding a reference to it.
		MapNavigationView controller = MainActions.getInstance().getController();
		controller.showSearchError(exception);
	}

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

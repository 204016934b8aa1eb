/*
 * Forwards explore-view and search events to one ExploreEventHandler, fetched from the
 * SearchWidgetController singleton when the listener is built. Search start, timeout, cancel,
 * error, result, suggestion results and the add-interest click each map to one handler call.
 * Movie, theater, request-created and suggestion start and error callbacks are empty, so those
 * events stop here. onUpdateSelectedInterests stays the adapter's no-op.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.control.ExploreEventHandler;
import com.evridor.search.ui.control.SearchWidgetController;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

/**
 * Default implementations for {@link ExploreControl$OnExploreViewEventListener} and {@link SearchListener}.
 * 
 * <p/> A simple wrapper for {@link ExploreEventHandler}
 * 
 * @see ExploreEventHandler
 */
public class DefaultExploerEventListener extends ExploreControl$OnExploreViewEventAdapter implements SearchListener {

	/**
	 * Set once in the constructor from the given context; every forwarding method calls it, so the
	 * listener is tied to the handler that existed at construction.
	 */
	private ExploreEventHandler handler;

	public DefaultExploerEventListener(Context context) {
		handler = SearchWidgetController.getInstance().getExploreEventHandler(context);
	}

	@Override
	public boolean isRequestInProgress() {
		// A constant false: this listener keeps no record of pending requests.
		return false;
	}

	@Override
	public void onAddInterestButtonClicked() {
		handler.handleAddInterestButtonClicked();
	}

	/**
	 * Movie, movie-detail and theater results reach no handler; only onSearchResult passes cards
	 * on.
	 */
	@Override
	public void onMovieDetailResult(LTKRequest request, SingleSearchInformation singleSearchInformation, ProxMatchContent proxmatchcontent, Card[] arrCard) {
	}

	@Override
	public void onMoviesResult(LTKRequest request, SingleSearchInformation singleSearchInformation, ResultDescription result,
	        EventSummary[] arrEvent, ProxMatchContent[] arrProxmatchContent, Card[] arrCard) {
	}

	@Override
	public void onRequestTimeout() {
		handler.handleSearchTimeout();
	}

	@Override
	public void onSearchCanceled() {
		handler.handleSearchCanceled();
	}

	@Override
	public void onSearchError(SearchException exception) {
		handler.handleSearchError(exception);
	}

	@Override
	public void onSearchRequestCreated(LTKRequest request) {
	}

	@Override
	public void onSearchResult(LTKRequest requst, SingleSearchInformation searchInformation, Card[] cards) {
		// Only the cards go to the handler; requst and searchInformation are dropped.
		handler.handleSearchResult(cards);
	}

	@Override
	public void onSearchStart() {
		handler.handleSearchStart();
	}

	@Override
	public void onSuggestionSearchError(SearchException exception) {
	}

	@Override
	public void onSuggestionSearchStart() {
	}

	@Override
	public void onSuggestionsResult(Suggestion[] arrSuggestion) {
		handler.handleSuggestionResult(arrSuggestion);
	}

	@Override
	public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation searchInformation, Card card) {
	}

	@Override
	public void onTheatersResult(LTKRequest request, SingleSearchInformation searchInformation, EventSummary[] arrEvents, Card[] cards) {
	}

}

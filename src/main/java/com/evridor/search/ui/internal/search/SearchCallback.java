/*
 * Adapts request events to a SearchListener. Lifecycle callbacks are forwarded one to one, and
 * onSearchResult unpacks a SearchResult and picks a single listener method for it. Every method
 * does nothing while no listener is set, which is the state after the no-arg constructor until
 * setSearchListener is called. The result dispatch tests which request the SearchResult carries,
 * in this order: suggestion search, theater, movie, single search, suggestion list.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKRequest;
import com.evridor.common.analytics.Analytics;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

public class SearchCallback {

	private static final String CATEGORY_NAME_MOVIE = "movie-showing";
	
	private static final String CATEGORY_NAME_THEATER = "theater";
	
	private SearchListener mSearchListener;
	
	public SearchCallback () {
		
	}
	
	public SearchCallback(SearchListener listener) {
		this.mSearchListener = listener;	
	}
	
	public SearchListener getSearchListener() {
		return mSearchListener;
	}
	
	public void onRequestTimeOut(LTKRequest request) {
		if(mSearchListener != null) mSearchListener.onRequestTimeout();
	}

	public void onSearchCanceled() {
		if(mSearchListener != null) mSearchListener.onSearchCanceled();
	}

	public void onSearchError(SearchException error, LTKRequest request) {
		if(mSearchListener != null) mSearchListener.onSearchError(error);
	}
	
	public void onSearchRequestCreated(LTKRequest request) {
		if(mSearchListener != null) mSearchListener.onSearchRequestCreated(request);
	}

	/**
	 * All arrays are read before any branch is chosen; SearchResult builds them lazily and caches
	 * them. Fuel.resetCheapestPrice() runs before getCards builds the cards for this result. If
	 * the result carries none of the tested requests or information, no result method is called,
	 * although an impression may already have been logged.
	 */
	public void onSearchResult(final SearchResult searchResult) {
		if(mSearchListener != null) {
			Suggestion[] suggestions = searchResult.getSuggestions();
			Fuel.resetCheapestPrice();
			Card[] cards = searchResult.getCards();
			ProxMatchContent[] proxMatchContents = searchResult.getProxMatchContent();
			EventSummary[] eventSummaries = searchResult.getEventSummary();
			ResultDescription resultDescription = searchResult.getResultDescription();
			LTKRequest ltkRequest = searchResult.getLtkRequest();
			SingleSearchInformation info = searchResult.getSingleSearchInformation();
			
			// Logs a single impression for the first card whose POI is premium. The break stops
			// further logging even when several cards are premium.
			if(cards != null && cards.length > 0) {
				for (Card card : cards) {
					if (card.getPoi() != null && card.getPoi().isPremiumPOI() ) {
						// At least 1 POI is premium
						Analytics.log(Analytics.EventType.IMPRESSION, card.getPoi(), false);
						break;
					}
				}
			}
			
			// Dispatch by the kind of request that produced this result
			if(searchResult.getSuggestionSearchRequest() != null) {
				mSearchListener.onSuggestionsResult(suggestions);
			} else if (searchResult.getTheaterSingleSearchRequest() != null) {
				// Exactly one card gives a theater detail. Null, empty or several cards go to the
				// theater list.
				if (cards != null && cards.length == 1) {
					mSearchListener.onTheaterDetailResult(ltkRequest, info, cards[0]);
				} else {
					mSearchListener.onTheatersResult(ltkRequest, info, eventSummaries, cards);
				}
			} else if (searchResult.getMovieSingleSearchRequest() != null) {
				// Only the first event summary's type is checked. For example, a first type
				// containing "movie-showing" plus at least one prox-match content calls
				// onMovieDetailResult with content 0. Anything else sends all arrays to
				// onMoviesResult.
				boolean isMovieSummary = eventSummaries != null && 
										eventSummaries.length > 0 && 
										eventSummaries[0].getType().contains(CATEGORY_NAME_MOVIE);
				
				boolean isMovieContent = isMovieSummary && proxMatchContents != null 
								&& proxMatchContents.length > 0;
				if (isMovieContent) {
					mSearchListener.onMovieDetailResult(ltkRequest, info, proxMatchContents[0], cards);
				} else {
					mSearchListener.onMoviesResult(ltkRequest, info, resultDescription, eventSummaries, proxMatchContents, cards);
				}
			} else if (searchResult.getSingleSearchRequest() != null){
				// In a plain single search, a first event summary whose type contains "theater" is
				// tested before any movie check and takes priority.
				if (eventSummaries != null && eventSummaries.length > 0 && eventSummaries[0].getType().contains(CATEGORY_NAME_THEATER)) {
					mSearchListener.onTheatersResult(ltkRequest, info, eventSummaries, cards);
				} else {
					boolean isMovieSummary = eventSummaries != null && 
											eventSummaries.length > 0 && 
											eventSummaries[0].getType().contains(CATEGORY_NAME_MOVIE);
					
					boolean isMovieContent = isMovieSummary && proxMatchContents != null 
											&& proxMatchContents.length > 0;
					if (isMovieContent) {
						mSearchListener.onMovieDetailResult(ltkRequest, info, proxMatchContents[0], cards);
					} else {
						// Prox-match content without a movie summary still goes to the movies
						// list. Only when there is no content at all do the cards go to the plain
						// onSearchResult.
						if (proxMatchContents != null && proxMatchContents.length > 0) {
							mSearchListener.onMoviesResult(ltkRequest, info, resultDescription, eventSummaries, proxMatchContents, cards);
						} else {
							mSearchListener.onSearchResult(ltkRequest, info, cards);
						}
					}
				}
			} else if (searchResult.getSuggestionListInformation() != null) {
				// The suggestion-list information itself is not forwarded; the listener receives
				// the suggestions read from this result.
				mSearchListener.onSuggestionsResult(suggestions);
			}
		}
	}

	public void onSearchStart(LTKRequest request) {
		if(mSearchListener != null) mSearchListener.onSearchStart();
	}

	public void onSuggestionSearchError(SearchException error, LTKRequest request) {
		if(mSearchListener != null) mSearchListener.onSuggestionSearchError(error);
	}
	
	public void onSuggestionSearchStart(LTKRequest request) {
		if(mSearchListener != null) mSearchListener.onSuggestionSearchStart();
	}

	public void setSearchListener(SearchListener searchListener) {
		this.mSearchListener = searchListener;
	}

}

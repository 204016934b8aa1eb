package com.evridor.search.ui.control;

import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;

/**
 * Search lifecycle callbacks. In the default implementation, handleSearchStart shows a progress
 * dialog, and the cancel, timeout, error and result callbacks each dismiss it.
 */
public interface SearchEventHandler {

	/**
	 * Event handler called when the search is executed.
	 */
	public void handleSearchStart();
	
	/**
	 * Event handler called when the cancel button is clicked.
	 */
	public void handleSearchCanceled();
	
	/**
	 * Event handler called when the request is timed out.
	 */
	public void handleSearchTimeout();
	
	/**
	 * Event handler called when the search is failed.
	 */
	public void handleSearchError(SearchException errorInfo);

	/**
	 * Event handler called when the search result is returned.
	 */
	public void handleSearchResult(Card[] cards);
	
	/**
	 * Event handler called when the suggestion result is returned.
	 */
	public void handleSuggestionResult(Suggestion[] suggestions);
}

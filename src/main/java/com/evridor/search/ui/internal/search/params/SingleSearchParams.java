package com.evridor.search.ui.internal.search.params;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchRequest;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.model.Suggestion;

/**
 * Parameters for local search which search by keyword in text search.
 * 
 */
public class SingleSearchParams extends KeywordSearchParams {
	/**
	 * Base of MovieTheaterSearchParams and QuickSearchParams, so its fields exist on both, though
	 * QuickSearchParams shadows searchInfo and searchRequest.
	 */
	private Place place;
	private SingleSearchInformation searchInfo;
	private SingleSearchRequest searchRequest;
	private Suggestion suggestion;
	/**
	 * Set only through its setter. setSuggestion reads it, so setting it afterwards does not
	 * recompute suggestIndex.
	 */
	private SuggestionSearchInformation suggestionSearchInformation;
	private SuggestionSearchRequest suggestionSearchRequest;
	private RelatedSearch relatedSearch;
	private LTKRequest movieSingleSearchRequest, theaterSingleSearchRequest;
	/**
	 * Position of the chosen suggestion in suggestionSearchInformation; only setSuggestion and
	 * setSuggestIndex change it.
	 */
	private int suggestIndex;
	/**
	 * SearchWrapper sets this only from its three-argument keyword query; every other path keeps
	 * false.
	 */
	private boolean searchAddressOnly = false;

	/**
	 * @param searchCallback
	 */
	public SingleSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	/**
	 * @param searchCallback
	 * @param region
	 */
	public SingleSearchParams(SearchCallback searchCallback,
			SearchRegion region) {
		super(searchCallback, region);
	}

	public LTKRequest getMovieSingleSearchRequest() {
		return movieSingleSearchRequest;
	}

	/**
	 * @return the place
	 */
	public Place getPlace() {
		return place;
	}

	/**
	 * Method to get the related search.
	 * 
	 * @return
	 */
	public RelatedSearch getRelatedSearch() {
		return relatedSearch;
	}

	/**
	 * Method to get the search information of a single search.
	 * 
	 * @return information
	 */
	public SingleSearchInformation getSearchInfo() {
		return searchInfo;
	}

	/**
	 * Method to get the search request of a single search.
	 * 
	 * @return request
	 */
	public SingleSearchRequest getSearchRequest() {
		return searchRequest;
	}

	/**
	 * @return the suggestIndex
	 */
	public int getSuggestIndex() {
		return suggestIndex;
	}

	/**
	 * Method to get the suggestion.
	 * 
	 * @return
	 */
	public Suggestion getSuggestion() {
		return suggestion;
	}

	/**
	 * @return the suggestionSearchInformation
	 */
	public SuggestionSearchInformation getSuggestionSearchInformation() {
		return suggestionSearchInformation;
	}

	/**
	 * @return the suggestionSearchRequest
	 */
	public SuggestionSearchRequest getSuggestionSearchRequest() {
		return suggestionSearchRequest;
	}

	public LTKRequest getTheaterSingleSearchRequest() {
		return theaterSingleSearchRequest;
	}

	/**
	 * Check it is search address only or not
	 * 
	 * @return
	 */
	public boolean isSearchAddressOnly() {
		return searchAddressOnly;
	}

	public void setMovieSingleSearchRequest(
			LTKRequest movieSingleSearchRequest) {
		this.movieSingleSearchRequest = movieSingleSearchRequest;
	}

	/**
	 * @param place
	 *            the place to set
	 */
	public void setPlace(Place place) {
		this.place = place;
	}

	/**
	 * Method to set the related search.
	 * 
	 * @param relatedSearch
	 */
	public void setRelatedSearch(RelatedSearch relatedSearch) {
		this.relatedSearch = relatedSearch;
	}

	/**
	 * Method to set the search address only.
	 * 
	 * @param searchAddressOnly
	 */
	public void setSearchAddressOnly(boolean searchAddressOnly) {
		this.searchAddressOnly = searchAddressOnly;
	}

	/**
	 * Method to set the search information of a single search.
	 * 
	 * @param searchInfo
	 */
	public void setSearchInfo(SingleSearchInformation searchInfo) {
		this.searchInfo = searchInfo;
	}

	/**
	 * Method to set the search request of a single search.
	 * 
	 * @param searchRequest
	 */
	public void setSearchRequest(SingleSearchRequest searchRequest) {
		this.searchRequest = searchRequest;
	}

	/**
	 * @param suggestIndex
	 *            the suggestIndex to set
	 */
	public void setSuggestIndex(int suggestIndex) {
		this.suggestIndex = suggestIndex;
	}

	/**
	 * Method to set the suggestion.
	 * 
	 * @param suggestion
	 */
	public void setSuggestion(Suggestion suggestion) {
		// Looks up the suggestion's position among the stored suggestion results.
		// setSuggestionSearchInformation must be called first; without that information
		// suggestIndex keeps its old value, 0 by default.
		this.suggestion = suggestion;
		if (suggestionSearchInformation != null) {
			// Scans every entry without stopping, so with duplicate matches the last one wins.
			// Example: matches at 1 and 4 give suggestIndex 4. No match leaves the index
			// unchanged.
			for (int i = 0; i < suggestionSearchInformation.getResultCount(); i++) {
				// A null suggestion throws here once there is at least one result entry; an entry
				// whose match is null also throws.
				if (suggestionSearchInformation.getSuggestMatch(i).equals(
						suggestion.getSuggestMatch())) {
					suggestIndex = i;
				}
			}
		}
	}

	/**
	 * @param suggestionSearchInformation
	 *            the suggestionSearchInformation to set
	 */
	public void setSuggestionSearchInformation(
			SuggestionSearchInformation suggestionSearchInformation) {
		this.suggestionSearchInformation = suggestionSearchInformation;
	}

	/**
	 * @param suggestionSearchRequest
	 *            the suggestionSearchRequest to set
	 */
	public void setSuggestionSearchRequest(
			SuggestionSearchRequest suggestionSearchRequest) {
		this.suggestionSearchRequest = suggestionSearchRequest;
	}

	public void setTheaterSingleSearchRequest(
			LTKRequest theaterSingleSearchRequest) {
		this.theaterSingleSearchRequest = theaterSingleSearchRequest;
	}

}

package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * Parameters for local search which search by sync interest in suggestion list
 * search.
 * 
 */
public class SuggestionListParams extends SearchParams {
	/**
	 * Defaults to false; requestSyncInterest in SearchWrapper sets it to true.
	 */
	private boolean wantIconId;

	/**
	 * @param searchCallback
	 */
	public SuggestionListParams(SearchCallback searchCallback) {
		// With this constructor the region stays null and resultCount stays 10.
		super(searchCallback);
	}

	/**
	 * @param searchCallback
	 * @param region
	 */
	public SuggestionListParams(SearchCallback searchCallback,
			SearchRegion region) {
		super(searchCallback, region);
	}

	/**
	 * @param searchCallback
	 * @param region
	 * @param resultCount
	 */
	public SuggestionListParams(SearchCallback searchCallback,
			SearchRegion region, int resultCount) {
		// Passes resultCount to the base constructor, which skips the setter's multiple-of-5
		// check.
		super(searchCallback, region, resultCount);
	}

	/**
	 * Method to know whether do use IconId or not.
	 * 
	 * @return boolean
	 */
	public boolean isWantIconId() {
		return wantIconId;
	}

	/**
	 * Method to set whether do use IconId or not.
	 * 
	 * @param wantIconId
	 */
	public void setWantIconId(boolean wantIconId) {
		this.wantIconId = wantIconId;
	}

}

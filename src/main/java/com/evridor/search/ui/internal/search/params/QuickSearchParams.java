package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.model.QuickSearch;

/**
 * Parameter for local search which search by quick search.
 * 
 */
public class QuickSearchParams extends SingleSearchParams {
	/**
	 * Stored as given, without copying; null until setQuickSearchs is called.
	 */
	private QuickSearch[] quickSearchs;
	/**
	 * These fields shadow the ones in SingleSearchParams. With the getters and setters overridden
	 * below, every access through any reference type uses these copies, and the parent's copies
	 * are not used.
	 */
	private SingleSearchInformation searchInfo;
	private SingleSearchRequest searchRequest;

	/**
	 * @param searchCallback
	 */
	public QuickSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	/**
	 * @param searchCallback
	 * @param region
	 */
	public QuickSearchParams(SearchCallback searchCallback,
			SearchRegion region) {
		super(searchCallback, region);
	}

	/**
	 * Method to get QuickSearchs
	 * 
	 * @return QuickSearch[]
	 */
	public QuickSearch[] getQuickSearchs() {
		return quickSearchs;
	}

	/**
	 * Method to get Search Information.
	 * 
	 * @return SingleSearchInformation
	 */
	@Override
	public SingleSearchInformation getSearchInfo() {
		return searchInfo;
	}

	/**
	 * Method to get Search Request.
	 * 
	 * @return SingleSearchRequest
	 */
	@Override
	public SingleSearchRequest getSearchRequest() {
		return searchRequest;
	}

	/**
	 * Method to set quick searchs.
	 * 
	 * @param quickSearchs
	 */
	public void setQuickSearchs(QuickSearch[] quickSearchs) {
		this.quickSearchs = quickSearchs;
	}

	/**
	 * Method to set search information.
	 * 
	 * @param searchInfo
	 */
	@Override
	public void setSearchInfo(SingleSearchInformation searchInfo) {
		this.searchInfo = searchInfo;
	}

	/**
	 * Method to set Search Request.
	 * 
	 * @param searchRequest
	 */
	@Override
	public void setSearchRequest(SingleSearchRequest searchRequest) {
		this.searchRequest = searchRequest;
	}
}

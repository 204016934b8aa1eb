package com.evridor.search.ui.internal.search.params;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * Base class for search parameters.
 * 
 */
public class SearchParams {
	/**
	 * Null unless set; SearchWrapper sets it only for quick searches.
	 */
	private InvocationContext invocationContext;
	private SearchCallback searchCallback;
	private SearchRegion region;
	/**
	 * Same value as SearchWrapper's count; kept unless the setter or the three-argument
	 * constructor changes it.
	 */
	private int resultCount = 10;
	/**
	 * Defaults to true; SearchWrapper overwrites it from its own flag before each search.
	 */
	private boolean wantAdvertisement = true;

	/**
	 * @param searchCallback
	 * @param region
	 * @param resultCount
	 */
	public SearchParams(SearchCallback searchCallback, SearchRegion region,
			int resultCount) {
		this.searchCallback = searchCallback;
		this.region = region;
		// Stored without the check in setResultCount, so this path accepts values the setter
		// rejects.
		this.resultCount = resultCount;
	}

	/**
	 * @param searchCallback
	 */
	public SearchParams(SearchCallback searchCallback) {
		this.searchCallback = searchCallback;
	}

	/**
	 * @param searchCallback
	 * @param region
	 */
	public SearchParams(SearchCallback searchCallback, SearchRegion region) {
		this.searchCallback = searchCallback;
		this.region = region;
	}

	/**
	 * @return the invocationContext
	 */
	public InvocationContext getInvocationContext() {
		return invocationContext;
	}

	/**
	 * @return the region
	 */
	public SearchRegion getRegion() {
		return region;
	}

	/**
	 * @return the resultCount
	 */
	public int getResultCount() {
		return resultCount;
	}

	/**
	 * @return the searchCallback
	 */
	public SearchCallback getSearchCallback() {
		return searchCallback;
	}

	/**
	 * @return the wantAdvertisement
	 */
	public boolean isWantAdvertisement() {
		return wantAdvertisement;
	}

	/**
	 * @param invocationContext
	 *            the invocationContext to set
	 */
	public void setInvocationContext(InvocationContext invocationContext) {
		this.invocationContext = invocationContext;
	}

	/**
	 * @param region
	 *            the region to set
	 */
	public void setRegion(SearchRegion region) {
		this.region = region;
	}

	/**
	 * @param resultCount
	 *            the resultCount to set
	 */
	public void setResultCount(int resultCount) {
		// Accepts 5, 10, 15 and so on; 0, 3 or 12 throw and leave the old count in place.
		if (resultCount < 5 || resultCount % 5 != 0) {
			throw new IllegalArgumentException(
					"resultCount must >= 5 and resultCount%5 must equals 0");
		} else {
			this.resultCount = resultCount;
		}
	}

	/**
	 * @param searchCallback
	 *            the searchCallback to set
	 */
	public void setSearchCallback(SearchCallback searchCallback) {
		this.searchCallback = searchCallback;
	}

	/**
	 * @param wantAdvertisement
	 *            the wantAdvertisement to set
	 */
	public void setWantAdvertisement(boolean wantAdvertisement) {
		this.wantAdvertisement = wantAdvertisement;
	}

}

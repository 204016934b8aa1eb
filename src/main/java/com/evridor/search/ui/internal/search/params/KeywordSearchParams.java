package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * Parameters of a search driven by a keyword: suggestion, location and card searches.
 */
public class KeywordSearchParams extends SearchParams {
	private String keyword;

	public KeywordSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public KeywordSearchParams(SearchCallback searchCallback,
			SearchRegion region) {
		super(searchCallback, region);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}

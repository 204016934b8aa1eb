package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.model.Interest;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters for local search which search by interests.
 * 
 */
public class InterestSearchParams extends SearchParams {
	/**
	 * Must be set before any getter that filters it; those getters loop over it, and a null array
	 * throws.
	 */
	private Interest[] interests;
	private SingleSearchInformation searchInfo;
	private SingleSearchRequest searchRequest;

	/**
	 * @param searchCallback
	 */
	public InterestSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	/**
	 * @param searchCallback
	 * @param region
	 */
	public InterestSearchParams(SearchCallback searchCallback,
			SearchRegion region) {
		super(searchCallback, region);
	}

	/**
	 * Method to get brands from interest
	 * 
	 * @return String[]
	 */
	public String[] getBrands() {
		// Keeps names of interests whose type is "brand", in array order. No match gives an empty
		// array, and an interest with a null type throws.
		List tp = new ArrayList();
		for (Interest element : interests) {
			if (element.getType().equals("brand"))
				tp.add(element.getName());
		}
		return (String[])tp.toArray(new String[0]) ;
	}
	
	/**
	 * Method to get categories from interest
	 * 
	 * @return String[]
	 */
	public String[] getCategories() {
		List tp = new ArrayList();
		for (Interest element : interests) {
			if (element.getType().equals("categorie"))
				tp.add(element.getName());
		}
		return (String[])tp.toArray(new String[0]) ;
	}
	
	/**
	 * Method to get categories codes from interest
	 * 
	 * @return String[]
	 */
	public String[] getCategoryCodes() {
		List tp = new ArrayList();
		// Uses the same filter and order as getCategories, so the i-th code belongs to the i-th
		// category name. Example: interests [brand A, categorie B, categorie C] give names [B, C]
		// and their codes in the same order.
		for (Interest element : interests) {
			if (element.getType().equals("categorie"))
				tp.add(element.getCode());
		}
		return (String[])tp.toArray(new String[0]) ;
	}
	
	/**
	 * @return the interests
	 */
	public Interest[] getInterests() {
		return interests;
	}
	
	public SingleSearchInformation getSearchInfo() {
		return searchInfo;
	}

	public SingleSearchRequest getSearchRequest() {
		return searchRequest;
	}

	/**
	 * @param interests the interests to set
	 */
	public void setInterests(Interest[] interests) {
		this.interests = interests;
	}
	
	public void setSearchInfo(SingleSearchInformation searchInfo) {
		this.searchInfo = searchInfo;
	}

	public void setSearchRequest(SingleSearchRequest searchRequest) {
		this.searchRequest = searchRequest;
	}
}

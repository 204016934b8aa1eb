/*
 * Exposes the result list of a fuel search. POIs are read by child index, and the count and the
 * more-results flag come straight from the list. Price products come from the list's first and
 * last settings, the first as the average and the last as the low, and getFuelSummary pairs those
 * same two settings. Unlike the event classes, no method guards against a null list, so every
 * accessor except getInternalObject needs a non-null constructor argument.
 */
package com.evridor.map.search.fuel;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;
import com.evridor.common.data.FuelSummary;

import analytics.AbstractItemList;
import analytics.Debug2;
import analytics.LocationLogger;
import analytics.ProfileSettings;

/**
 * Implementation of the Fuel Search Information class.
 */
class FuelSearchInformationImpl implements FuelSearchInformation {

	/** Store the data returned by the search.*/
	private AbstractItemList fuelData; 
	/**
	 * 	Class constructor.
	 * @param obj - Results of the fuel search.
	 */
	public FuelSearchInformationImpl(Object obj) {
		// An argument that is not an AbstractItemList fails here with a ClassCastException; null
		// is stored and only fails on first use.
		fuelData = (AbstractItemList)obj;
	}
	
	/**
	 * @see FuelSearchInformation#getAverage()
	 */
	public FuelProduct getAverage() {
		// The first setting is taken as the average, the same one getFuelSummary uses as its high
		// product.
		ProfileSettings set= fuelData.getFirst();		
		if(set == null){
			return null;			
		}
		
		return new FuelProduct(set);
	}
	
	/**
	 * @see FuelSearchInformation#getFuelPOI(int)
	 */
	public FuelPOI getFuelPOI(int index) {
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)0, "FuelSearchInformationImpl.getFuelPOI()", "" + index);
		}
		FuelPOI poi = new FuelPOI(fuelData.getChild(index));
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)1, "FuelSearchInformationImpl.getFuelPOI()", "");
		}
		return poi;
	}

	/**
	 * @see LTKObject#getInternalObject()
	 */
	public Object getInternalObject() {
		return fuelData;
	}

	/**
	 * @see FuelSearchInformation#getLow()
	 */
	public FuelProduct getLow() {
		// The last setting is the low product, matching the low half of getFuelSummary.
		ProfileSettings set= fuelData.getLast();
		if(set == null){
			return null;
		}
		
		return new FuelProduct(set);
	}
	
	/**
	 * @see com.evridor.map.search.ResultInformation#getResultCount()
	 */
	public int getResultCount() {
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)0, "FuelSearchInformationImpl.getResultCount()", "");
		}
		// The count comes straight from the list; getFuelPOI does not check its index against it.
		int count = fuelData.getCount();
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)1, "FuelSearchInformationImpl.getResultCount()", "" + count);
		}
		return count;
	}

	/**
	 * @see com.evridor.map.search.ResultInformation#hasMoreResults()
	 */
	public boolean hasMoreResults() {		
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)0, "FuelSearchInformationImpl.hasMoreResults()", "");
		}
		boolean result = fuelData.hasMore();
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)1, "FuelSearchInformationImpl.hasMoreResults()", Boolean.toString(result));
		}
		return result;
	}

	/**
	 * Returns a summary of the average and low fuel products, or null if either is missing.
	 */
	public FuelSummary getFuelSummary() {
		if (Debug2.isDebug){ 
			LocationLogger
					.logApiCall((byte) 0, "FuelSearchInformationImpl.getFuelSummary()", "");
		}
		FuelProduct high = null;
		FuelProduct low = null;
		
		ProfileSettings settingsHigh = fuelData.getFirst();
		ProfileSettings settingsLow = fuelData.getLast();
		// Both settings must be present, so a list with a first setting but no last one still
		// yields a null summary.
		if ((settingsHigh != null) && (settingsLow != null)) {
			high = new FuelProduct(settingsHigh);
			low = new FuelProduct(settingsLow);
		}
		
		FuelSummary result = null;
		if ((high != null) && (low != null)) {
			result = new FuelSummary(high, low);
		}
		if (Debug2.isDebug) {
			LocationLogger.logApiCall((byte) 1,
					"FuelSearchInformationImpl.getFuelSummary()", "");
		}
		return result;
	}
}

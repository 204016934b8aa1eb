package com.evridor.map.search.fuel;

import analytics.AbstractItemList;
import analytics.AsyncRequest3;
import analytics.Debug2;
import analytics.LocationLogger;
import analytics.RequestListenerAdapter;
import analytics.ResultCallback3;

/**
 * Internal listener/converter of the fuel search.
 */
class FuelSearchListenerImpl extends RequestListenerAdapter implements ResultCallback3 {
		
	/**
	 * Default constructor
	 * @param request - Fuel search request to convert into UI format
	 * @param listener - User listener to be called with the results.
	 */
	public FuelSearchListenerImpl(FuelSearchRequest request, FuelSearchListener listener){
		// The casts in onSearchComplete depend on this constructor accepting only these two types.
		super(request, listener);
	}

	/**
	 * This method is called when the fuel search finishes. This method creates an instance of 
	 * FuelSearchInformation and invoke the user's callback "onFuelSearch".
	 * @param fuelData	 the searching results
	 */
	@Override
	public void onResult(AbstractItemList fuelData, AsyncRequest3 task) {
		if (Debug2.isDebug){
			LocationLogger.logApiCall((byte)2, "FuelSearchListenerImpl.onFuelSearch()", "");
		}
		// Creates the information object from the native results
		FuelSearchInformation info = new FuelSearchInformationImpl(fuelData);
		
		// Invoke the user's listener.
		((FuelSearchListener)mListener).onFuelSearch(info, (FuelSearchRequest)mRequest);
		if (Debug2.isDebug){
			LocationLogger.logApiCall((byte)3, "FuelSearchListenerImpl.onFuelSearch()", "");
		}
	}
}

package com.jalnetec.app.nexgen.location;

import com.evridor.common.LTKContext;
import com.evridor.common.data.MapLocation;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * Use to request geocode through LTK-LBS SDK.
 * 
 *
 */
public class GeocodeRequester {
	
	/**
	 * Tag for logging.
	 */
	private static String TAG = GeocodeRequester.class.getSimpleName();

	/**
	 * LTK Context.
	 */
	private LTKContext context;
	
	/**
	 * Current request.
	 */
	private SingleSearchRequest currentRequest;
	
	/**
	 * Constructor for GeocodeRequester
	 * 
	 * @param context
	 * 		The LTK context used for the search requests.
	 */
	GeocodeRequester(LTKContext context) {
		this.context = context;
	}
			
	/**
	 * Use to cancel the current geocode request.
	 */
	void cancel() {
		// Only one request is tracked. New requests made while it is in progress are dropped, with
		// no listener callback.
		if (currentRequest != null) {
			AppLog.debug(TAG, "[cancelRequest]cancel request");
			currentRequest.cancelRequest();
		}
		currentRequest = null;
	}
	
	/**
	 * Use to do the reverse geocode of a map location with LTK-SDK.
	 * 
	 * @param mapLocation The map location to geocode.
	 * @param listener The listener that registered for the request.
	 */
	void requestGeocode(MapLocation mapLocation, SingleSearchListener listener) {
		// Silent return: the listener gets no callback for the ignored request.
		if (currentRequest != null && currentRequest.isRequestInProgress()) {
			AppLog.debug(TAG, "[requestGeoCode]there is a Geocode request in progress");
			return;
		} 
		
		AppLog.debug(TAG, "[requestGeoCode]send geocode request");
		mapLocation = mapLocation.copy();
		// The type is set on the result of copy(), not on the caller's reference.
		mapLocation.setType(1);
		
		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setWantCompactAddress(true);
		config.setWantExtendedAddress(true); 
		
		currentRequest = new SingleSearchRequest(context, mapLocation, null, listener, config);
		currentRequest.startRequest();
	}
	
	/**
	 * Request the next results of a previous request.
	 * 
	 * @param oldSSI The old loaded SingleSearchInformation.
	 * @param request The request needs to do next.
	 * @param listener The listener registered for the request
	 */
	void requestNext(SingleSearchInformation oldSSI, SingleSearchRequest request, SingleSearchListener listener) {
		if (currentRequest != null && currentRequest.isRequestInProgress()) {
			AppLog.debug(TAG, "[requestNext]Another Geocode request is in progress");
			return;
		}
		AppLog.debug(TAG, "[requestNext]send request");
		// The byte 2 here and 3 in requestPrevious are the only difference between the two
		// methods.
		currentRequest = new SingleSearchRequest(context, request, oldSSI, (byte) 2, listener);
		currentRequest.startRequest();
	}
	
	/**
	 * Request to do the geocode by address string.
	 * @param freeForm The address that used to geocode.
	 * @param country The country of the address.
	 * @param listener The registered listener. 
	 */
	void requestGeocodeByAddress(String freeForm, String country, SingleSearchListener listener) {
		if (currentRequest != null && currentRequest.isRequestInProgress()) {
			AppLog.debug(TAG, "[requestGeoCode]there is a Geocode request in progress");
			return;
		} 
		
		AppLog.debug(TAG, "[requestGeoCode]send geocode request");
		
		MapLocation m = new MapLocation();
		m.setFreeform(freeForm);
		m.setCountry(country);
		
		// Type 9 here versus 1 in requestGeocode is the only input difference between address and
		// reverse geocoding.
		m.setType(9);
		
		SingleSearchConfiguration config = new SingleSearchConfiguration();
		config.setWantCompactAddress(true);
		config.setWantExtendedAddress(true); 
		
		currentRequest = new SingleSearchRequest(context, m, null, listener, config);
		currentRequest.startRequest();
	}
	
	/**
	 * Request the previous results of a previous request.
	 * 
	 * @param oldSSI The old loaded SingleSearchInformation.
	 * @param request The request needs to do previous.
	 * @param listener The listener registered for the request.
	 */
	void requestPrevious(SingleSearchInformation oldSSI, SingleSearchRequest request, SingleSearchListener listener) {
		if (currentRequest != null && currentRequest.isRequestInProgress()) {
			AppLog.debug(TAG, "[requestPrev]Another Geocode request is in progress");
			return;
		} 
		
		AppLog.debug(TAG, "[requestPrev]send request");
		currentRequest = new SingleSearchRequest(context, request, oldSSI, (byte) 3, listener);
		currentRequest.startRequest();		
	}
}

package com.evridor.map.search.fuel;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.map.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AsyncRequest3;
import analytics.Debug2;
import analytics.FuelSearchHandler;
import analytics.GpsPoint;
import analytics.LocationLogger;
import analytics.RequestHandle;
import analytics.ResultData;
import analytics.ServiceFactory;
import analytics.StringRequest;
import analytics.ValueChecks;

/**
 * FuelSearchRequest is an asynchronous request used to perform a fuel search around a search region.
 * When a request has completed successfully, an instance of {@link FuelSearchInformation} is delivered
 * to the {@link FuelSearchListener}.
 *
 * Optionally, a page size (slice size) of the response can be specified; passing -1 uses the default of 10.
 *
 * <p/> Once you have a FuelSearchRequest object, you need to start the request by calling startRequest.
 * To stop a request in progress, call the cancelRequest() method.</p>
 * <p>In the case that you need to access the native object, it can be retrieved by calling
 * <code>getInternalObject()</code> method.</p>
 *
 */
public class FuelSearchRequest extends SearchRequest implements LTKObject {

	/**	Fuel type: diesel. */
	public static final String FUEL_DIESEL = "d";

	/**	Fuel type: ethanol. */
	public static final String FUEL_ETHANOL = "e";

	/**	Fuel type: gasoline. */
	public static final String FUEL_GASOLINE = "r";
	
	/** The internal reference to the fuel search request.*/
	private RequestHandle requestHandle;

	/**
	 * Leaves requestHandle null. cancelRequest, isRequestInProgress and startRequest all
	 * dereference it, so it must be set before any of them is called.
	 */
	FuelSearchRequest(){}
	
	/**
	 * Creates a fuel search request. <code>IllegalArgumentException</code> is thrown if:
	 * <li> context is null
	 * <li> region is null 
	 * <li> region.getCenter() is null
	 * <li> sliceSize is less than -1, greater than 50, or 0
	 * <li> listener is null
	 * <li> extendedConfig is not a known value
	 * <li> fuelType is not one of the FUEL_* values
	 *
	 * @param ltkContext
	 * 			The LTKContext instance.
	 * @param searchRegion
	 * 			The specification of a searching region.
	 * @param query
	 * 			The user defined searching criteria.
	 * @param fuelType
	 * 			One of the FUEL_* values.
	 * @param sliceSize
	 * 			Size of response, between 1 and 50, or -1 for the default of 10.
	 * @param extendedConfig
	 * 			The extended configuration value.
	 * @param listener
	 * 			listener can't be null
	 * @throws IllegalArgumentException if any of input arguments is invalid.
	 * 
	 */
	public FuelSearchRequest(LTKContext ltkContext,	SearchRegion searchRegion,
			String query,String fuelType, int sliceSize, int extendedConfig, FuelSearchListener listener) {

		// A single combined test guards the normal path. The branches below only pick the message,
		// in the same order as the javadoc list. searchRegion is checked for null before getCenter
		// is called on it.
		if(ltkContext == null || searchRegion == null || searchRegion.getCenter() == null 
				|| sliceSize < -1 || sliceSize > 50 || sliceSize == 0|| listener == null
				|| !ValueChecks.isKnownType(extendedConfig) || !isValidFuelType(fuelType)) {
			
			if(ltkContext == null) {
				throw new IllegalArgumentException("context is null");
			}else if (searchRegion == null){
				throw new IllegalArgumentException("region is null");
			}else if	(searchRegion.getCenter() == null){
				throw new IllegalArgumentException("center of region is null");
			}else if(sliceSize < -1 || sliceSize > 50 || sliceSize == 0){
				// The accepted slice sizes are -1 or 1 to 50. For example, 0 and 51 are rejected
				// and 50 passes.
				throw new IllegalArgumentException("sliceSize is incorrect");
			}else if(listener == null){
				throw new IllegalArgumentException("listener is null");
			} else if(!ValueChecks.isKnownType(extendedConfig)){
				throw new IllegalArgumentException("extendedConfiguration is incorrect.");
			} else {
				// This branch is reached only when every earlier condition held, so the fuel type
				// is the value that failed.
				throw new IllegalArgumentException("fuelType is incorrect.");
			}
			
		}
		
		// Create a point for the center.
		GpsPoint gpsPoint = new GpsPoint(searchRegion.getCenter().getLatitude(), 
				searchRegion.getCenter().getLongitude());
		// -1 maps to the default of 10. Any other value passes through unchanged, so 25 stays 25.
		int pageSize = sliceSize;
		if(sliceSize == -1){
			pageSize = 10;
		}

		// Create and populate an internal fuel request.
		StringRequest fuelRequest = new StringRequest(gpsPoint, "atlasbook-standard");
		
		fuelRequest.setText(fuelType);
		fuelRequest.setQuery(query);// criteria
		fuelRequest.setSliceSize(pageSize);//slice size
		
		// The context's internal object must be an AndroidMapHost, otherwise a ClassCastException
		// is thrown.
		AndroidMapHost mapHost = ((AndroidMapHost)ltkContext.getInternalObject());
		fuelRequest.setClientInfo(mapHost.getClientInfo());

		// Check whether the region has a bounding box.
		if( searchRegion.getBoundingBox() != null && searchRegion.getBoundingBox().getPoint1() != null 
				&& searchRegion.getBoundingBox().getPoint2() != null) {
			// A bounding box is set only when both corner points are present. Otherwise only the
			// center is sent.
			fuelRequest.setBoundingBox(new GpsPoint(searchRegion.getBoundingBox().getPoint1().getLatitude(), 
					searchRegion.getBoundingBox().getPoint1().getLongitude()), 
					new GpsPoint(searchRegion.getBoundingBox().getPoint2().getLatitude(), 
							searchRegion.getBoundingBox().getPoint2().getLongitude()));
		}
		
		fuelRequest.setFilter("d");
		
		// Select the extended data flags from the configuration value.
		switch (extendedConfig) {
			case 2:
				fuelRequest.setExtendedFlags(false, true, false);
				break; 
			case 4:
				fuelRequest.setExtendedFlags(false, false, true);
				break; 
			case 0:				
				fuelRequest.setExtendedFlags(false, false, false);
			break; 
		}
		
		//save a reference of the request into the internal object.
		createNativeRequest(ltkContext,listener, fuelRequest);
		
	}
	
	/**
	 * Create a new request instance to continue with the same request already performed.
	 * 
	 */
	public FuelSearchRequest(LTKContext ltkContext, FuelSearchRequest fuelSearchRequest,
			FuelSearchInformation obj, byte nSearchType, FuelSearchListener listener) {

		// nSearchType must be 2 or 3; every other byte is rejected. listener is checked before
		// obj, which fixes which message is reported.
		if(ltkContext == null || fuelSearchRequest == null || 
				listener == null || obj == null || 
				(nSearchType != 2 && nSearchType != 3)) {		
			
			if(ltkContext == null) {
				throw new IllegalArgumentException("context is null");
			}else if (fuelSearchRequest == null) {
				throw new IllegalArgumentException("request is null");
			}else if(listener == null) {
				throw new IllegalArgumentException("listener is null");
			}else if(obj == null) {
				throw new IllegalArgumentException("information is null");
			}else{
				throw new IllegalArgumentException("invalid iteratorCommand");
			}
		}

		StringRequest nativeFuelRequest;
		// The source request's handle must be a RequestHandle. Its callback object is cast to the
		// StringRequest that createNativeRequest stored.
		Object obj2 = fuelSearchRequest.getInternalObject();
		if(obj2 instanceof RequestHandle) {
			nativeFuelRequest = (StringRequest)((RequestHandle)obj2).getCallback();
		} else {			
			throw new IllegalArgumentException("request parameter is invalid.");
		}
		
		// obj's internal object must be a ResultData, otherwise a ClassCastException is thrown.
		// The iterator is set on the object that the source handle returns.
		nativeFuelRequest.setIterator(nSearchType, (ResultData)obj.getInternalObject());
		
		//save a reference of the request into the internal object.
		createNativeRequest(ltkContext,listener,nativeFuelRequest);
		
	}

	/**
	 * This method create the native request and his listener and save the reference.
	 * @param context
	 * 		The LTKContext instance.
	 * @param listener
	 * 		The listener of the search request.
	 * @param fuelRequest
	 * 		The instance of native StringRequest.
	 */
	private void createNativeRequest(LTKContext context, FuelSearchListener listener, StringRequest fuelRequest) {
		//callback to listener
		FuelSearchListenerImpl callback = new FuelSearchListenerImpl(this, listener);

		// Create the search instance
		AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
		// Each call creates its own task and handle. The callback wraps this request, so results
		// report this instance.
		AsyncRequest3 task = ServiceFactory.createAsyncRequest3(new FuelSearchHandler(callback), host.getConnection());

		//save a reference of the request into the internal object.
		requestHandle = new RequestHandle(task,fuelRequest);
	}
	
	/**
	 * Check if is a fuel supported type.
	 * @param fuelType - fuel type to check
	 * @return - true if the fuelType is supported.
	 */
	private static boolean isValidFuelType(String fuelType){
		// Check if is a supported fuel type.
		return FUEL_DIESEL.equals(fuelType)
				|| FUEL_ETHANOL.equals(fuelType)
				|| FUEL_GASOLINE.equals(fuelType);
	}
	
	/**
	 * @see LTKRequest#cancelRequest()
	 */
	public void cancelRequest() {
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)0, "FuelSearchRequest.cancelRequest()", "");
		}
		requestHandle.cancel();
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)1, "FuelSearchRequest.cancelRequest()", "");
		}
	}

	/**
	 * @see LTKObject#getInternalObject()
	 */
	public Object getInternalObject() {
		return requestHandle;
	}

	/**
	 * @see LTKRequest#isRequestInProgress()
	 */
	public boolean isRequestInProgress() {
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)0, "FuelSearchRequest.isRequestInProgress()", "");
		}
		boolean result = requestHandle.isInProgress();
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)1, "FuelSearchRequest.isRequestInProgress()", Boolean.toString(result));
		}
		return result; 
	}

	/**
	 * @see LTKRequest#startRequest()
	 */
	public void startRequest() {
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)0, "FuelSearchRequest.startRequest()", "");
		}
		((AsyncRequest3)requestHandle.getTask()).deliver((StringRequest)requestHandle.getCallback());
		if(Debug2.isDebug) {
			LocationLogger.logApiCall((byte)1, "FuelSearchRequest.startRequest()", "");
		}
	}
}

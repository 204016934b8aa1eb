package com.evridor.map.search.weather;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.Coordinates;
import com.evridor.map.search.SearchRequest;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.GpsPoint;
import analytics.LocationLogger;
import analytics.Request;
import analytics.RequestHandle;
import analytics.ServiceFactory;
import analytics.ValueChecks;
import analytics.WeatherRequest;

/**
 * The WeatherSearchRequest class allows the user to track, start or cancel a weather search
 * request.
 */
public class WeatherSearchRequest extends SearchRequest implements LTKObject {
    /**
     * The search task used to peform the actual weather search
     */
    private RequestHandle searchTask;

    /**
     * Constructor of {@code WeatherSearchRequest}
     * 
     * @param context
     *            The context providing the internal host object.
     * @param center
     *            This is the center Coordinates from which to search. Results will be returned
     *            around this point. Usually a Geo Coordinates (lat,lng).
     * @param extendedConfiguration
     *            This int holds additional configuration for the request.
     * @param listener
     *            The listener to get callbacks from this search request.
     */
    public WeatherSearchRequest(LTKContext context, Coordinates center, int extendedConfiguration,
            WeatherSearchListener listener) {
		// Every argument is checked before anything is built. A rejected call throws for the first
		// failure in the order context, center, listener, configuration, and no search handle is
		// created.
		if (context == null || center == null || listener == null ||
				!ValueChecks.isKnownType(extendedConfiguration)) {
        	if (context == null) {
        		throw new IllegalArgumentException("context is null");
        	} else if (center == null) {
        		throw new IllegalArgumentException("center is null");
        	} else if (listener == null) {
        		throw new IllegalArgumentException("listener is null");
        	} else if (!ValueChecks.isKnownType(extendedConfiguration)) {
        		throw new IllegalArgumentException("extendedConfiguration is incorrect.");
        	}
        } else {
            // Only the latitude and longitude of center are used; the request gets its own point
            // built from them.
            WeatherRequest request =
                    new WeatherRequest(new GpsPoint(center.getLatitude(), center.getLongitude()));
            // select which additional information is requested
            switch (extendedConfiguration) {
                // Values 0, 2 and 4 each pick one flag combination. Any other value that passes
                // ValueChecks.isKnownType makes no setUseFlags call.
                case 0:
                    request.setUseFlags(false, false, false);
                    break;
                case 2:
                    request.setUseFlags(false, true, false);
                    break;
                case 4:
                    request.setUseFlags(false, false, true);
                    break;
            }

            // The context's internal object must be an AndroidMapHost, or this cast throws
            // ClassCastException.
            AndroidMapHost android = (AndroidMapHost) context.getInternalObject();
            request.setLocale(android.getConfig());
            // The caller's listener is wrapped so that responses reach it together with this
            // request object.
            WeatherSearchListenerImpl listenerImpl = new WeatherSearchListenerImpl(this, listener);
            AndroidMapHost androidRef = (AndroidMapHost) context.getInternalObject();
            analytics.WeatherSearchListener internalListener =
                    new analytics.WeatherSearchListener(listenerImpl);
			Request task = ServiceFactory
                    .createRequest(internalListener, androidRef.getServiceContext());

            // The handle pairs the service task with the built WeatherRequest; every other method
            // reaches both only through this handle.
            searchTask = new RequestHandle(task, request);
        }
    }

    /**
     * Cancels the search request
     */
    @Override
    public void cancelRequest() {
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 0, "WeatherSearchRequest.cancelRequest()", "");
        // searchTask is always set once the constructor returns normally, so no null check is done
        // here.
        searchTask.cancel();
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 1, "WeatherSearchRequest.cancelRequest()", "");
    }

    /**
     * @return the internal request handle
     */
    @Override
    public Object getInternalObject() {
        return searchTask;
    }

    /**
     * Checks if the search is in progress
     * 
     * @return true if the search request is in progress otherwise false
     */
    @Override
    public boolean isRequestInProgress() {
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 0, "WeatherSearchRequest.isRequestInProgress()", "");
		boolean res = searchTask.isInProgress(); 
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 1, "WeatherSearchRequest.isRequestInProgress()", ""+res);
    	return res;
    }

    /**
     * Starts a search request
     */
    @Override
    public void startRequest() {
    	// Starting hands the stored WeatherRequest to the stored task. Both casts rely on the
    	// pairing made in the constructor.
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 0, "WeatherSearchRequest.startRequest()", "");
		((Request)searchTask.getTask()).setCallback((WeatherRequest)searchTask.getCallback());
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 1, "WeatherSearchRequest.startRequest()", "");
    }

}

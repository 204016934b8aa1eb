/*
 * Bridges the internal response callback to the public WeatherSearchListener. When a response
 * arrives, it wraps the BaseMapRequest in a WeatherSearchInformationImpl and passes it to
 * onWeatherSearch, together with the WeatherSearchRequest that started the search.
 */
package com.evridor.map.search.weather;

import analytics.AppConfig;
import analytics.BaseMapRequest;
import analytics.LocationLogger;
import analytics.Request;
import analytics.RequestListenerAdapter;
import analytics.ResponseListener2;

class WeatherSearchListenerImpl extends RequestListenerAdapter implements ResponseListener2 {

	public WeatherSearchListenerImpl(WeatherSearchRequest request, WeatherSearchListener listener) {
        super(request, listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResponse(BaseMapRequest monkeyResponse, Request task) {
    	// Debug log codes 2 and 3 mark the start and end of the callback dispatch, apart from the
    	// 0 and 1 pair that brackets ordinary API calls.
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 2, "WeatherSearchListenerImpl.onWeatherSearch()", "");
        ((WeatherSearchListener) mListener).onWeatherSearch(new WeatherSearchInformationImpl(
                monkeyResponse), (WeatherSearchRequest) mRequest);
    	// The closing log call runs only if the listener's onWeatherSearch returns without
    	// throwing.
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 3, "WeatherSearchListenerImpl.onWeatherSearch()", "");
    }

}

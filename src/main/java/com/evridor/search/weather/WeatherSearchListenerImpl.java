/*
 * Adapts a raw weather response callback to the public WeatherSearchListener. The response is
 * wrapped in a WeatherSearchInformationImpl and delivered together with the originating
 * WeatherSearchRequest.
 */
package com.evridor.search.weather;

import analytics.AppConfig;
import analytics.BaseMapRequest;
import analytics.LocationLogger;
import analytics.Request;
import analytics.RequestListenerAdapter;
import analytics.ResponseListener2;

class WeatherSearchListenerImpl extends RequestListenerAdapter
        implements ResponseListener2
{

    public WeatherSearchListenerImpl(WeatherSearchRequest request,
            WeatherSearchListener listener)
    {
        super(request, listener);
    }

    /**
     * The casts of mListener and mRequest hold because the constructor accepts only these two
     * types. In debug builds a log entry is written before and after the listener runs.
     */
    @Override
    public void onResponse(BaseMapRequest result, Request request)
    {
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 2,
                "WeatherSearchListenerImpl.onWeatherSearch()", "");

        ((WeatherSearchListener) mListener).onWeatherSearch(
                new WeatherSearchInformationImpl(result),
                (WeatherSearchRequest) mRequest);

        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 3,
                "WeatherSearchListenerImpl.onWeatherSearch()", "");
    }
}

/*
 * Wraps one weather search response held as a BaseMapRequest and answers the
 * WeatherSearchInformation queries by delegating to it. The listener adapter builds one per
 * response and hands it to the caller. In debug builds each query is logged once before and once
 * after the delegated call; the exit log of hasMoreResults also carries its result.
 */
package com.evridor.search.weather;

import com.evridor.common.LTKObject;
import com.evridor.common.data.WeatherPOI;

import analytics.AppConfig;
import analytics.BaseMapRequest;
import analytics.LocationLogger;
import analytics.RouteLayer;

class WeatherSearchInformationImpl implements LTKObject, WeatherSearchInformation
{

    private BaseMapRequest internalResult;

    public WeatherSearchInformationImpl(Object result)
    {
        // The cast fails with ClassCastException for anything other than a BaseMapRequest, so only
        // response objects may be passed in.
        this.internalResult = (BaseMapRequest) result;
    }

    @Override
    public Object getInternalObject()
    {
        return internalResult;
    }

    @Override
    public boolean hasMoreResults()
    {
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 0,
                "WeatherSearchInformationImpl.hasMoreResults()", "");

        boolean hasMoreResults = internalResult.hasMore();

        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 1,
                "WeatherSearchInformationImpl.hasMoreResults()", "" + hasMoreResults);

        return hasMoreResults;
    }


    @Override
    public WeatherPOI getWeatherPOI()
    {
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 0,
                "WeatherSearchInformationImpl.getWeatherPOI()", "");

        RouteLayer routeLayer = (internalResult).getResult();
        // A missing route layer gives null rather than an empty WeatherPOI, and each call builds a
        // new WeatherPOI from the same result.
        WeatherPOI weatherPoi = routeLayer != null ? new WeatherPOI(routeLayer) : null;
        
        if (AppConfig.isDebug) LocationLogger.logApiCall((byte) 1,
                "WeatherSearchInformationImpl.getWeatherPOI()", "");

        return weatherPoi;
    }
    
    
    public Object getRawResult()
    {
        return internalResult.getRaw();
    }
}

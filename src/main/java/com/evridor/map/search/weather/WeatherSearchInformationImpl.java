/*
 * Wraps a completed BaseMapRequest so callers can read a search result: the weather POI built from
 * its route layer, whether more results follow, and the raw payload. In debug builds each public
 * query is bracketed by log calls, with code 0 on entry and code 1 on exit.
 */
package com.evridor.map.search.weather;

import com.evridor.common.LTKObject;
import com.evridor.common.data.WeatherPOI;

import analytics.AppConfig;
import analytics.BaseMapRequest;
import analytics.LocationLogger;
import analytics.RouteLayer;

/**
 * 
 * This is the implementation of the interface WeatherSearchInformation
 *
 */
class WeatherSearchInformationImpl implements LTKObject,WeatherSearchInformation {

    private BaseMapRequest result = null;

    public WeatherSearchInformationImpl(Object result) {
        // The argument must be a BaseMapRequest, or this cast throws ClassCastException; every
        // later method reads through this field.
        this.result = (BaseMapRequest) result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getInternalObject() {
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WeatherPOI getWeatherPOI() {
    	WeatherPOI res = null;
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 0, "WeatherSearchInformationImpl.getWeatherPOI()", "");
    	// A null route layer leaves res null, so callers get null instead of a WeatherPOI.
    	RouteLayer routeLayer = result.getResult();
    	if (routeLayer != null) {
    		res = new WeatherPOI(routeLayer);
    	}
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 1, "WeatherSearchInformationImpl.getWeatherPOI()", "");
    	return res;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasMoreResults() {
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 0, "WeatherSearchInformationImpl.hasMoreResults()", "");
    	// This only delegates to the wrapped response; the exit log then records the boolean as
    	// text.
    	boolean res =  result.hasMore();
    	if (AppConfig.isDebug)
			LocationLogger.logApiCall((byte) 1, "WeatherSearchInformationImpl.hasMoreResults()", ""+res);
    	return res;
    }

    /**
     * @return the raw result held by the internal search result
     */
	public Object getRawResult() {
		// The raw payload comes back untyped, exactly as the wrapped response gives it.
		return result.getRaw();
	}
}

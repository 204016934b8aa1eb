package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.WeatherPOI;

import analytics.AndroidMapHost;
import analytics.LocationLogger;
import analytics.Debug2;
import analytics.Pair3;
import analytics.RequestPair;
import analytics.ResultStyleBase;
import analytics.RouteListener3;
import analytics.SearchRequest5;
import analytics.SearchRequest7;
import analytics.ServiceFactory;
import analytics.WeatherSearchListenerImpl;

/**
 * Weather single search request. Results reach the WeatherSingleSearchListener through
 * WeatherSearchListenerImpl, wrapped in a RouteListener3.
 */
public class WeatherSingleSearchRequest implements LTKObject, LTKRequest {
	
	/**
	 * Pairs the dispatching request with the search parameters. startRequest dispatches the
	 * parameters, and cancel and progress checks go through this pair.
	 */
	private RequestPair internalRequest;

/**
 * Create a weather single search request that uses the search filter of the given weather POI.
 * 
 * @param ltkContext the context object
 * @param poi the weather POI whose search filter is used
 * @param listener the listener to get notification of weather search result 
 * @param singleSearchConfiguration the single search configuration
 */
	public WeatherSingleSearchRequest(LTKContext ltkContext, WeatherPOI poi, WeatherSingleSearchListener listener, SingleSearchConfiguration singleSearchConfiguration)
	{
		// This checks the POI, its search filter and the filter's internal object, so the cast on
		// the factory line sees a non-null value. The listener is checked separately because this
		// validator does not take it.
		SingleSearchValidator.validateWeatherRequest(ltkContext, poi, singleSearchConfiguration);
		SingleSearchValidator.requireNonNull(WeatherSingleSearchListener.class.getSimpleName(), listener);

		// No regions are passed. The POI's search filter defines the search.
		SearchRequest5 sr =  SingleSearchParameterFactory.createSingleSearchParameters(ltkContext, null, null, 0, (ResultStyleBase)poi.getSearchFilter().getInternalObject(), singleSearchConfiguration);
		WeatherSearchListenerImpl wsl = new WeatherSearchListenerImpl(this, listener);
		AndroidMapHost androidContext = (AndroidMapHost) ltkContext.getInternalObject();
		SearchRequest7 request = ServiceFactory.createSearchRequest7(new RouteListener3(wsl), androidContext.getCoreContext());
		internalRequest = new RequestPair(request, sr);
		
	}
	/**
	 * Create a weather single search request for current weather within the specified search regions.
	 * 
	 * @param ltkContext the context object
	 * @param region the search regions specifying the area to search
	 * @param listener the listener for notification of weather search result 
	 * @param singleSearchConfiguration the single search configuration
	 */
	public WeatherSingleSearchRequest( LTKContext ltkContext, SearchRegion[] region, WeatherSingleSearchListener listener, SingleSearchConfiguration singleSearchConfiguration)
	{
		// The regions must be non-null and non-empty, and the first region needs a center. The
		// slice size must be between 1 and 50.
		SingleSearchValidator.validateListenerConfiguration(ltkContext, region, listener, singleSearchConfiguration);

		// get the search parameters and add the weather type filter
		SearchRequest5 sr =  SingleSearchParameterFactory.createSingleSearchParameters(ltkContext, null, region, 15, null, singleSearchConfiguration);
		// This is added after the factory builds the parameters, and it limits results to current
		// weather.
		sr.getFilterParameters().addAttribute(new Pair3("weather-type", "current"));

		WeatherSearchListenerImpl wsl = new WeatherSearchListenerImpl(this, listener);
		AndroidMapHost androidContext = (AndroidMapHost) ltkContext.getInternalObject();
		SearchRequest7 request = ServiceFactory.createSearchRequest7(new RouteListener3(wsl), androidContext.getCoreContext());

		internalRequest = new RequestPair(request, sr);
	}

	/**
	 * Cancel this request.
	 */
	@Override
	public void cancelRequest()
	{
		// When the debug flag is set, the call is logged before and after the cancel.
		if (Debug2.isDebug) LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.cancelRequest()", "");

		internalRequest.cancel();

		if (Debug2.isDebug) LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.cancelRequest()", "");

	}

	/**
	 * Return the internal request object of LTK.
	 * 
	 * @return The internal object.
	 */
	@Override
	public Object getInternalObject()
	{
		return internalRequest;
	}

	/**
	 * Get the information of this request
	 * 
	 * @return boolean value indicating if this request is currently in progress
	 */
	@Override
	public boolean isRequestInProgress()
	{
		if (Debug2.isDebug) LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.isRequestInProgress()", "");

		boolean result = internalRequest.isInProgress();

		if (Debug2.isDebug) LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.isRequestInProgress()", "" + result);

		return result;
	}
	
	/**
	 * Start this request
	 */
	@Override
	public void startRequest() {
		if (Debug2.isDebug) LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.startRequest()", "");

		((SearchRequest7)internalRequest.getRequest()).dispatch((SearchRequest5)internalRequest.getListener());

		if (Debug2.isDebug) LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.startRequest()", "");

	}
}

package com.evridor.map.search.movie;

import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.ItemWrapper;
import analytics.LocationLogger;

/**
 * Contains the information of a showing time. It convey information about
 * there is more results or not.
 * 
 */
class TheaterShowtimeSearchInformationImpl implements TheaterShowtimeSearchInformation
{
	/**
	 * @hide
	 */
	private DataSource eventResult;

	/**
	 * Wraps the given internal search result object.
	 * @param cursor The internal search result object
	 * @hide
	 */
	public TheaterShowtimeSearchInformationImpl(Object cursor) {
		// The argument must be a DataSource or null; any other type throws ClassCastException
		// here.
		eventResult = (DataSource) cursor;
	}
	
	/**
	 * Returns eventPOI;
	 */
	@Override
	public EventPOI getEventPOI() {
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchInformationImpl.getEventPOI()", "");
		ItemWrapper wrapper = eventResult.getEntry(0);
		// Only the first entry is used; a null entry yields a null POI rather than an exception.
		EventPOI poi = wrapper!=null?new EventPOI(wrapper):null;
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchInformationImpl.getEventPOI()", "");
		return poi;
	}

	/**
	 * return the internal object bound to this showing times information
	 * @hide
	 */
	@Override
	public Object getInternalObject() {
		return eventResult;
	}

	/**
	 * return whether there is more results after this one
	 */
	@Override
	public boolean hasMoreResults() {
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchInformationImpl.hasMoreResults()", "");
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchInformationImpl.hasMoreResults()", false+"");
		// Always false; eventResult is not consulted.
		return false;

	}
}

package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;

import analytics.AppConfig;
import analytics.DataSource;
import analytics.LocationLogger;

/**
 * Contains the information of a showing time. It convey information about
 * there is more results or not.
 * 
 */
class MovieShowtimeSearchInformationImpl implements
		LTKObject, MovieShowtimeSearchInformation {
	/**
	 * @hide
	 */
	private DataSource eventResult;

	/**
	 * Wraps the given internal search result object.
	 * @param cursor The internal search result object
	 * @hide
	 */
	public MovieShowtimeSearchInformationImpl(Object cursor) {
		// The argument must be a DataSource or null; any other type throws ClassCastException
		// here.
		eventResult = (DataSource) cursor;
	}
	/**
	 * Content related to the showing time
	 */
	@Override
	public EventContent getEventContent() {
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getEventContent()", "");
		// With a total of zero there is no content and null is returned; otherwise only the first
		// child is wrapped.
		EventContent content =  eventResult.getTotal()==0?null:new EventContent(eventResult
				.getChild(0));
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getEventContent()", "");
		return content;
	}

	/**
	 * Returns internal object representing this information object.
	 * @hide
	 */
	@Override
	public Object getInternalObject() {
		return eventResult;
	}

	/**
	 * returns the eventPOI of a given index.
	 */
	@Override
	public EventPOI getPOI(int index) {
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getPOI()", "" +
				""+index);
		// The index is passed through unchecked; its range is whatever getEntry accepts.
		EventPOI poi = new EventPOI(eventResult.getEntry(index));
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getPOI()", "");
		return poi;
	}

	/**
	 * returns the number of resultw returned
	 * 
	 */
	@Override
	public int getResultCount() {
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getResultCount()", "");
		// The count comes from getCount, not from the getTotal used in getEventContent.
		int count = eventResult.getCount();
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getResultCount()", ""+count);
		return count;
	}

	/**
	 * return whether there is more results after this one
	 * 
	 */
	@Override
	public boolean hasMoreResults() {
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.hasMoreResults()", "");
		boolean has = eventResult.hasMore();
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.hasMoreResults()", ""+has);
		return has;
	}
}

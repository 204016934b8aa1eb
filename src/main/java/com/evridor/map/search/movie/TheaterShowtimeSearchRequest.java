package com.evridor.map.search.movie;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.MovieTheaterSearch;
import analytics.RequestHandle;
import analytics.SearchContext;
import analytics.ProfileRequest3;
import analytics.ServiceFactory;
import analytics.TheaterShowtimeSearch;
import analytics.ValueChecks;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * This class handles service request to theatershowtime.
 * 
 */
public class TheaterShowtimeSearchRequest extends SearchRequest implements LTKObject {
	/**
	 * @hide
	 */
	private RequestHandle searchTask;

	/**
	 * This API initialises the instance and prepares the search request for
	 * starting the actual search. The specified arguments are used to determine
	 * the showing times for the given theater.
	 * 
	 * @param context
	 *            This parameter should not be null.
	 * @param cursor
	 *            This parameter should not be null.
	 * @param theaterIndex The index of the theater in the search result
	 * @param request
	 *            This parameter should not be null.
	 * @param sliceSize The slice size
	 * @param listener
	 *            This parameter should not be null.
	 */
	public TheaterShowtimeSearchRequest(LTKContext context,
			TheaterSearchInformation cursor, int theaterIndex,
			TheaterSearchRequest request, int sliceSize,
			TheaterShowtimeSearchListener listener) {
		// defensive checking
		if (context == null
				|| cursor == null
				|| (sliceSize < -1 || sliceSize > 50 || sliceSize == 0)
				|| listener == null
				|| request == null
				|| ValueChecks.isIndexInRange(cursor.getResultCount(),
						theaterIndex) == false) {
			// cursor is tested before its result count is read, so a null cursor gives
			// IllegalArgumentException. An out-of-range theaterIndex throws
			// IndexOutOfBoundsException instead.
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (cursor == null) {
				throw new IllegalArgumentException("information is null");
			}

			if ((sliceSize < -1 || sliceSize > 50 || sliceSize == 0)) {
				throw new IllegalArgumentException("sliceSize is incorrect");
			}

			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}

			if (request == null) {
				throw new IllegalArgumentException("request is null");
			}
			if (ValueChecks.isIndexInRange(cursor.getResultCount(),
					theaterIndex) == false) {
				throw new IndexOutOfBoundsException("theaterIndex is invalid");
			}
		}

		// Copies the MovieTheaterSearch held by the theater search's handle; the search type and
		// page size below are set on the copy, so the theater search keeps its own.
		MovieTheaterSearch localSearchRequest = (MovieTheaterSearch) ((MovieTheaterSearch) ((RequestHandle) request
				.getInternalObject()).getCallback()).copy();

		// The search type is taken from the theater at theaterIndex, whose internal object must be
		// a SearchContext.
		localSearchRequest.setPreferences(((SearchContext) cursor.getPOI(
				theaterIndex).getInternalObject()).getSearchType());

		// optional
		if (sliceSize == -1) {
			// -1 selects the default page size of 10.
			sliceSize = 10;
		}

		localSearchRequest.setSliceSize(sliceSize);

		TheaterShowtimeSearchListenerImpl theaterShowTimeSearchHandler = new TheaterShowtimeSearchListenerImpl(
				this, listener);
		NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject())
				.getNavSessionManager();
		ProfileRequest3 task = ServiceFactory.createTheaterShowtimeSearch(new TheaterShowtimeSearch(
				theaterShowTimeSearchHandler), nsm);
		// Only prepares the task; the search runs when startRequest is called.
		searchTask = new RequestHandle(task, localSearchRequest);
	}

	

	/**
	 * This method cancels a search request
	 */
	@Override
	public void cancelRequest() {
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchRequest.cancelRequest()", "");
   		searchTask.cancel();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchRequest.cancelRequest()", "");
   	}

	/**
	 * This is library private API to get the search request object.
	 * @hide
	 */
	@Override
	public Object getInternalObject() {
		return searchTask;
	}

	/**This method checks whether the search request is in progress
	 * @return It returns true if the search request is in progress.
	 */
	@Override
	public boolean isRequestInProgress() { 
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchRequest.isRequestInProgress()", "");
   		boolean result = searchTask.isInProgress();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchRequest.isRequestInProgress()", result+"");
   		return result;
	}

	/**
	 * This method starts the search.
	 */
	@Override
	public void startRequest() { 
		// The task executes the MovieTheaterSearch stored in the handle, carrying the search type
		// and page size set in the constructor. Logging runs only when AppConfig.isDebug is set.
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchRequest.startRequest()", "");
		((ProfileRequest3) searchTask.getTask())
				.execute((MovieTheaterSearch) searchTask
						.getCallback());
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchRequest.startRequest()", "");
	}
}

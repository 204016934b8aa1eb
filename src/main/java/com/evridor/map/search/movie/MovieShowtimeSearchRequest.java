package com.evridor.map.search.movie;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.MapRequestParams;
import analytics.RequestHandle;
import analytics.DataSource;
import analytics.ProfileRequest3;
import analytics.ServiceFactory;
import analytics.ValueChecks;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * This class handles service request to search showing times of a given movie
 * 
 */
public class MovieShowtimeSearchRequest extends SearchRequest implements LTKObject {
	/**
	 * @hide
	 */
	private RequestHandle searchTask;

	/**
	 * This API initialises the instance and prepares the search request for
	 * starting the actual search.
	 * @param context This parameter should not be null.
	 * @param cursor An instance of MovieSearchInformation
	 * @param request An instance of MovieSearchRequest
	 * @param movieIndex The index of the movie whose showing times are searched
	 * @param sliceSize  The slice size used for the search request
	 * @param listener This parameter should not be null.
	 */
	public MovieShowtimeSearchRequest(LTKContext context,
			MovieSearchInformation cursor, MovieSearchRequest request,
			int movieIndex, int sliceSize,
			MovieShowtimeSearchListener listener) {
		// defensive checking
		if (context == null
				|| cursor == null
				|| (sliceSize < -1 || sliceSize > 50 || sliceSize == 0)
				|| listener == null
				|| request == null
				|| ValueChecks.isIndexInRange(cursor.getResultCount(),
						movieIndex) == false) {
			// cursor is tested before its result count is read, so a null cursor gives
			// IllegalArgumentException rather than NullPointerException. A movieIndex out of range
			// throws IndexOutOfBoundsException, not IllegalArgumentException.
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (cursor == null) {
				throw new IllegalArgumentException("information is null");
			}

			// Accepted sizes are -1 and 1 through 50.
			if ((sliceSize < -1 || sliceSize > 50 || sliceSize == 0)) {
				throw new IllegalArgumentException("sliceSize is incorrect");
			}

			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}

			if (request == null) {
				throw new IllegalArgumentException("request is null");
			}
			if(ValueChecks.isIndexInRange(cursor.getResultCount(),
				movieIndex) == false)
			{
				throw new IndexOutOfBoundsException("movieIndex is invalid");
			}
		}

		// The earlier movie search's handle must hold an analytics.MovieSearchRequest callback;
		// page size and template are then set on the object it returns.
		analytics.MovieSearchRequest localSearchRequest = (analytics.MovieSearchRequest) ((RequestHandle) request
				.getInternalObject()).getCallback();

		// optional
		if (sliceSize == -1) {
			// -1 selects the default, so the page size sent is 10.
			sliceSize = 10;
		}

		localSearchRequest.setSliceSize(sliceSize);

		// The args template comes from the movie at movieIndex in the cursor, whose internal
		// object must be a MapRequestParams.
		localSearchRequest.setPreferences(((MapRequestParams)cursor.getEventContent(movieIndex).getInternalObject()).getArgsTemplate());

		MovieShowtimeSearchListenerImpl movieShowTimeSearchHandler = new MovieShowtimeSearchListenerImpl(
				this, listener);
		NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject())
				.getNavSessionManager();
		ProfileRequest3 task = ServiceFactory.createMovieShowtimeSearch(new analytics.MovieSearchListener(
				movieShowTimeSearchHandler), nsm);
		// Construction only prepares the task; the search runs when startRequest is called.
		searchTask = new RequestHandle(task, localSearchRequest);
	}
	
	/**
	 * This is a internal helper method
	 * @hide
	 */
	private void executeSearch(LTKContext context, MovieShowtimeSearchListener listener,
			analytics.MovieSearchRequest localSearchRequest) {
		// Used by the paging constructor; builds a new task and handle for the given request
		// object.
		MovieShowtimeSearchListenerImpl movieShowTimeSearchHandler = new MovieShowtimeSearchListenerImpl(
				this, listener);
		NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject())
				.getNavSessionManager();
		ProfileRequest3 task = ServiceFactory.createMovieShowtimeSearch(new analytics.MovieSearchListener(
				movieShowTimeSearchHandler), nsm);
		searchTask = new RequestHandle(task, localSearchRequest);
	}

	/**
	 * This API initialises the instance and prepares the search request for
	 * starting the actual search. The specified arguments are used to determine
	 * the next set of showing times for the given movie
	 * 
	 * @param context
	 *            This parameter should not be null.
	 * @param request
	 *            This parameter should not be null.
	 * @param nextCursor
	 *            This parameter should not be null.
	 * @param direction
	 *            Iterator command for the search request.
	 * @param listener
	 *            This parameter should not be null.
	 */
	public MovieShowtimeSearchRequest(LTKContext context,
			MovieShowtimeSearchRequest request,
			MovieShowtimeSearchInformation nextCursor, byte direction,
			MovieShowtimeSearchListener listener) {
		// defensive checking
		if (context == null || request == null || nextCursor == null
				|| listener == null
				|| (direction != 2 && direction != 3)) {
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (request == null) {
				throw new IllegalArgumentException("request is null");
			}

			if (nextCursor == null) {
				throw new IllegalArgumentException("information is null");
			}

			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}

			if (direction != 2
					&& direction != 3) {
				throw new IllegalArgumentException("invalid iteratorCommand");
			}
		}

		// Holds the earlier request's handle only long enough to read its callback; executeSearch
		// below replaces it with a new handle. If iterate throws, the field is left pointing at
		// that earlier handle.
		searchTask = (RequestHandle) request
				.getInternalObject();

		analytics.MovieSearchRequest localSearchRequest = (analytics.MovieSearchRequest) searchTask
				.getCallback();

		// direction is 2 or 3 here; the cursor's internal object must be a DataSource.
		localSearchRequest.setIteration(direction, (DataSource) nextCursor
				.getInternalObject());

		executeSearch(context, listener, localSearchRequest);

	}

	/**
	 * This method cancels a search request
	 */
	@Override
	public void cancelRequest() {
   		// Logging runs only when AppConfig.isDebug is set.
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchRequest.cancelRequest()", "");
   		searchTask.cancel();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchRequest.cancelRequest()", "");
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
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchRequest.isRequestInProgress()", "");
   		boolean result = searchTask.isInProgress();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchRequest.isRequestInProgress()", result+"");
   		return result;
	}

	/**
	 * This method starts the search.
	 */
	@Override
	public void startRequest() { 
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchRequest.startRequest()", "");
		((ProfileRequest3) searchTask.getTask())
				.execute((analytics.MovieSearchRequest) searchTask.getCallback());
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchRequest.startRequest()", "");
	}
}

package com.evridor.map.search.movie;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.GpsPoint;
import analytics.LocationLogger;
import analytics.MovieTheaterSearch;
import analytics.RequestHandle;
import analytics.DataSource;
import analytics.ProfileRequest3;
import analytics.ServiceFactory;
import analytics.TheaterSearchHandler;
import analytics.ValueChecks;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

/**
 * This class handles service request to search for movotheater.
 * 
 */
public class TheaterSearchRequest extends SearchRequest implements LTKObject {
	/**
	 * @hide
	 */
	private RequestHandle searchTask;

	/**
	 * @hide
	 */
	protected TheaterSearchRequest() {

	}

	/**
	 * This API initialises the instance and prepares the search request for starting the actual search.
	 * @param context This parameter should not be null.
	 * @param region This parameter should not be null.
	 * @param queryText : This is theaterName
	 * @param sliceSize The slice size for the search request
	 * @param extendedConfiguration The extendedConfiguration  for the search request
	 * @param listener This parameter should not be null.
	 */
	public TheaterSearchRequest(LTKContext context, SearchRegion region,
			String queryText, int sliceSize, int extendedConfiguration,
			TheaterSearchListener listener) {
		// defensive checking
		if (context == null || region == null || region.getCenter() == null
				|| (sliceSize < -1 || sliceSize > 50 || sliceSize == 0)
				|| listener == null
				|| ValueChecks.isKnownType(extendedConfiguration) == false) {
			// Reached only when the combined test fails; region is tested before
			// region.getCenter() so a null region reports itself instead of causing a
			// NullPointerException.
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (region == null) {
				throw new IllegalArgumentException("region is null");
			}

			if (region.getCenter() == null) {
				throw new IllegalArgumentException("center of region is null");
			}

			// Accepted sizes are -1 and 1 through 50; 0 and 51 throw.
			if ((sliceSize < -1 || sliceSize > 50 || sliceSize == 0)) {
				throw new IllegalArgumentException("sliceSize is incorrect");
			}

			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}

			if (ValueChecks.isKnownType(extendedConfiguration) == false) {
				throw new IllegalArgumentException(
						"extendedConfiguration is incorrect.");
			}
		}

		// Only the region's center is used; any bounding box on the region is not read.
		MovieTheaterSearch request = new MovieTheaterSearch(
				new GpsPoint(region.getCenter().getLatitude(), region
						.getCenter().getLongitude()));

		// optional
		if (sliceSize == -1) {
			// -1 selects the default page size of 10.
			sliceSize = 10;
		}

		// optional
		request.setQueryText(queryText);

		// mandatory
		request.setLocale(((AndroidMapHost) context.getInternalObject())
				.getLocale());

		// optional
		request.setSliceSize(sliceSize);

		// Only 0, 2 and 4 set the flags; other values accepted by isKnownType leave them
		// unchanged.
		switch (extendedConfiguration) {
		case 2:
			request.setUseFlags(false, true, false);
			break;

		case 4:
			request.setUseFlags(false, false, true);
			break;

		case 0:
			request.setUseFlags(false, false, false);
			break;

		default:
			break;
		}

		executeSearch(context, listener, request);

	}

	/**
	 * This API initialises the instance and prepares the search request for starting the actual search.
	 * @param context The LTKcontext associated with the request.
	 * @param request This parameter should not be null.
	 * @param nextCursor NextCursor returned by the search.
	 * @param direction Iterator command for the search request.
	 * @param listener This parameter should not be null.
	 */
	public TheaterSearchRequest(LTKContext context, TheaterSearchRequest request,
			TheaterSearchInformation nextCursor, byte direction,
			TheaterSearchListener listener) {
		// defensive checking
		if (context == null) {
			// Unlike the other constructor, each check here runs on its own; the first failing one
			// in parameter order decides the message.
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

		Object handleObj = request.getInternalObject();
		// Also rejects a null internal object, since instanceof is false for null.
		if (!(handleObj instanceof RequestHandle)) {
			throw new IllegalArgumentException("request parameter is invalid.");
		}
		// The callback must be a MovieTheaterSearch, otherwise this cast throws
		// ClassCastException.
		MovieTheaterSearch localSearchRequest = 
						(MovieTheaterSearch) ((RequestHandle) handleObj).getCallback();

		// direction is 2 or 3 here; the cursor's internal object must be a DataSource.
		localSearchRequest.setIteration(direction, (DataSource) nextCursor
				.getInternalObject());

		executeSearch(context, listener, localSearchRequest);

	}
	
	/**
	 * This is a internal helper method
	 * @hide
	 */
	private void executeSearch(LTKContext context, TheaterSearchListener listener,
			MovieTheaterSearch localSearchRequest) {
		TheaterSearchListenerImpl theaterSearchHandler = new TheaterSearchListenerImpl(
				this, listener);

		// The context's internal object must be an AndroidMapHost.
		NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject())
				.getNavSessionManager();
		// Only creates the task; nothing is sent until startRequest.
		ProfileRequest3 task = ServiceFactory.createTheaterSearch( new TheaterSearchHandler(theaterSearchHandler), nsm);

		searchTask = new RequestHandle(task, localSearchRequest);
	}

	/**
	 * This method cancels a search request
	 */
	@Override
	public void cancelRequest() {
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterSearchRequest.cancelRequest()", "");
   		// searchTask is null when only the protected no-argument constructor ran, so this then
   		// throws NullPointerException.
   		searchTask.cancel();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterSearchRequest.cancelRequest()", "");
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
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterSearchRequest.isRequestInProgress()", "");
   		boolean result = searchTask.isInProgress();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterSearchRequest.isRequestInProgress()", result+"");
   		return result;
	}

	/**
	 * This method starts the search.
	 */
	@Override
	public void startRequest() { 
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "TheaterSearchRequest.startRequest()", "");
		((ProfileRequest3) searchTask.getTask())
				.execute((MovieTheaterSearch) searchTask
						.getCallback());
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "TheaterSearchRequest.startRequest()", "");
	}

}

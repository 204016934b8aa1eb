package com.evridor.map.search.movie;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.DataSource;
import analytics.GpsPoint;
import analytics.GpsTime;
import analytics.LocationLogger;
import analytics.RequestHandle;
import analytics.ProfileRequest3;
import analytics.ServiceFactory;
import analytics.ValueChecks;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

import java.util.Date;

/**
 * This request searches for movieshowing which corresponds to the search parameters.
 * 
 */
public class MovieSearchRequest extends SearchRequest implements LTKObject {
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_ALL = "All";
	/**
	 * @hide
	 */
	public static final String MOVIE_SORT_ALPHABETICAL = "Alphabetical";
	/**
	 * @hide
	 */
	public static final String MOVIE_SHOWING_COMING_SOON = "ComingSoon";
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_ACTION_ADVENTURE = "GAA";
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_COMEDY = "GCO";
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_DRAMA_ROMANCE = "GDR";
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_FAMILY = "GFA";
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_FOREIGN_DOCUMENTARY = "GFD";
	/**
	 * @hide
	 */
	public static final String MOVIE_GENRE_HORROR_SCIENCE_FICTION = "GHS";
	/**
	 * @hide
	 */
	public static final String MOVIE_SORT_MOST_POPULAR = "MostPopular";
	/**
	 * @hide
	 */
	public static final String MOVIE_SORT_MOST_RECENT = "MostRecent";
	/**
	 * @hide
	 */
	public static final String MOVIE_SHOWING_NOW_IN_THEATER = "NowInTheater";
	/**
	 * @hide
	 */
	public static final String MOVIE_SHOWING_OPENING_THIS_WEEK = "OpeningThisWeek";
	/**
	 * @hide
	 */
	public static final String MOVIE_SHOWING_TOP_BOX_OFFICE = "TopBoxOffice";
	/**
	 * @hide
	 */
	private RequestHandle searchTask;

	/**
	 * This API initialises the instance and prepares the search request for starting the actual search.
	 * @param context This parameter should not be null.
	 * @param region This parameter should not be null.
	 * @param queryText  This is movie name
	 * @param searchTerms This corresponds the to genre list
	 * @param startDate The start date
	 * @param endDate The end date
	 * @param movieShowing The type of movie showing 
	 * @param movieSortBy The sort order
	 * @param sliceSize The number of movie showings required per page
	 * @param extendedConfiguration The extended properties to be applied to the event search
	 * @param listener This parameter should not be null.
	 */
	public MovieSearchRequest(LTKContext context, SearchRegion region,
			String queryText, String[] searchTerms, Date startDate,
			Date endDate, String movieShowing, String movieSortBy,
			int sliceSize, int extendedConfiguration,
			MovieSearchListener listener)

	{
		// defensive checking
		if (context == null || region == null || region.getCenter() == null
				|| (sliceSize < -1 || sliceSize > 50 || sliceSize == 0)
				|| listener == null
				|| ValueChecks.isKnownType(extendedConfiguration) == false
				|| isValidSortBy(movieSortBy) == false
				|| isValidShowing(movieShowing) == false) {
			// The nested checks run only when the combined test above fails, and the first failing
			// one decides the exception. region is tested before region.getCenter() so a null
			// region cannot cause a NullPointerException. The combined test checks sort before
			// showing, but here showing is checked first, so when both are wrong the message names
			// movieShowing.
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (region == null) {
				throw new IllegalArgumentException("region is null");
			}

			if (region.getCenter() == null) {
				throw new IllegalArgumentException("center of region is null");
			}

			// Accepted sizes are -1 and 1 through 50; for example 0, -2 and 51 all throw.
			if ((sliceSize < -1 || sliceSize > 50 || sliceSize == 0)) {
				throw new IllegalArgumentException("sliceSize is incorrect");
			}

			if (listener == null) {
				throw new IllegalArgumentException("listener is null");
			}

			if (ValueChecks.isKnownType(extendedConfiguration) == false) {
				throw new IllegalArgumentException("extendedConfiguration is incorrect.");
			}
			
			// A null showing or sort value also fails, because each accepted value is compared
			// with equals against a constant.
			if (isValidShowing(movieShowing) == false) {
				throw new IllegalArgumentException("movieShowing is incorrect");
			}
			
			if (isValidSortBy(movieSortBy) == false) {
				throw new IllegalArgumentException("movieSortBy is incorrect");
			}
		}

		// Only the center is required; the bounding box, dates and search terms below are added
		// when present.
		analytics.MovieSearchRequest request = new analytics.MovieSearchRequest(
				new GpsPoint(region.getCenter().getLatitude(),
						region.getCenter().getLongitude()));

		// optional
		if (region.getBoundingBox() != null
				&& region.getBoundingBox().getPoint1() != null
				&& region.getBoundingBox().getPoint2() != null) {
			// The box is set only when both corner points exist; otherwise the search uses the
			// center alone.
			request.setBoundingBox(new GpsPoint(region.getBoundingBox()
					.getPoint1().getLatitude(), region.getBoundingBox()
					.getPoint1().getLongitude()), new GpsPoint(region
					.getBoundingBox().getPoint2().getLatitude(), region
					.getBoundingBox().getPoint2().getLongitude()));
		}

		// optional
		if (searchTerms != null) {
			// setSearchTerm is called once per element, in array order; an empty array calls it
			// not at all.
			for (int i = 0; i < searchTerms.length; i++) {
				request.setSearchTerm(searchTerms[i]);
			}
		}

		// optional
		request.setQueryText(queryText);

		// mandatory
		request.setLocale(((AndroidMapHost) context.getInternalObject())
				.getLocale());

		// optional
		if (startDate != null) {
			// Date.getTime() gives milliseconds since the epoch, and that is the value handed to
			// the conversion.
			request.setDepartureTime(GpsTime
					.toGpsSecondsNow(startDate.getTime()));
		}

		// optional
		if (endDate != null) {
			request.setMaxResults(GpsTime
					.toGpsSecondsNow(endDate.getTime()));
		}

		// optional
		if (sliceSize == -1) {
			// -1 means use the default page size, so -1 becomes 10 before setPageSize.
			sliceSize = 10;
		}

		// optional
		request.setShowing(movieShowing);

		// optional
		request.setSortBy(movieSortBy);

		// optional
		request.setSliceSize(sliceSize);

		// Only 0, 2 and 4 set the flags; any other value accepted by isKnownType leaves them as
		// the request already has them.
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

		// This only builds the task handle; nothing is sent until startRequest.
		executeSearch(context, listener, request);

	}

	/**
	 * This API initialises the instance and prepares the search request for starting the actual search.
	 * The specified arguments are used to determine the next set of movie showings to be fetched.
	 * @param context This parameter should not be null.
	 * @param request This parameter should not be null.
	 * @param cursor This parameter should not be null.
	 * @param direction Iterator command for the search request. 
	 * @param listener This parameter should not be null.
	 */
	public MovieSearchRequest(LTKContext context, MovieSearchRequest request,
			MovieSearchInformation cursor, byte direction,
			MovieSearchListener listener) {
		// defensive checking
		if (context == null
				|| request == null
				|| cursor == null
				|| listener == null
				|| (direction != 2 && direction != 3)) {
			if (context == null) {
				throw new IllegalArgumentException("context is null");
			}

			if (request == null) {
				throw new IllegalArgumentException("request is null");
			}

			if (cursor == null) {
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

		// The earlier request's handle must hold an analytics.MovieSearchRequest callback,
		// otherwise this cast throws ClassCastException.
		analytics.MovieSearchRequest localSearchRequest = (analytics.MovieSearchRequest) ((RequestHandle) request
				.getInternalObject()).getCallback();

		// direction is 2 or 3 here, as checked above, and the cursor's internal object must be a
		// DataSource.
		localSearchRequest.setIteration(direction, (DataSource) cursor
				.getInternalObject());

		executeSearch(context, listener, localSearchRequest);

	}

	/**
	 * This is a internal helper method
	 * @hide
	 */
	private void executeSearch(LTKContext context, MovieSearchListener listener,
			analytics.MovieSearchRequest localSearchRequest) {
		MovieSearchListenerImpl movieSearchHandler = new MovieSearchListenerImpl(
				this, listener);

		// The context's internal object must be an AndroidMapHost, otherwise this cast throws
		// ClassCastException.
		NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject())
				.getNavSessionManager();
		ProfileRequest3 task = ServiceFactory.createMovieSearch(new analytics.MovieSearchListener(movieSearchHandler), nsm);

		searchTask = new RequestHandle(task, localSearchRequest);
	}
	
	/**
	 * This is a internal helper method
	 * @hide
	 **/
	private static boolean isValidSortBy(String sortBy)
	{
		// Matching is exact and case-sensitive; null returns false.
		if(MovieSearchRequest.MOVIE_SORT_ALPHABETICAL.equals(sortBy))
			return true;
		else if(MovieSearchRequest.MOVIE_SORT_MOST_POPULAR.equals(sortBy))
			return true;
		else if(MovieSearchRequest.MOVIE_SORT_MOST_RECENT.equals(sortBy))
			return true;
		else
			return false;
	}
	
	/**
	 * This is a internal helper method
	 * @hide
	 */
	private static boolean isValidShowing(String showing)
	{
		if(MovieSearchRequest.MOVIE_SHOWING_COMING_SOON.equals(showing))
			return true;
		else if(MovieSearchRequest.MOVIE_SHOWING_NOW_IN_THEATER.equals(showing))
			return true;
		else if(MovieSearchRequest.MOVIE_SHOWING_OPENING_THIS_WEEK.equals(showing))
			return true;
		else if(MovieSearchRequest.MOVIE_SHOWING_TOP_BOX_OFFICE.equals(showing))
			return true;
		else
			return false;
	}
	
	/**
	 * This method cancels a search request
	 */
	@Override
	public void cancelRequest() {
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieSearchRequest.cancelRequest()", "");
   		// searchTask is set by both public constructors, so it is never null here.
   		searchTask.cancel();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieSearchRequest.cancelRequest()", "");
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
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieSearchRequest.isRequestInProgress()", "");
   		boolean result = searchTask.isInProgress();
   		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieSearchRequest.isRequestInProgress()", result+"");
   		return result;
	}
	/**
	 * This method starts the search.
	 */
	@Override
	public void startRequest() { 
		// Logging runs only when AppConfig.isDebug is set, and the exit entry is skipped if
		// execute throws.
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 0, "MovieSearchRequest.startRequest()", "");
		((ProfileRequest3) searchTask.getTask())
				.execute((analytics.MovieSearchRequest) searchTask.getCallback());
		if(AppConfig.isDebug) LocationLogger.logApiCall((byte) 1, "MovieSearchRequest.startRequest()", "");
	}

}

package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

import java.util.Date;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.DataSource;
import analytics.GpsPoint;
import analytics.GpsTime;
import analytics.LocationLogger;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.ServiceFactory;
import analytics.ValidationUtil;

/**
 * Request of a movie search. It is built either from search parameters or from a completed request, its search
 * information and an iterator command.
 */

public class MovieSearchRequest extends SearchRequest implements LTKObject {

    private RequestPair task;

    public static final String MOVIE_GENRE_ALL = "All";

    public static final String MOVIE_SORT_ALPHABETICAL = "Alphabetical";

    public static final String MOVIE_SORT_MOST_POPULAR = "MostPopular";

    public static final String MOVIE_SORT_MOST_RECENT = "MostRecent";

    public static final String MOVIE_SHOWING_TOP_BOX_OFFICE = "TopBoxOffice";

    public static final String MOVIE_SHOWING_NOW_IN_THEATER = "NowInTheater";

    public static final String MOVIE_SHOWING_OPENING_THIS_WEEK = "OpeningThisWeek";

    public static final String MOVIE_SHOWING_COMING_SOON = "ComingSoon";

    public static final String MOVIE_GENRE_ACTION_ADVENTURE = "GAA";

    public static final String MOVIE_GENRE_COMEDY = "GCO";

    public static final String MOVIE_GENRE_DRAMA_ROMANCE = "GDR";

    public static final String MOVIE_GENRE_FAMILY = "GFA";

    public static final String MOVIE_GENRE_FOREIGN_DOCUMENTARY = "GFD";

    public static final String MOVIE_GENRE_HORROR_SCIENCE_FICTION = "GHS";

    /**
     * Constructor.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize.
     * @param searchRegion
     *            Search regions.
     * @param keywords
     *            Keywords for this movie search.
     * @param brandIDs
     *            Brand ids for this movie search.
     * @param startTime
     *            Start time of search.
     * @param endTime
     *            End time of search.
     * @param movieShowing
     *            Range of time for searching movies.
     * @param movieSortBy
     *            Parameter to sort the returned result, can be one of {@link MovieSearchRequest#MOVIE_SORT_ALPHABETICAL},
     *            {@link MovieSearchRequest#MOVIE_SORT_MOST_POPULAR} or {@link MovieSearchRequest#MOVIE_SORT_MOST_RECENT}.
     * @param sliceSize
     *            Number of results per slice: 1 to 50, or -1 for the default of 10.
     * @param extendedConfiguration
     *            See {@link ValidationUtil#isKnownType}.
     * @param listener
     *            The live listener to receive search progress.
     * @throws IllegalArgumentException
     *             Throws IllegalArgumentExcetion for the following cases: <br>
     *             If <code>LTKContext</code> is null. <br>
     *             If <code>SearchRegion</code> is null. <br>
     *             If center of <code>SearchRegion</code> is null. <br>
     *             If sliceSize not in range. <br>
     *             If <code>MovieSearchListener</code> is null. <br>
     *             If extendedConfiguration is not a valid value. <br>
     *             If movieShowing is not a valid value. <br>
     *             If movieSortBy is not a valid value.<br>
     */
    public MovieSearchRequest(LTKContext context, SearchRegion searchRegion, String keywords, String[] brandIDs,
            Date startTime, Date endTime, String movieShowing, String movieSortBy, int sliceSize,
            int extendedConfiguration, MovieSearchListener listener) {

        if (context == null || searchRegion == null || searchRegion.getCenter() == null) {

            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            } else {
                throw new IllegalArgumentException("center of region is null");
            }
        } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {

            throw new IllegalArgumentException("sliceSize is incorrect");

        } else if (listener == null) {

            throw new IllegalArgumentException("listener is null");

        } else if (!ValidationUtil.isKnownType(extendedConfiguration)) {

            throw new IllegalArgumentException("extendedConfiguration is incorrect.");

        } else if (!isValidShowing(movieShowing)) {

            throw new IllegalArgumentException("movieShowing is incorrect");

        } else if (!isValidSortBy(movieSortBy)) {

            throw new IllegalArgumentException("movieSortBy is incorrect");

        } else {

            analytics.MovieSearchRequest movieReq = new analytics.MovieSearchRequest(new GpsPoint(searchRegion
                    .getCenter().getLatitude(), searchRegion.getCenter().getLongitude()));
            if (searchRegion.getBoundingBox() != null && searchRegion.getBoundingBox().getPoint1() != null
                    && searchRegion.getBoundingBox().getPoint2() != null) {
                movieReq.setBoundingBox(new GpsPoint(searchRegion.getBoundingBox().getPoint1().getLatitude(), searchRegion
                        .getBoundingBox().getPoint1().getLongitude()), new GpsPoint(searchRegion.getBoundingBox()
                        .getPoint2().getLatitude(), searchRegion.getBoundingBox().getPoint2().getLongitude()));
            }

            if (brandIDs != null) {
                for (int i = 0; i < brandIDs.length; i++) {
                    movieReq.getCriteria().addBrandName(brandIDs[i]);
                }
            }

            movieReq.setQueryText(keywords);

            movieReq.setLocale(((AndroidMapHost) context.getInternalObject()).getSearchConfig());

            if (startTime != null) {
                movieReq.setDepartureTime((long) GpsTime.toGpsSecondsNow(startTime.getTime()));
            }
            if (endTime != null) {
                movieReq.setMaxResults((long) GpsTime.toGpsSecondsNow(endTime.getTime()));
            }

            if (sliceSize == -1) {
                sliceSize = 10;
            }
            movieReq.setShowing(movieShowing);
            movieReq.setSortBy(movieSortBy);
            movieReq.setSliceSize(sliceSize);

            switch (extendedConfiguration) {
            case 0:
                movieReq.setUseFlags(false, false, false);
                break;
            case 2:
                movieReq.setUseFlags(false, true, false);
                break;
            case 4:
                movieReq.setUseFlags(false, false, true);
                break;
            case 6:
                break;
            }
            createTask(context, listener, movieReq);
        }
    }

    /**
     * Create a movie search request with iterator.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize. It should be the same one used to create the original movie
     *            search request.
     * @param movieSearchRequest
     *            The original movie search request that has been already completed.
     * @param movieSearchInfo
     *            The current movie search information that the original movie request responds.
     * @param iteratorCommand
     *            Indicate in order to return the next or previous N entries of the current slice. The only supported
     *            values are 2 and 3.
     * @param listener
     *            The movie search listener to receive movie search progress. Application should implement
     *            {@link MovieSearchListener} interface.
     * @throws IllegalArgumentException
     *             Throws IllegalArgumentException for the following cases: <br>
     *             If context is null. <br>
     *             If movieSearchRequest is null. <br>
     *             If movieSearchInfo is null. <br>
     *             If listener is null. <br>
     *             If iterator command is not valid.
     */
    public MovieSearchRequest(LTKContext context, MovieSearchRequest movieSearchRequest,
            MovieSearchInformation movieSearchInfo, byte iteratorCommand, MovieSearchListener listener) {

        if (context == null || movieSearchRequest == null || movieSearchInfo == null || listener == null) {

            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (movieSearchRequest == null) {
                throw new IllegalArgumentException("request is null");
            } else if (movieSearchInfo == null) {
                throw new IllegalArgumentException("information is null");
            } else {
                throw new IllegalArgumentException("listener is null");
            }

        } else if (iteratorCommand != 2
                && iteratorCommand != 3) {

            throw new IllegalArgumentException("invalid iteratorCommand");

        } else {
            analytics.MovieSearchRequest movieReq = (analytics.MovieSearchRequest) ((RequestPair) movieSearchRequest
                    .getInternalObject()).getListener();
            movieReq.setIteration(iteratorCommand, (DataSource) movieSearchInfo.getInternalObject());
            createTask(context, listener, movieReq);
        }
    }

    private void createTask(LTKContext context, MovieSearchListener listener, analytics.MovieSearchRequest movieReq) {
        MovieSearchListenerImpl movieListener = new MovieSearchListenerImpl(this, listener);
        NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject()).getSessionManager();
        ProfileRequest3 req = ServiceFactory.createMovieSearch(new analytics.MovieSearchListener(movieListener), nsm);
        task = new RequestPair(req, movieReq);
    }

    private static boolean isValidSortBy(String movieSortBy) {
        return MovieSearchRequest.MOVIE_SORT_ALPHABETICAL.equals(movieSortBy)
                || MovieSearchRequest.MOVIE_SORT_MOST_POPULAR.equals(movieSortBy)
                || MovieSearchRequest.MOVIE_SORT_MOST_RECENT.equals(movieSortBy);
    }

    private static boolean isValidShowing(String movieShowing) {

        return MovieSearchRequest.MOVIE_SHOWING_COMING_SOON.equals(movieShowing)
                || MovieSearchRequest.MOVIE_SHOWING_NOW_IN_THEATER.equals(movieShowing)
                || MovieSearchRequest.MOVIE_SHOWING_OPENING_THIS_WEEK.equals(movieShowing)
                || MovieSearchRequest.MOVIE_SHOWING_TOP_BOX_OFFICE.equals(movieShowing);
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchRequest.cancelRequest()", "");
        }
        task.cancel();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return task;
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchRequest.isRequestInProgress()", "");
        }
        boolean result = task.isInProgress();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieSearchRequest.startRequest()", "");
        }
        ((ProfileRequest3) task.getRequest()).execute((analytics.MovieSearchRequest) task.getListener());
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieSearchRequest.startRequest()", "");
        }
    }
}

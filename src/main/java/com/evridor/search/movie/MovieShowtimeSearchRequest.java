package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.MapRequestParams;
import analytics.MovieSearchListener;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.DataSource;
import analytics.ServiceFactory;
import analytics.ValidationUtil;

/**
 * Request of a movie showtime search. It is built either from a movie of a movie search result or from a completed
 * showtime request, its search information and an iterator command.
 */

public class MovieShowtimeSearchRequest extends SearchRequest implements LTKObject {

    private RequestPair task;

    /**
     * Constructor.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize.
     * @param movieResult
     *            The result set of movie search.
     * @param originalRequest
     *            The original search request.
     * @param movieIndex
     *            The index of movie.
     * @param sliceSize
     *            The size of slice, will send as many results as this entries size: 1 to 50, or -1 for the default
     *            of 10.
     * @param listener
     *            The live listener to receive search progress.
     * @throws IllegalArgumentException
     *             If context is null. <BR>
     *             If movieResult is null. <BR>
     *             If sliceSize is not between 1 and 50, or -1. <BR>
     *             If listener is null. <BR>
     *             If originalRequest is null. <BR>
     * @throws IndexOutOfBoundsException
     *             If movieIndex is not inside the result set. <BR>
     */
    public MovieShowtimeSearchRequest(LTKContext context, MovieSearchInformation movieResult,
            MovieSearchRequest originalRequest, int movieIndex, int sliceSize, MovieShowtimeSearchListener listener) {

        if (context == null || movieResult == null || sliceSize < -1 || sliceSize > 50 || sliceSize == 0
                || listener == null || originalRequest == null
                || !ValidationUtil.isIndexInRange(movieResult.getResultCount(), movieIndex)) {

            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (movieResult == null) {
                throw new IllegalArgumentException("information is null");
            } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (originalRequest == null) {
                throw new IllegalArgumentException("request is null");
            } else {
                throw new IndexOutOfBoundsException("movieIndex is invalid");
            }

        } else {
            analytics.MovieSearchRequest movieReq = (analytics.MovieSearchRequest) ((RequestPair) originalRequest
                    .getInternalObject()).getListener();

            if (sliceSize == -1) {
                sliceSize = 10;
            }
            movieReq.setSliceSize(sliceSize);
            movieReq.setPreferences(((MapRequestParams) movieResult.getEventContent(movieIndex).getInternalObject())
                    .getArgsTemplate());
            createTask(context, listener, movieReq);
        }
    }

    /**
     * Create a movie showtime search request with iterator.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize. It should be the same one used to create the original movie
     *            showtime search request.
     * @param movieShowtimeSearchRequest
     *            The original movie showtime search request that has been already completed.
     * @param movieShowtimeSearchInfo
     *            The current movie showtime search information that the original request responds.
     * @param iteratorCommand
     *            Indicate in order to return the next or previous N entries of the current slice. The only supported
     *            values are 2 and 3.
     * @param listener
     *            The movie showtime search listener to receive search progress. Application should implement
     *            {@link MovieShowtimeSearchListener} interface.
     * @throws IllegalArgumentException
     *             Throws IllegalArgumentException for the following cases: <br>
     *             If context is null. <br>
     *             If movieShowtimeSearchRequest is null. <br>
     *             If movieShowtimeSearchInfo is null. <br>
     *             If listener is null. <br>
     *             If iterator command is not valid.
     */
    public MovieShowtimeSearchRequest(LTKContext context, MovieShowtimeSearchRequest movieShowtimeSearchRequest,
            MovieShowtimeSearchInformation movieShowtimeSearchInfo, byte iteratorCommand,
            MovieShowtimeSearchListener listener) {

        if (context == null || movieShowtimeSearchRequest == null || movieShowtimeSearchInfo == null
                || listener == null) {

            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (movieShowtimeSearchRequest == null) {
                throw new IllegalArgumentException("request is null");
            } else if (movieShowtimeSearchInfo == null) {
                throw new IllegalArgumentException("information is null");
            } else {
                throw new IllegalArgumentException("listener is null");
            }
        } else if (iteratorCommand != 2
                && iteratorCommand != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        } else {

            task = (RequestPair) movieShowtimeSearchRequest.getInternalObject();
            analytics.MovieSearchRequest movieSearchReq = (analytics.MovieSearchRequest) task.getListener();
            movieSearchReq.setIteration(iteratorCommand, (DataSource) movieShowtimeSearchInfo
                    .getInternalObject());

            createTask(context, listener, movieSearchReq);
        }
    }

    private void createTask(LTKContext context, MovieShowtimeSearchListener listener,
            analytics.MovieSearchRequest movieReq) {
        MovieShowtimeSearchListenerImpl movieListener = new MovieShowtimeSearchListenerImpl(this, listener);
        NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject()).getSessionManager();
        ProfileRequest3 req = ServiceFactory.createMovieShowtimeSearch(new MovieSearchListener(movieListener), nsm);
        task = new RequestPair(req, movieReq);
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchRequest.cancelRequest()", "");
        }
        task.cancel();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return task;
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchRequest.isRequestInProgress()", "");
        }
        boolean result = task.isInProgress();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchRequest.isRequestInProgress()", ""
                    + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "MovieShowtimeSearchRequest.startRequest()", "");
        }
        ((ProfileRequest3) task.getRequest()).execute((analytics.MovieSearchRequest) task.getListener());
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "MovieShowtimeSearchRequest.startRequest()", "");
        }
    }
}

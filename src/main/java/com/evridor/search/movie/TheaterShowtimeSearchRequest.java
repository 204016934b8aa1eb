package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;
import com.evridor.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.MovieTheaterSearch;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.SearchContext;
import analytics.ServiceFactory;
import analytics.TheaterShowtimeSearch;
import analytics.ValidationUtil;

/**
 * Request of a theater showtime search, built from a theater of a theater search result.
 */

public class TheaterShowtimeSearchRequest extends SearchRequest implements LTKObject {
    private RequestPair task;

    /**
     * Constructor.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize.
     * @param theaterSearchInformation
     *            The result set of theater search.
     * @param theaterIndex
     *            The index of theater.
     * @param originalRequest
     *            The original search request.
     * @param sliceSize
     *            The size of slice, will send as many results as this entries size: 1 to 50, or -1 for the default
     *            of 10.
     * @param listener
     *            The live listener to receive search progress.
     * @throws IllegalArgumentException
     *             If context is null. <BR>
     *             If theaterSearchInformation is null. <BR>
     *             If sliceSize is not between 1 and 50, or -1. <BR>
     *             If listener is null. <BR>
     *             If originalRequest is null. <BR>
     * @throws IndexOutOfBoundsException
     *             If theaterIndex is not inside the result set. <BR>
     */
    public TheaterShowtimeSearchRequest(LTKContext context, TheaterSearchInformation theaterSearchInformation,
            int theaterIndex, TheaterSearchRequest originalRequest, int sliceSize,
            TheaterShowtimeSearchListener listener) {
        if (context == null || theaterSearchInformation == null || sliceSize < -1 || sliceSize > 50 || sliceSize == 0
                || listener == null || originalRequest == null
                || !ValidationUtil.isIndexInRange(theaterSearchInformation.getResultCount(), theaterIndex)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (theaterSearchInformation == null) {
                throw new IllegalArgumentException("information is null");
            } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (originalRequest == null) {
                throw new IllegalArgumentException("request is null");
            } else {
                throw new IndexOutOfBoundsException("theaterIndex is invalid");
            }
        } else {

            // A copy of the theater search's query, so that the original request keeps its own.
            MovieTheaterSearch searchReq = (MovieTheaterSearch) ((MovieTheaterSearch) ((RequestPair) originalRequest
                    .getInternalObject()).getListener()).copy();

            EventPOI thaterPoi = theaterSearchInformation.getPOI(theaterIndex);
            SearchContext searchCtx = (SearchContext) thaterPoi.getInternalObject();
            searchReq.setPreferences(searchCtx.getSearchType());

            if (sliceSize == -1) {
                sliceSize = 10;
            }

            searchReq.setSliceSize(sliceSize);

            TheaterShowtimeSearchListenerImpl pfListener = new TheaterShowtimeSearchListenerImpl(this, listener);
            NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject()).getSessionManager();
            ProfileRequest3 req = ServiceFactory.createTheaterShowtimeSearch(new TheaterShowtimeSearch(pfListener), nsm);

            task = new RequestPair(req, searchReq);
        }
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchRequest.cancelRequest()", "");
        }
        task.cancel();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return task;
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchRequest.isRequestInProgress()", "");
        }
        boolean result = task.isInProgress();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchRequest.isRequestInProgress()",
                    "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterShowtimeSearchRequest.startRequest()", "");
        }
        ((ProfileRequest3) task.getRequest()).execute((MovieTheaterSearch) task.getListener());
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterShowtimeSearchRequest.startRequest()", "");
        }
    }

}

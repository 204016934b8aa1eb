package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.SearchRequest;
import com.jalnetec.core.NavSessionManager;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.GpsPoint;
import analytics.LocationLogger;
import analytics.MovieTheaterSearch;
import analytics.ProfileRequest3;
import analytics.RequestPair;
import analytics.DataSource;
import analytics.ServiceFactory;
import analytics.TheaterSearchHandler;
import analytics.ValidationUtil;

/**
 * Request of a theater search. It is built either from search parameters or from a completed request, its search
 * information and an iterator command.
 */
public class TheaterSearchRequest extends SearchRequest implements LTKObject {
    private RequestPair task;

    protected TheaterSearchRequest() {

    }

    /**
     * Constructor.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize.
     * @param searchRegion
     *            Search region.
     * @param keywords
     *            Keywords to search.
     * @param sliceSize
     *            The size of slices: 1 to 50, or -1 for the default of 10.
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
     *             If <code>TheaterSearchListener</code> id null. <br>
     *             If extendedConfiguration is not a valid value.
     */
    public TheaterSearchRequest(LTKContext context, SearchRegion searchRegion, String keywords, int sliceSize,
            int extendedConfiguration, TheaterSearchListener listener) {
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
        } else {
            MovieTheaterSearch searchReq = new MovieTheaterSearch(new GpsPoint(searchRegion.getCenter().getLatitude(),
                    searchRegion.getCenter().getLongitude()));
            if (sliceSize == -1) {
                sliceSize = 10;
            }
            searchReq.setQueryText(keywords);

            searchReq.setLocale(((AndroidMapHost) context.getInternalObject()).getSearchConfig());
            searchReq.setSliceSize(sliceSize);

            switch (extendedConfiguration) {
            case 0:
                searchReq.setUseFlags(false, false, false);
                break;
            case 2:
                searchReq.setUseFlags(false, true, false);
                break;
            case 4:
                searchReq.setUseFlags(false, false, true);
                break;
            case 6:
                break;
            }
            createTask(context, listener, searchReq);
        }
    }

    /**
     * Create a theater search request with iterator.
     * 
     * @param context
     *            <code>LTKContext</code> to initialize. It should be the same one used to create the original theater
     *            search request.
     * @param originalRequest
     *            The original theater search request that has been already completed.
     * @param theaterSearchInfo
     *            The current theater search information that the original theater request responds.
     * @param iteratorCommand
     *            Indicate in order to return the next or previous N entries of the current slice. The only supported
     *            values are 2 and 3.
     * @param listener
     *            The theater search listener to receive theater search progress. Application should implement
     *            {@link TheaterSearchListener} interface.
     * @throws IllegalArgumentException
     *             Throws IllegalArgumentException for the following cases: <br>
     *             If context is null. <br>
     *             If originalRequest is null. <br>
     *             If theaterSearchInfo is null. <br>
     *             If listener is null. <br>
     *             If iterator command is not valid. <br>
     *             If originalRequest has no valid internal request.
     */
    public TheaterSearchRequest(LTKContext context, TheaterSearchRequest originalRequest,
            TheaterSearchInformation theaterSearchInfo, byte iteratorCommand, TheaterSearchListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (originalRequest == null) {
            throw new IllegalArgumentException("request is null");
        } else if (theaterSearchInfo == null) {
            throw new IllegalArgumentException("information is null");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (iteratorCommand != 2
                && iteratorCommand != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }

        Object obj = originalRequest.getInternalObject();
        if (!(obj instanceof RequestPair)) {
            throw new IllegalArgumentException("request parameter is invalid.");
        }

        MovieTheaterSearch searchReq = (MovieTheaterSearch) ((RequestPair) obj).getListener();

        searchReq.setIteration(iteratorCommand, (DataSource) theaterSearchInfo
                .getInternalObject());

        createTask(context, listener, searchReq);

    }

    private void createTask(LTKContext context, TheaterSearchListener listener, MovieTheaterSearch searchReq) {
        TheaterSearchListenerImpl pfListener = new TheaterSearchListenerImpl(this, listener);
        NavSessionManager nsm = ((AndroidMapHost) context.getInternalObject()).getSessionManager();
        ProfileRequest3 req = ServiceFactory.createTheaterSearch(new TheaterSearchHandler(pfListener), nsm);
        task = new RequestPair(req, searchReq);
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchRequest.cancelRequest()", "");
        }
        task.cancel();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return task;
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchRequest.isRequestInProgress()", "");
        }
        boolean result = task.isInProgress();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchRequest.isRequestInProgress()", ""
                    + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "TheaterSearchRequest.startRequest()", "");
        }
        ((ProfileRequest3) task.getRequest()).execute((MovieTheaterSearch) task.getListener());
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "TheaterSearchRequest.startRequest()", "");
        }
    }

}

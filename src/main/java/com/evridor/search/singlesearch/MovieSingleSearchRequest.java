/*
 * Creates movie searches over the given regions in four forms: a listing by showing type, a lookup
 * by movie id, start time and key name, a follow-up built from a related search's filter, and an
 * iteration step that reuses the parameters of an earlier request. Each constructor ends by
 * pairing a SearchRequest7, whose callback chain ends at the caller's MovieSingleSearchListener,
 * with the SearchRequest5 parameters in a RequestPair. startRequest dispatches those parameters
 * through the paired request. cancelRequest, isRequestInProgress and startRequest all tolerate a
 * missing pair, which happens when an iteration step has no further results.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;

import analytics.AndroidMapHost;
import analytics.AppConfig;
import analytics.LocationLogger;
import analytics.Pair3;
import analytics.RecordCollection;
import analytics.RequestPair;
import analytics.ResultStyleBase;
import analytics.SearchOptions;
import analytics.SearchRequest5;
import analytics.SearchRequest7;
import analytics.ServiceFactory;
import analytics.SingleSearchListener2;
import analytics.MovieSingleSearchListenerImpl;

public class MovieSingleSearchRequest implements LTKObject, LTKRequest {
    /**
     * Holds the service request and its parameters. It stays null when the iteration constructor
     * returns early, and each public method checks for that.
     */
    private RequestPair internalRequest;

    /**
     * String values sent as result-style attributes; the showing-type constructor uses the showing
     * values to choose the sort order.
     */
    public static final String MOVIE_GENRE_ALL = "All";
    public static final String MOVIE_SORT_MOST_POPULAR = "MostPopular";
    public static final String MOVIE_SORT_MOST_RECENT = "MostRecent";
    public static final String MOVIE_SHOWING_NOW_IN_THEATER = "NowInTheater";
    public static final String MOVIE_SHOWING_OPENING_THIS_WEEK = "OpeningThisWeek";
    public static final String MOVIE_SHOWING_COMMING_SOON = "ComingSoon";

    public MovieSingleSearchRequest(LTKContext context, SearchRegion[] regions,
            MovieSingleSearchListener listener, SingleSearchConfiguration configuration,
            String showingType) {
        // Arguments go to SingleSearchValidator before the caller's configuration is touched or
        // any parameters are built.
        SingleSearchValidator.validateListenerConfiguration(context, regions, listener,
                configuration);

        // check parameters
        SingleSearchValidator.requireNonNull("showingType", showingType);

        // A slice size of -1 leads to setExtendedConfiguration(10) being called on the caller's
        // own configuration object, not on a copy.
        if (configuration.getSliceSize() == -1) {
            configuration.setExtendedConfiguration(10);
        }

        // This form passes a null key name and the value 11, where the lookup constructor passes a
        // key name and 1.
        SearchRequest5 searchParams = SingleSearchParameterFactory
                .createSingleSearchParameters(context, null, regions,
                        11, null, configuration);

        // Genre is always All, and showing carries the caller's value unchanged.
        searchParams.getResultStyle().addAttribute(
                new Pair3("genre",
                        MovieSingleSearchRequest.MOVIE_GENRE_ALL));
        searchParams.getResultStyle().addAttribute(
                new Pair3("showing", showingType));

        // Sort order follows the showing type: NowInTheater sorts by MostPopular, OpeningThisWeek
        // and ComingSoon sort by MostRecent, and any other string gets no sort-by attribute at
        // all.
        if (MOVIE_SHOWING_NOW_IN_THEATER.equals(showingType)) {
            searchParams.getResultStyle().addAttribute(
                    new Pair3("sort-by",
                            MovieSingleSearchRequest.MOVIE_SORT_MOST_POPULAR));
        } else if (MOVIE_SHOWING_OPENING_THIS_WEEK.equals(showingType)
                || MOVIE_SHOWING_COMMING_SOON.equals(showingType)) {
            searchParams.getResultStyle().addAttribute(
                    new Pair3("sort-by",
                            MovieSingleSearchRequest.MOVIE_SORT_MOST_RECENT));
        }

        ((SearchOptions) searchParams.getResultStyle())
                .setSource((byte) 29);

        // The internal listener receives this object and the caller's listener, so results can be
        // reported against this request.
        MovieSingleSearchListenerImpl listenerInternal = new MovieSingleSearchListenerImpl(this,
                listener);

        AndroidMapHost ltkContext = (AndroidMapHost) context.getInternalObject();

        {
            SearchRequest7 movieSearchRequest = ServiceFactory.createSearchRequest7(
                    new SingleSearchListener2(listenerInternal), ltkContext.getServiceContext());

            // The pair keeps the service request in its request slot and the parameters in its
            // listener slot, and startRequest reads them back from those same positions.
            this.internalRequest = new RequestPair(movieSearchRequest, searchParams);
        }
    }

    public MovieSingleSearchRequest(LTKContext context, SearchRegion[] regions,
            MovieSingleSearchListener listener, SingleSearchConfiguration configuration,
            String movieId, String startTime, String keyName) {
        SingleSearchValidator.validateListenerConfiguration(context, regions, listener,
                configuration);

        // check parameters
        SingleSearchValidator.requireNonNull("movieID", movieId);
        SingleSearchValidator.requireNonNull("startTime", startTime);
        SingleSearchValidator.requireNonNull("keyName", keyName);

        if (configuration.getSliceSize() == -1) {
            configuration.setExtendedConfiguration(10);
        }

        // Here the caller's key name is passed through, with 1 in place of the 11 used by the
        // showing-type constructor.
        SearchRequest5 searchParams = SingleSearchParameterFactory
                .createSingleSearchParameters(context, keyName, regions,
                        1, null, configuration);

        // Movie id and start time travel as two result-style attributes; no genre, showing or
        // sort-by attributes are added in this form.
        searchParams.getResultStyle().addAttribute(
                new Pair3("movie-id", movieId));
        searchParams.getResultStyle().addAttribute(
                new Pair3("start-time", startTime));

        ((SearchOptions) searchParams.getResultStyle())
                .setSource((byte) 29);

        MovieSingleSearchListenerImpl listenerInternal = new MovieSingleSearchListenerImpl(this,
                listener);

        AndroidMapHost ltkContext = (AndroidMapHost) context.getInternalObject();

        {
            SearchRequest7 movieSearchRequest = ServiceFactory.createSearchRequest7(
                    new SingleSearchListener2(listenerInternal), ltkContext.getServiceContext());

            this.internalRequest = new RequestPair(movieSearchRequest, searchParams);
        }
    }

    public MovieSingleSearchRequest(LTKContext context, RelatedSearch relatedSearch,
            SearchRegion[] regions, MovieSingleSearchListener listener,
            SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateRelatedSearchRequest(context, regions, listener,
                relatedSearch, configuration);

        // The related search's filter must wrap a ResultStyleBase. That style is handed to the
        // parameter factory, and no movie attributes or source value are set in this form.
        ResultStyleBase resultStyle = (ResultStyleBase) relatedSearch.getSearchFilter().getInternalObject();
        SearchRequest5 searchParams = SingleSearchParameterFactory.createSingleSearchParameters(
                context, null, regions, 0,
                resultStyle, configuration);

        MovieSingleSearchListenerImpl listenerInternal = new MovieSingleSearchListenerImpl(this,
                listener);

        AndroidMapHost ltkContext = (AndroidMapHost) context.getInternalObject();

        {
            SearchRequest7 movieSearchRequest = ServiceFactory.createSearchRequest7(
                    new SingleSearchListener2(listenerInternal), ltkContext.getServiceContext());

            this.internalRequest = new RequestPair(movieSearchRequest, searchParams);
        }
    }

    public MovieSingleSearchRequest(LTKContext context, LTKRequest request,
            SingleSearchInformation information, byte iterationCmd, MovieSingleSearchListener listener) {
        // Each argument is checked under its class's simple name as the label, so a null request
        // is reported as MovieSingleSearchRequest.
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull(MovieSingleSearchRequest.class.getSimpleName(), request);
        SingleSearchValidator.requireNonNull(SingleSearchInformation.class.getSimpleName(), information);
        SingleSearchValidator.requireNonNull(MovieSingleSearchListener.class.getSimpleName(), listener);

        // Only iteration commands 2 and 3 are accepted; any other byte throws.
        if (iterationCmd != 2
                && iterationCmd != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }
        // For command 2 with no further results the constructor returns early and leaves
        // internalRequest null, so startRequest does nothing and isRequestInProgress reports
        // false.
        if (iterationCmd == 2 && !information.hasMoreResults()) {
            return;
        }

        // The earlier request's internal object must be a RequestPair, as MovieSingleSearchRequest
        // returns. Its parameter object is reused rather than rebuilt.
        Object iStuff = request.getInternalObject();

        RequestPair implRequestPair = (RequestPair) iStuff;

        Object listener0 = implRequestPair.getListener();

        SearchRequest5 searchParams = (SearchRequest5) listener0;

        // setIteration changes the parameter object that the earlier request's pair still holds,
        // so both pairs see the same iteration state.
        searchParams.setIteration(iterationCmd,
                (RecordCollection) information.getInternalObject());

        MovieSingleSearchListenerImpl listenerInternal = new MovieSingleSearchListenerImpl(this,
                listener);
        AndroidMapHost ltkContext = (AndroidMapHost) context.getInternalObject();
        {
            SearchRequest7 movieSearchRequest = ServiceFactory.createSearchRequest7(
                    new SingleSearchListener2(listenerInternal), ltkContext.getServiceContext());
            this.internalRequest = new RequestPair(movieSearchRequest, searchParams);
        }
    }

    @Override
    public void cancelRequest() {
        
        if (AppConfig.loggingEnabled) {LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.cancelRequest()", "");}
        // A null pair, left by the early return of the iteration constructor, turns cancel into a
        // no-op apart from logging.
        if (this.internalRequest != null) {this.internalRequest.cancel();}
        if (AppConfig.loggingEnabled) {LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.cancelRequest()", "");}

        return;
    }

    @Override
    public Object getInternalObject() {
        return this.internalRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        boolean result = false;

        if (AppConfig.loggingEnabled) {
            LocationLogger.logApiCall((byte) 0,
                    "SingleSearchRequest.isRequestInProgress()", "");
        }
        // Short-circuit evaluation avoids calling isInProgress on a null pair.
        result = this.internalRequest != null && this.internalRequest.isInProgress();
        if (AppConfig.loggingEnabled) {
            LocationLogger.logApiCall((byte) 1,
                    "SingleSearchRequest.isRequestInProgress()", "" + result);
        }

        return result;
    }

    @Override
    public void startRequest() {
        // Returns before any logging when there is nothing to dispatch.
        if (this.internalRequest == null) {return;}
        if (AppConfig.loggingEnabled) {LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.startRequest()", "");}

        SearchRequest7 searchRequest = (SearchRequest7) this.internalRequest.getRequest();
        SearchRequest5 searchParams = (SearchRequest5) this.internalRequest.getListener();

        // dispatch the search
        searchRequest.dispatch(searchParams);

        if (AppConfig.loggingEnabled) {LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.startRequest()", "");}
    }
}

package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;

import analytics.AndroidMapHost;
import analytics.LocationLogger;
import analytics.Debug2;
import analytics.Pair3;
import analytics.RequestPair;
import analytics.ResponseContext;
import analytics.ResultStyleBase;
import analytics.SearchRequest5;
import analytics.SearchRequest7;
import analytics.ServiceFactory;
import analytics.SingleSearchAdapter;
import analytics.SingleSearchListener2;

/**
 * Single search request for theaters. Results are delivered to a
 * {@link TheaterSingleSearchListener}. A request can also be built from an earlier request to
 * iterate over its results.
 */
public class TheaterSingleSearchRequest implements LTKObject,  LTKRequest{

    /**
     * Holds the dispatching request together with the search parameters. startRequest passes the
     * parameters (the pair's listener slot) to the request, and cancel and progress checks go to
     * the pair.
     */
    private RequestPair internalRequest;

    /**
     * Create a request that iterates over the results of an earlier request.
     * @param ltkContext
     *            the context object.
     * @param request
     *            the earlier request whose results are iterated.
     * @param info
     *            the information returned for the earlier request.
     * @param iteratorMode
     *            search iterator mode, 2 or 3. Mode 2 requires more results to be available.
     * @param listener
     *            TheaterSingleSearchListener that is invoked after server responds or the request
     *            times out.
     */
    public TheaterSingleSearchRequest(LTKContext ltkContext, LTKRequest request,
            SingleSearchInformation info, byte iteratorMode,
            TheaterSingleSearchListener listener) {
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), ltkContext);
        SingleSearchValidator.requireNonNull(TheaterSingleSearchRequest.class.getSimpleName(), request);
        SingleSearchValidator.requireNonNull(SingleSearchInformation.class.getSimpleName(), info);
        SingleSearchValidator.requireNonNull(TheaterSingleSearchListener.class.getSimpleName(), listener);
        // Only iterator modes 2 and 3 are accepted. Any other byte throws before the earlier
        // request is touched.
        if (iteratorMode != 2
                && iteratorMode != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }

        // Only mode 2 depends on the earlier results, so it fails here when info reports no more
        // results. Mode 3 skips this check.
        if (iteratorMode == 2 && !info.hasMoreResults()) {
                throw new IllegalStateException("There are no more results for this request");
        }
        // The earlier request's internal object must be a RequestPair whose listener slot holds a
        // SearchRequest5. The non-null checks above do not ensure this, and a different object
        // throws ClassCastException.
        RequestPair internal = (RequestPair) request.getInternalObject();
        SearchRequest5 sr = (SearchRequest5) internal.getListener();

        // The earlier request's own parameter object is changed and then reused in the new pair
        // below, so both requests now carry this iterator command.
        sr.setIteratorCommand(iteratorMode, (ResponseContext) info.getInternalObject());

        // The adapter reports results with this request as the source, so it must be built from
        // this instance.
        SingleSearchAdapter adapter = new SingleSearchAdapter(this, listener);
        AndroidMapHost internalContext = (AndroidMapHost) ltkContext
                .getInternalObject();
        SearchRequest7 searchRequest = ServiceFactory.createSearchRequest7(
                new SingleSearchListener2(adapter), internalContext.getCoreContext());
        internalRequest = new RequestPair(searchRequest, sr);

    }

    /**
     * Create a request that uses the search filter of a related search.
     * @param ltkContext
     *            the context object.
     * @param relatedSearch
     *            the related search whose search filter is used.
     * @param regions
     *            SearchRegion array, the search regions of this request.
     * @param listener
     *            the listener with callback interfaces for this request.
     * @param searchConfiguration
     *            the configuration for query.
     */
    public TheaterSingleSearchRequest(LTKContext ltkContext, RelatedSearch relatedSearch,
            SearchRegion[] regions, TheaterSingleSearchListener listener,
            SingleSearchConfiguration searchConfiguration) {
        // relatedSearch is passed in the listener position, so it gets the non-null check there.
        // The real listener is checked on the next line.
        SingleSearchValidator.validateListenerConfiguration(ltkContext, regions,  relatedSearch, searchConfiguration);
        SingleSearchValidator.requireNonNull(TheaterSingleSearchListener.class.getSimpleName(), listener);
        // relatedSearch.getSearchFilter() must be non-null, and its internal object must be a
        // ResultStyleBase. The validation above does not check either.
        SearchRequest5 sr = SingleSearchParameterFactory.createSingleSearchParameters(ltkContext,
                null, regions, 0, (ResultStyleBase) relatedSearch
                        .getSearchFilter().getInternalObject(), searchConfiguration);

        SingleSearchAdapter adapter = new SingleSearchAdapter(this, listener);
        AndroidMapHost internalContext = (AndroidMapHost) ltkContext
                .getInternalObject();
        SearchRequest7 searchRequest = ServiceFactory.createSearchRequest7(
                new SingleSearchListener2(adapter), internalContext.getCoreContext());
        internalRequest = new RequestPair(searchRequest, sr);
    }

    /**
     * Create a theater search request for the given search regions.
     * @param ltkContext
     *            the context object.
     * @param regions
     *            The search regions for this request.
     * @param listener
     *            the listener with callback interfaces for this request.
     * @param searchConfiguration
     *            the configuration for query.
     */
    public TheaterSingleSearchRequest(LTKContext ltkContext, SearchRegion[] regions,
            TheaterSingleSearchListener listener, SingleSearchConfiguration searchConfiguration) {
        SingleSearchValidator.validateListenerConfiguration(ltkContext, regions, listener,
                searchConfiguration);
        if (searchConfiguration.getSliceSize() == -1) {
            searchConfiguration.setExtendedConfiguration(10);
        }
        // No key name and no result style are given. The search is defined by 12 and the source
        // set just below.
        SearchRequest5 sr = SingleSearchParameterFactory.createSingleSearchParameters(ltkContext,
                null, regions, 12, null, searchConfiguration);

        sr.getFilterParameters().setSource((byte) 29);

        SingleSearchAdapter adapter = new SingleSearchAdapter(this, listener);
        AndroidMapHost internalContext = (AndroidMapHost) ltkContext
                .getInternalObject();
        SearchRequest7 searchRequest = ServiceFactory.createSearchRequest7(
                new SingleSearchListener2(adapter), internalContext.getCoreContext());
        internalRequest = new RequestPair(searchRequest, sr);
    }

    /**
     * Create a request for a specific theater and start time.
     * @param ltkContext
     *            the context object.
     * @param regions
     *            The search regions for this request.
     * @param listener
     *            the listener with callback interfaces for this request.
     * @param searchConfiguration
     *            the configuration for query.
     * @param theaterID
     *            ID of the selected theater, sent as the "theater-id" filter.
     * @param startTime
     *            the start time, sent as the "start-time" filter.
     * @param keyName
     *            the key passed to the search parameters.
     */
    public TheaterSingleSearchRequest(LTKContext ltkContext, SearchRegion[] regions,
            TheaterSingleSearchListener listener, SingleSearchConfiguration searchConfiguration,
            String theaterID, String startTime, String keyName) {
        SingleSearchValidator.validateListenerConfiguration(ltkContext, regions, listener,
                searchConfiguration);
        // All three strings must be non-null. Empty strings pass and are sent as they are.
        SingleSearchValidator.requireNonNull("theaterID", theaterID);
        SingleSearchValidator.requireNonNull("startTime", startTime);
        SingleSearchValidator.requireNonNull("keyName", keyName);
        if (searchConfiguration.getSliceSize() == -1) {
            searchConfiguration.setExtendedConfiguration(10);
        }
        SearchRequest5 sr = SingleSearchParameterFactory.createSingleSearchParameters(ltkContext,
                keyName, regions, 1, null, searchConfiguration);
        // Filters are added after the parameters are built, so the factory call cannot drop them.
        // They are added theater-id first, then start-time.
        sr.getFilterParameters().addAttribute(new Pair3("theater-id", theaterID));
        sr.getFilterParameters().addAttribute(new Pair3("start-time", startTime));
        sr.getFilterParameters().setSource((byte) 29);

        SingleSearchAdapter adapter = new SingleSearchAdapter(this, listener);
        AndroidMapHost internalContext = (AndroidMapHost) ltkContext
                .getInternalObject();
        SearchRequest7 searchRequest = ServiceFactory.createSearchRequest7(
                new SingleSearchListener2(adapter), internalContext.getCoreContext());
        internalRequest = new RequestPair(searchRequest, sr);
    }

    /**
     * Cancel this request
     */
    @Override
    public void cancelRequest() {
        // When the debug flag is set, the call is logged before and after the delegated operation.
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.cancelRequest()",
                    "");
        }
        internalRequest.cancel();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.cancelRequest()",
                    "");
        }
    }

    /**
     * Return the internal request object of LTK.
     *
     * @return The internal object.
     */
    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    /**
     * Get the information of this request
     *
     * @return boolean value indicating if this request is currently in progress
     */
    @Override
    public boolean isRequestInProgress() {
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0,
                    "SingleSearchRequest.isRequestInProgress()", "");
        }
        // The result is read once, so the exit log shows the same value that is returned.
        boolean result = internalRequest.isInProgress();
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1,
                    "SingleSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    /**
     * Start the request
     */
    @Override
    public void startRequest() {
        // The pair's listener slot holds the search parameters, and they are dispatched through
        // the pair's request.
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.startRequest()",
                    "");
        }

        ((SearchRequest7) internalRequest.getRequest()).dispatch((SearchRequest5) internalRequest
                .getListener());
        if (Debug2.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.startRequest()",
                    "");
        }
    }
}

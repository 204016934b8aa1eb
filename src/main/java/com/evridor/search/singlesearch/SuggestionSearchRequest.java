package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;

import analytics.AndroidMapHost;
import analytics.LocationLogger;
import analytics.ServiceFactory;
import analytics.RequestPair;
import analytics.SearchRequest5;
import analytics.SearchOptions;
import analytics.AppConfig;
import analytics.SuggestionSearchRequest2;
import analytics.SearchRequest7;

/**
 * <code> SuggestionSearchRequest </code> creates a search request for search suggestion and or search of interests
 * through the given keywords, search regions and configuration.
 *  
 */
public class SuggestionSearchRequest implements LTKObject, LTKRequest {
    /**
     * Search type for search suggestions.
     */
    public static final int SEARCH_TYPE_SUGGEST = 1;
    /**
     * Search type for search of interests.
     */
    public static final int SEARCH_TYPE_INTEREST = 2;
    /**
     * Search type for explore search.
     */
    public static final int SEARCH_TYPE_EXPLORE = 3;
    /**
     * isRequestInProgress reads this pair directly, while start and cancel go through the
     * SuggestionRequestScheduler singleton.
     */
    private RequestPair operation;

    /**
     * <code> SuggestionSearchRequest </code> creates a search request for suggestions based on search terms and region.
     * 
     * @param context
     *            the <code> LTKContext </code>.
     * @param searchType
     *            the search type :
     *            <ul>
     *            <li>{@link SuggestionSearchRequest#SEARCH_TYPE_EXPLORE}</li>
     *            <li>{@link SuggestionSearchRequest#SEARCH_TYPE_INTEREST}</li>
     *            <li>{@link SuggestionSearchRequest#SEARCH_TYPE_SUGGEST}</li>
     *            </ul>
     * @param searchTerms
     *            the search term of the search.
     * @param searchRegions
     *            the <code> SearchRegion </code> of the search.
     * @param listener
     *            the <code> SuggestionSearchListener </code> to get the callback.
     * @param singleSearchConfiguration
     *            the <code> SingleSearchConfiguration </code> of the search.
     */
    public SuggestionSearchRequest(LTKContext context, int searchType, String searchTerms,
                    SearchRegion[] searchRegions, SuggestionSearchListener listener,
                    SingleSearchConfiguration singleSearchConfiguration) {

        SingleSearchValidator.validateListenerConfiguration(context, searchRegions, listener,
                        singleSearchConfiguration);
        SingleSearchValidator.validateNotEmpty("keyword", searchTerms);

        // The -1 sentinel becomes 10 and is written into the caller's configuration.
        if (singleSearchConfiguration.getSliceSize() == -1) {
            singleSearchConfiguration.setSliceSize(10);
        }

        SearchRequest5 searchParams = SingleSearchParameterFactory.createSingleSearchParameters(context,
                        searchTerms, searchRegions, mapSearchType(searchType), null, singleSearchConfiguration);

        // INTEREST and EXPLORE both use source 32. SUGGEST and any unlisted type use 21.
        if (searchType == SEARCH_TYPE_INTEREST) {
            ((SearchOptions)searchParams.getSearchOptions()).setSource((byte) 32);
        } else if (searchType == SEARCH_TYPE_EXPLORE) {
            ((SearchOptions)searchParams.getSearchOptions()).setSource((byte) 32);
        }
        else {
            ((SearchOptions)searchParams.getSearchOptions()).setSource((byte) 21);
        }

        SuggestionSearchListenerImpl requestListener = new SuggestionSearchListenerImpl(this, listener);

        SearchRequest7 wormhole = ServiceFactory.createSearchRequest7(new SuggestionSearchRequest2(requestListener),
            ((AndroidMapHost) context.getInternalObject()).getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);

        // Attaching the context in the constructor means the scheduler has it before startRequest
        // can run.
        SuggestionRequestScheduler.getInstance().attachContext(context);
    }

    /**
     * INTEREST maps to 9, and SUGGEST, EXPLORE and any other value map to 2. The search type is
     * not range-checked, so an unknown value acts like SUGGEST for both type and source.
     */
    private int mapSearchType(int searchType) {
        int mappedSearchType = 2;
        switch (searchType) {
            case SEARCH_TYPE_INTEREST:
                mappedSearchType = 9;
                break;
            default:
                break;
        }
        return mappedSearchType;
    }

    @Override
    public void cancelRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.cancelRequest()", "");
        }
        // Cancelling goes through clearRequest on the scheduler. operation.cancel is not called
        // here.
        SuggestionRequestScheduler.getInstance().clearRequest(this);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return this.operation;
    }

    @Override
    public boolean isRequestInProgress() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.isRequestInProgress()", "");
        }

        final boolean result = this.operation.isInProgress();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.startRequest()", "");
        }
        // Starting goes through replaceRequest on the shared scheduler instead of dispatching the
        // wormhole directly, as SingleSearchRequest does.
        SuggestionRequestScheduler.getInstance().replaceRequest(this);
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.startRequest()", "");
        }
    }

}

package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;

import analytics.AndroidMapHost;
import analytics.SuggestionRequestHandler;
import analytics.ServiceFactory;
import analytics.SuggestionListRequestImpl;
import analytics.RequestPair;
import analytics.SearchRequest5;
import analytics.SearchRequest7;

/**
 * <code> SuggestionListRequest </code> retrieves a list of search suggestions.
 */
public class SuggestionListRequest implements LTKObject, LTKRequest {
    /**
     * Explore single search default number of single search results.
     */
    public static final int SLICE_RESULTS_EXPLORE = 50;
    /**
     * Cancel, progress and start go straight to this pair, with none of the debug logging the
     * other requests do.
     */
    private RequestPair operation;

    /**
     * <code> SuggestionListRequest </code> creates a search request for a list of search suggestion.
     * 
     * @param context
     *            the <code> LTKContext </code>.
     * @param searchRegions
     *            the <code> SearchRegion </code> of the search.
     * @param listener
     *            the <code> SuggestionListListener </code> to get the callback.
     * @param singleSearchConfiguration
     *            the <code> SingleSearchConfiguration </code> of the search.
     */
    public SuggestionListRequest(LTKContext context, SearchRegion[] searchRegions,
                    SuggestionListListener listener, SingleSearchConfiguration singleSearchConfiguration) {

        SingleSearchValidator.validateListenerConfiguration(context, searchRegions, listener,
                        singleSearchConfiguration);

        // The -1 sentinel becomes 50 here, not the 10 used elsewhere, and is written into the
        // caller's configuration.
        if (singleSearchConfiguration.getSliceSize() == -1) {
            singleSearchConfiguration.setSliceSize(SLICE_RESULTS_EXPLORE);
        }

        // This uses type 13 with neither criteria text nor search criteria, so the request depends
        // only on regions and configuration.
        SearchRequest5 searchParams = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                        searchRegions, 13, null, singleSearchConfiguration);
        searchParams.getSearchOptions().setSource((byte) 32);
        searchParams.setIconId(singleSearchConfiguration.isWantIconId());
        SuggestionListRequestImpl listenerImpl = new SuggestionListRequestImpl(this, listener);

        SearchRequest7 wormhole = ServiceFactory.createSearchRequest7(new SuggestionRequestHandler(listenerImpl),
            ((AndroidMapHost) context.getInternalObject()).getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);

    }

    @Override
    public void cancelRequest() {
        this.operation.cancel();
    }

    @Override
    public Object getInternalObject() {
        return this.operation;
    }

    @Override
    public boolean isRequestInProgress() {
        return this.operation.isInProgress();
    }

    @Override
    public void startRequest() {
        ((SearchRequest7) this.operation.getRequest()).dispatch((SearchRequest5) this.operation.getListener());
    }
}

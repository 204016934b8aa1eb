package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.StaticPOI;

import analytics.SearchCriteria;
import analytics.AndroidMapHost;
import analytics.LocationLogger;
import analytics.Location2;
import analytics.SingleSearchListenerImpl;
import analytics.ServiceFactory;
import analytics.GpsPoint;
import analytics.Pair3;
import analytics.RequestPair;
import analytics.ResultStyleBase;
import analytics.SearchRequest5;
import analytics.SingleSearchListener2;
import analytics.SearchOptions;
import analytics.RecordCollection;
import analytics.AppConfig;
import analytics.GeoPoint4;
import analytics.SearchRequest7;

/**
 * Each constructor validates its input, builds SearchRequest5 parameters and pairs them with a
 * wormhole from ServiceFactory. Nothing is sent until startRequest. The pair keeps the wormhole as
 * request and the parameters as listener, and startRequest and the paging constructor rely on that
 * layout.
 */
public class SingleSearchRequest implements LTKObject, LTKRequest {
    private RequestPair operation;

    /**
     * <code> SingleSearchRequest </code> to get the address and some detail information of a signal map location.
     * 
     * @param context
     *            the <code> LTKContext </code>
     * @param mapLocation
     *            the map location that need to return the address or details.
     * @param searchRegions
     *            the search region of the request.
     * @param listener
     *            the <code> SingleSearchListener </code> to get the result.
     * @param singleSearchConfiguration
     *            the single search configuration of request.
     */
    public SingleSearchRequest(LTKContext context, MapLocation mapLocation, SearchRegion[] searchRegions,
                    SingleSearchListener listener, SingleSearchConfiguration singleSearchConfiguration) {
        SingleSearchValidator.validateMapLocationRequest(context, mapLocation, searchRegions, listener,
                        singleSearchConfiguration);

        // This uses type 3 with no criteria text. The filter has to be set after this call, on the
        // parameters it returns.
        SearchRequest5 searchParams = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                        searchRegions, 3, null, singleSearchConfiguration);
        // The map location's internal object must be a Location2, or this cast throws
        // ClassCastException.
        searchParams.setFilter((Location2) mapLocation.getInternalObject());

        SingleSearchListenerImpl listenerImpl = new SingleSearchListenerImpl(this, listener);

        SearchRequest7 wormhole = ServiceFactory.createSearchRequest7(
                        new SingleSearchListener2(listenerImpl),
                        ((AndroidMapHost) context.getInternalObject()).getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);
    }

    /**
     * <code> SingleSearchRequest </code> to search by Place category.
     * 
     * @param context
     *            the <code> LTKContext </code>
     * @param place
     *            the Place category to search.
     * @param searchRegions
     *            the search region of the request.
     * @param listener
     *            the <code> SingleSearchListener </code> to get the result.
     * @param singleSearchConfiguration
     *            the single search configuration of request.
     */
    public SingleSearchRequest(LTKContext context, Place place, SearchRegion[] searchRegions,
                    SingleSearchListener listener, SingleSearchConfiguration singleSearchConfiguration) {
        SingleSearchValidator.validatePlaceRequest(context, place, searchRegions, listener, singleSearchConfiguration);

        // The place's search filter supplies the criteria, so the factory ignores the type 0
        // passed here.
        SearchRequest5 searchParams = SingleSearchParameterFactory
                        .createSingleSearchParameters(context, null, searchRegions, 0,
                                        (ResultStyleBase) place.getSearchFilter().getInternalObject(),
                                        singleSearchConfiguration);

        SingleSearchListenerImpl listenerImpl = new SingleSearchListenerImpl(this, listener);

        SearchRequest7 wormhole = ServiceFactory
                        .createSearchRequest7(new SingleSearchListener2(listenerImpl), ((AndroidMapHost) context
                                        .getInternalObject()).getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);
    }

    /**
     * <code> SingleSearchRequest </code> creates a search request for get updated content for the given places.
     * 
     * @param context
     *            the <code> LTKContext </code>.
     * @param staticPOI
     *            static POI to get the latest content.
     * @param coordinates
     *            the latitude and longitude of StaticPOI
     * @param listener
     *            the <code> SingleSearchListener </code> to get the result.
     * @param singleSearchConfiguration
     *            the single search configuration of request
     */
    public SingleSearchRequest(LTKContext context, StaticPOI staticPOI, Coordinates coordinates,
                               SingleSearchListener listener, SingleSearchConfiguration singleSearchConfiguration) {

        SingleSearchValidator.validateStaticPoiRequest(context, staticPOI, coordinates, listener,
                        singleSearchConfiguration);

        AndroidMapHost mapHost = (AndroidMapHost) context.getInternalObject();
        
        // The coordinates become a single region, so no secondary point or multiple-region flag is
        // set.
        SearchRequest5 searchParams = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                new SearchRegion[]{new SearchRegion(coordinates.getLatitude(), coordinates.getLongitude())},
                1, null, singleSearchConfiguration);
        
        // Name and poi-id are added as options after the factory call and are not otherwise part
        // of the parameters.
        searchParams.getSearchOptions().addAttribute(new Pair3("name", staticPOI.getName()));
        searchParams.getSearchOptions().addAttribute(new Pair3("poi-id",staticPOI.getPoiId()));
        ((SearchOptions)searchParams.getSearchOptions()).setSource((byte) 31);

        SingleSearchListenerImpl listenerImpl = new SingleSearchListenerImpl(this, listener);

        SearchRequest7 wormhole = ServiceFactory.createSearchRequest7(new SingleSearchListener2(listenerImpl),
                mapHost.getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);
      
    }

    /**
     * <code> SingleSearchRequest </code> creates a new search request for the next or previous page of the given
     * request.
     * 
     * @param context
     *            the <code> LTKContext </code>
     * @param previousSearch
     *            the previously started <code> SingleSearchRequest </code>
     * @param additionalSearchInformation
     *            the additional search information contained in the passed in <code> SearchResult </code> the same as
     *            the information returned in previous search result.
     * @param iteratorCommand
     *            select the page to be searched: 2 for the next page, 3 for the previous page.
     * @param singleSearchListener
     *            the <code> SingleSearchListener </code> receives the callback raised by the services upon the request
     *            being completed.
     */
    public SingleSearchRequest(LTKContext context, SingleSearchRequest previousSearch,
                    SingleSearchInformation additionalSearchInformation, byte iteratorCommand,
                    SingleSearchListener singleSearchListener) {

        SingleSearchValidator.validateSingleSearchRequest(context, previousSearch, additionalSearchInformation,
                        singleSearchListener);

        // Only 2 (next page) and 3 (previous page) are accepted.
        if (iteratorCommand != 2 && iteratorCommand != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }

        // Only a next-page request is refused when no more results exist. A previous-page request
        // has no such check.
        if (iteratorCommand == 2 && !additionalSearchInformation.hasMoreResults()) {
            throw new IllegalStateException("There are no more results for this request");
        }

        // No new parameters are built here. This takes those stored in the previous request's
        // RequestPair and sets the iterator from the earlier result's RecordCollection, so the
        // earlier slice size, flags and regions carry over and cannot be changed here.
        SearchRequest5 searchParams = (SearchRequest5) ((RequestPair) previousSearch.getInternalObject()).getListener();
        searchParams.setIterator(iteratorCommand, (RecordCollection) additionalSearchInformation.getInternalObject());

        SingleSearchListenerImpl listenerImpl = new SingleSearchListenerImpl(this, singleSearchListener);

        SearchRequest7 wormhole = ServiceFactory.createSearchRequest7(new SingleSearchListener2(listenerImpl),
                ((AndroidMapHost) context.getInternalObject()).getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);

    }

    /**
     * <code> SingleSearchRequest </code> to creates a search request for search information in the given
     * suggestionSearchInfo with new search region.
     * 
     * @param context
     *            the <code> LTKContext </code>
     * @param suggestionSearchInfo
     *            the <code> SuggestionSearchInformation </code> returned to call back method of
     *            <code> SingleSearchListener </code> .
     * @param suggestionIndex
     *            the index of <code> SuggestMatch </code>.
     * @param searchRegions
     *            the search region of the request.
     * @param listener
     *            the <code> SingleSearchListener </code> to get the result.
     * @param singleSearchConfiguration
     *            the single search configuration of request.
     */
    public SingleSearchRequest(LTKContext context, SuggestionSearchInformation suggestionSearchInfo,
                    int suggestionIndex, SearchRegion[] searchRegions, SingleSearchListener listener,
                    SingleSearchConfiguration singleSearchConfiguration) {

        SingleSearchValidator.validateSuggestionRequest(context, suggestionSearchInfo, searchRegions, listener,
                        singleSearchConfiguration);

        SingleSearchValidator.validateNonNegative("suggestionIndex", suggestionIndex);

        // The -1 sentinel is replaced with 10 in the caller's configuration object itself, so the
        // change remains after this call.
        if (singleSearchConfiguration.getSliceSize() == -1) {
            singleSearchConfiguration.setSliceSize(10);
        }

        // The chosen SuggestMatch's SearchCriteria options act as criteria, so the factory ignores
        // type 0.
        SearchRequest5 searchParams = SingleSearchParameterFactory
                        .createSingleSearchParameters(context, null, searchRegions, 0,
                                        (((SearchCriteria) suggestionSearchInfo.getSuggestMatch(suggestionIndex)
                                        		.getInternalObject()).getOptions()), singleSearchConfiguration);

        SingleSearchListenerImpl listenerImpl = new SingleSearchListenerImpl(this, listener);

        SearchRequest7 wormhole = ServiceFactory
                        .createSearchRequest7(new SingleSearchListener2(listenerImpl), ((AndroidMapHost) context
                                        .getInternalObject()).getServiceContext());

        this.operation = new RequestPair(wormhole, searchParams);

    }

    /**
     * <code> SingleSearchRequest </code> creates a search Request for related search for the search term.
     * 
     * @param context
     *            the <code> LTKContext </code>.
     * @param keyword
     *            the search terms to search.
     * @param searchRegions
     *            the search region of the request.
     * @param singleSearchlistener
     *            the <code> SingleSearchListener </code> receives the callback raised by the services upon the request
     *            being completed.
     */
    public SingleSearchRequest(LTKContext context, String keyword, SearchRegion[] searchRegions,
                    SingleSearchListener singleSearchlistener) {

        // This constructor bypasses the factory and takes no configuration. Slice size, poi
        // cookies, invocation context and the extended flags are not set, while related search,
        // search result id and both address forms are always on.
        SingleSearchValidator.validateRegionsListener(context, searchRegions, singleSearchlistener);
        SingleSearchValidator.validateNotEmpty("keyword", keyword);

        // create search params
        final SearchRequest5 searchParams =
                new SearchRequest5(new GpsPoint(searchRegions[0].getCenter().getLatitude(),
                        searchRegions[0].getCenter().getLongitude()), "${build.search.scheme.location.search}",
                        8);


        ((SearchOptions)searchParams.getSearchOptions()).setSource((byte) 27);

	        // As in the factory, only the first two regions count, and searchRegions[0] is read
	        // unconditionally.
	        if (searchRegions.length > 1) {
	            searchParams.setSecondaryPoint(new GeoPoint4(searchRegions[1].getCenter().getLatitude(),
	                    searchRegions[1].getCenter().getLongitude(), 0, 0L));
	
	            searchParams.setMultipleRegions(true);
	        }

        if (keyword.length() > 0) {
            searchParams.setCriteriaText(keyword);
        }

        searchParams.setLocale(((AndroidMapHost) context.getInternalObject()).getLocale());
        searchParams.setRelatedSearch(true);

        // set bounding box if available
        if (searchRegions[0].getBoundingBox() != null
                && searchRegions[0].getBoundingBox().getPoint1() != null
                && searchRegions[0].getBoundingBox().getPoint2() != null) {
            searchParams.setBoundingBox(new GpsPoint(searchRegions[0].getBoundingBox()
                    .getPoint1().getLatitude(), searchRegions[0].getBoundingBox()
                    .getPoint1().getLongitude()), new GpsPoint(searchRegions[0]
                    .getBoundingBox().getPoint2().getLatitude(), searchRegions[0]
                    .getBoundingBox().getPoint2().getLongitude()));
        }

        searchParams.setSearchResultId(true);
        searchParams.setExtendedAddress(true);
        searchParams.setCompactAddress(true);

        // create request listener
        final SingleSearchListenerImpl requestListener = new SingleSearchListenerImpl(this, singleSearchlistener);

        // create wormhole with request listener
        final SearchRequest7 wormhole =
                ServiceFactory.createSearchRequest7(new SingleSearchListener2(requestListener),
                        ((AndroidMapHost) context.getInternalObject()).getServiceContext());

        // create request pair
        this.operation = new RequestPair(wormhole, searchParams);

    }

    /**
     * <code> SingleSearchRequest </code> creates a Search Request for single search with keyword and configuration.
     * 
     * @param context
     *            the <code> LTKContext </code>.
     * @param keywordPhrase
     *            the keywords to search.
     * @param searchRegions
     *            the search regions.
     * @param categoryCodes
     *            the category codes of search.
     * @param brandCodes
     *            the brand codes of search
     * @param airportCodes
     *            the airport codes of search.
     * @param cityPairCodes
     *            the city pair codes of search.
     * @param singleSearchListener
     *            the <code> SingleSearchListener </code>.
     * @param singleSearchConfiguration
     *            the single search configuration of request.
     */
    public SingleSearchRequest(LTKContext context, String keywordPhrase, SearchRegion[] searchRegions,
                    String[] categoryCodes, String[] brandCodes, String[] airportCodes, String[] cityPairCodes,
                    SingleSearchListener singleSearchListener, SingleSearchConfiguration singleSearchConfiguration) {

        SingleSearchValidator.validateListenerConfiguration(context, searchRegions, singleSearchListener,
                        singleSearchConfiguration);

        // The same -1 to 10 replacement is written back into the configuration.
        if (singleSearchConfiguration.getSliceSize() == -1) {
            singleSearchConfiguration.setSliceSize(10);
        }

        // The type comes from the raw inputs, before the category and airport codes change the
        // criteria text.
        int searchType = resolveSearchType(keywordPhrase, categoryCodes, airportCodes);

        SearchRequest5 searchParams = SingleSearchParameterFactory.createSingleSearchParameters(context,
                        keywordPhrase,
                        searchRegions, searchType, null, singleSearchConfiguration);

        ((SearchOptions)searchParams.getSearchOptions()).setSource((byte) 21);

        // process category code
        if (categoryCodes != null) {
            // An "AIRPORTS" code, in any case, replaces the keyword criteria text instead of
            // becoming a category. Every other entry, null included, goes to addCategory.
            for (int i = 0; i < categoryCodes.length; i++) {
                if (categoryCodes[i] != null && categoryCodes[i].equalsIgnoreCase("AIRPORTS")) {
                    searchParams.setCriteriaText(categoryCodes[i]);
                } else {
                    searchParams.addCategory(categoryCodes[i]);
                }
            }
        }

        // airport codes are sent as a comma separated criteria text
        if (airportCodes != null && airportCodes.length > 0) {
            // This runs after the category loop, so a non-empty airport list overwrites both the
            // keyword and an "AIRPORTS" criteria. Example: {"SEA", "PDX"} gives "SEA,PDX", and a
            // null entry is appended as "null".
            StringBuffer bufferAirportsName = new StringBuffer();
            for (int i = 0; i < airportCodes.length; i++) {
                bufferAirportsName.append(airportCodes[i]);
                if (i != airportCodes.length - 1) {
                    bufferAirportsName.append(",");
                }
            }
            searchParams.setCriteriaText(bufferAirportsName.toString());

        }

        SingleSearchListenerImpl requestListener = new SingleSearchListenerImpl(this, singleSearchListener);

        SearchRequest7 wormhole = ServiceFactory.createSearchRequest7(new SingleSearchListener2(requestListener),
                ((AndroidMapHost) context.getInternalObject()).getServiceContext());

        // This only sets the search option value and is independent of the criteria text set
        // above.
        if (singleSearchConfiguration.isSearchAddressOnly()) {
            searchParams.getSearchOptions().setResultStyle("address-only");
        }

        this.operation = new RequestPair(wormhole, searchParams);
    }

    /**
     * A keyword that is non-blank after trim gives type 1. Anything else gives 6, with or without
     * category or airport codes. A whitespace-only keyword therefore yields type 6, yet the
     * factory still sends it as criteria text because it checks only length.
     */
    private int resolveSearchType(String keywordPhrase, String[] categoryCodes, String[] airportCodes) {
        int searchType;
        if (keywordPhrase != null && keywordPhrase.trim().length() > 0) {
            searchType = 1;
        } else {
            boolean isBrowseSearch = false;
            if (categoryCodes != null) {
                for (int i = 0; i < categoryCodes.length; i++) {
                    if (categoryCodes[i] != null && categoryCodes[i].trim().length() > 0) {
                        isBrowseSearch = true;
                        break;
                    }
                }
            }
            if (airportCodes != null) {
                for (int i = 0; i < airportCodes.length; i++) {
                    if (airportCodes[i] != null && airportCodes[i].trim().length() > 0) {
                        isBrowseSearch = true;
                        break;
                    }
                }
            }
            // both cases use the same search type
            searchType = isBrowseSearch ? 6 : 6;
        }
        return searchType;
    }

    @Override
    public void cancelRequest() {
        // The logging runs only in debug builds and brackets the call with 0 before and 1 after.
        // The cancel itself always runs.
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.cancelRequest()", "");
        }
        this.operation.cancel();
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        // This returns the RequestPair. The paging constructor reads the parameters back through
        // getListener, so the pair's layout must not change.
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

    /**
     * Each call dispatches the stored parameters again. For a paged request these are the
     * parameters taken from the earlier request.
     */
    @Override
    public void startRequest() {
        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 0, "SingleSearchRequest.startRequest()", "");
        }

        ((SearchRequest7) this.operation.getRequest()).dispatch((SearchRequest5) this.operation.getListener());

        if (AppConfig.isDebug) {
            LocationLogger.logApiCall((byte) 1, "SingleSearchRequest.startRequest()", "");
        }
    }

}

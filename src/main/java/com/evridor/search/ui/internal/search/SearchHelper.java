/*
 * Turns UI search parameters into asynchronous search requests and sends their events back to a
 * SearchCallback. A public search method notifies the callback that a search is starting. It then
 * either uses the region already stored in the parameters or resolves a device location through
 * requestSearchLocation and a LocationAdapter, and calls the matching do method. Each do method
 * converts centers or the stored region with getSearchRegion, builds the request (all but
 * doLocationSearch fill a SingleSearchConfiguration first), hands it to onSearchRequestCreated and
 * starts it. The nested listener classes turn request events into callback calls, wrapping results
 * in SearchResult and errors in SearchException, while the paging methods rebuild a request from
 * the previous request and information held in the parameters.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Location;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.MovieSingleSearchListener;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListRequest;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchRequest;
import com.evridor.search.singlesearch.TheaterSingleSearchListener;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.params.InterestSearchParams;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.QuickSearchParams;
import com.evridor.search.ui.internal.search.params.SearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.search.params.SuggestionListParams;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.Suggestion;

/**
 * Holds only static members and keeps no state of its own; everything a request needs travels in
 * the parameter object and in the locals captured by the anonymous adapters.
 */
public class SearchHelper {

    /**
     * Iteration marker handed to the listener of a first request; every do method that builds a
     * MySingleSearchListener passes this value.
     */
    public static final byte ITERATION_INIT = 0;

    /**
     * Iteration marker given to the listener built by searchPrev.
     */
    public static final byte ITERATION_PREVIOUS = 1;

    /**
     * Passed by searchNext, searchNextMovies and searchNextTheaters as the iteration argument of
     * the follow-up request; searchNext also gives it to its listener.
     */
    public static final byte ITERATION_NEXT = 2;

    /**
     * Private so the class cannot be instantiated; every entry point is static.
     */
    private SearchHelper() {
    }

    /**
     * Runs a card search either by free keyword or by a chosen suggestion. searchCenter is null
     * when the parameters already carry a region, and getSearchRegion then falls back to that
     * region.
     */
    static void doCardSearch(final LTKContext context, final Location[] searchCenter,
            final SingleSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenter, params);

        Suggestion suggestion = params.getSuggestion();
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        // The slice size comes from the result count in the parameters, the same source used by
        // every config built in this class.
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        // Address-only and advertisement flags are copied from the parameters here, whereas
        // doDetailsSearch sets no address-only flag at all.
        config.setSearchAddressOnly(params.isSearchAddressOnly());
        config.setWantPremium(params.isWantAdvertisement());
        config.setInvocationContext(params.getInvocationContext());
        // Assigned in both branches below, so it is set by the time onSearchRequestCreated
        // receives it.
        SingleSearchRequest searchRequest = null;

        if (suggestion == null) {
            // Search by keyword
            config.setWantRelatedSearch(true);
            // The four nulls sit in the slots where doSearchByInterests passes category codes,
            // categories and brands, so a keyword search carries no such filter; only this path
            // always turns related search on.
            searchRequest = new SingleSearchRequest(context, params.getKeyword(), searchRegions,
                    null, null, null, null, new MySingleSearchListener(params
                            .getSearchCallback(), ITERATION_INIT), config);
        } else {
            // Search on suggestion
            if (suggestion.getSuggestMatch() != null) {
                // These match types need related search enabled
                int matchType = suggestion.getSuggestMatch().getMatchType();
                // Only match types 5, 9 and 10 switch related search on; for any other type, or a
                // suggestion without a match, the flag keeps whatever value the config held after
                // construction.
                if (5 == matchType
                        || 9 == matchType
                        || 10 == matchType) {
                    config.setWantRelatedSearch(true);
                }
            }
            // Uses the suggestion information and index from the parameters rather than the
            // keyword. When the caller supplied no information, searchCards has already filled in
            // a SuggestionSearchInformationAdapter, so this constructor gets a non-null
            // information object on that path.
            searchRequest = new SingleSearchRequest(context, params
                    .getSuggestionSearchInformation(), params.getSuggestIndex(), searchRegions,
                    new MySingleSearchListener(params.getSearchCallback(), ITERATION_INIT), config);
        }
        // The callback receives the request before startRequest runs, so it already holds the
        // request object when request events begin.
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();

    }

    /**
     * Looks up the place stored in the parameters. Unlike the card search it always sets the
     * related-search flag and sets neither result descriptions nor the address-only flag.
     */
    static void doDetailsSearch(final LTKContext context, final Location[] searchCenters,
            final SingleSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenters, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantRelatedSearch(true);

        config.setWantPremium(params.isWantAdvertisement());
        config.setInvocationContext(params.getInvocationContext());

        SingleSearchRequest searchRequest = new SingleSearchRequest(context, params.getPlace(),
                searchRegions, new MySingleSearchListener(params.getSearchCallback(),
                        ITERATION_INIT), config);
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();

    }

    /**
     * Runs a plain keyword search without any SingleSearchConfiguration; events go to
     * MyLocationSearchListener instead of the card listener.
     */
    static void doLocationSearch(final LTKContext context, final Location[] searchCenter,
            final KeywordSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenter, params);

        SingleSearchRequest searchRequest = new SingleSearchRequest(context, params.getKeyword(),
                searchRegions,
                new MyLocationSearchListener(params.getSearchCallback()));

        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Builds a movie request from the related search held in the parameters; unlike doMovieSearch
     * it does not set the related-search flag.
     */
    static void doMovieDetailSearch(final LTKContext context, final Location[] searchCenters,
            final SingleSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenters, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        config.setInvocationContext(params.getInvocationContext());

        MovieSingleSearchRequest searchRequest = new MovieSingleSearchRequest(context, params
                .getRelatedSearch(), searchRegions, new MyMovieSingleSearchListener(params
                .getSearchCallback()), config);

        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Builds a movie request from the regions and the movie type in the parameters, with the
     * related-search flag set.
     */
    static void doMovieSearch(final LTKContext context, final Location[] searchCenters,
            final MovieTheaterSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenters, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        config.setWantRelatedSearch(true);
        config.setInvocationContext(params.getInvocationContext());

        MovieSingleSearchRequest searchRequest = new MovieSingleSearchRequest(context,
                searchRegions,
                new MyMovieSingleSearchListener(params.getSearchCallback()), config, params
                        .getMovieType());

        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Searches by interest filters rather than text: it passes an empty keyword, and the category
     * codes, categories and brands of the parameters supply the filters instead.
     */
    static void doSearchByInterests(final LTKContext context, final Location[] searchCenters,
            final InterestSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenters, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantPremium(params.isWantAdvertisement());
        config.setInvocationContext(params.getInvocationContext());

        SingleSearchRequest searchRequest = new SingleSearchRequest(context, "", searchRegions,
                params.getCategoryCodes(), params.getCategories(), params.getBrands(), params
                        .getBrands(),
                new MySingleSearchListener(params.getSearchCallback(), ITERATION_INIT), config);
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Builds a TheaterSingleSearchRequest with its matching theater listener, taking the
     * movie-theater ID and start time from the parameters.
     */
    static void doSearchMoviesByDate(final LTKContext context, final Location[] searchCenter,
            final MovieTheaterSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenter, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        config.setInvocationContext(params.getInvocationContext());

        TheaterSingleSearchRequest searchRequest = new TheaterSingleSearchRequest(context,
                searchRegions,
                new MyTheaterSingleSearchListener(params.getSearchCallback()), config, params
                        .getMovieTheaterID(), params.getStartTime(), "");
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Takes the same ID, start time and empty trailing string as doSearchMoviesByDate, but builds
     * a MovieSingleSearchRequest whose results arrive through MyMovieSingleSearchListener.
     */
    static void doSearchTheatersByDate(final LTKContext context, final Location[] searchCenter,
            final MovieTheaterSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenter, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        config.setInvocationContext(params.getInvocationContext());

        MovieSingleSearchRequest searchRequest = new MovieSingleSearchRequest(context,
                searchRegions,
                new MyMovieSingleSearchListener(params.getSearchCallback()), config, params
                        .getMovieTheaterID(), params.getStartTime(), "");
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * searchCategory comes from the private searchSuggestions overload: 1 from searchSuggestions
     * and 2 from searchInterestSuggestions. The config asks for suggestion distances and icon IDs
     * but not for search result IDs.
     */
    static void doSuggestionSearch(final LTKContext context, final Location[] searchCenter,
            final KeywordSearchParams params, final int searchCategory) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenter, params);

        SearchCallback callback = params.getSearchCallback();
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSuggestDistance(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantIconId(true);
        config.setWantPremium(params.isWantAdvertisement());
        config.setInvocationContext(params.getInvocationContext());

        // Events reach the callback through MySuggestionSearchListener, so errors arrive as
        // onSuggestionSearchError rather than onSearchError.
        SuggestionSearchRequest searchRequest = new SuggestionSearchRequest(context,
                searchCategory, params.getKeyword(), searchRegions, new MySuggestionSearchListener(
                        callback), config);
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Theater counterpart of doMovieDetailSearch: the related search from the parameters drives
     * the request, and the related-search flag is not set.
     */
    static void doTheaterDetailSearch(final LTKContext context, final Location[] searchCenters,
            final SingleSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenters, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        config.setInvocationContext(params.getInvocationContext());

        TheaterSingleSearchRequest searchRequest = new TheaterSingleSearchRequest(context, params
                .getRelatedSearch(), searchRegions, new MyTheaterSingleSearchListener(params
                .getSearchCallback()), config);

        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Builds a theater request from the regions alone with the related-search flag set; unlike
     * doSearchMoviesByDate it passes no theater ID or start time.
     */
    static void doTheaterSearch(final LTKContext context, final Location[] searchCenters,
            final SingleSearchParams params) {
        SearchRegion[] searchRegions = getSearchRegion(searchCenters, params);

        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(params.getResultCount());
        config.setExtendedConfiguration(2);
        config.setWantSearchResultId(true);
        config.setWantStructuredHoursOfOperation(true);
        config.setWantResultDescription(true);
        config.setWantRelatedSearch(true);
        config.setInvocationContext(params.getInvocationContext());

        TheaterSingleSearchRequest searchRequest = new TheaterSingleSearchRequest(context,
                searchRegions,
                new MyTheaterSingleSearchListener(params.getSearchCallback()), config);
        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Explicit centers win over the stored region: each center becomes one SearchRegion from its
     * latitude and longitude, keeping order. With no centers, the region from the parameters is
     * wrapped in a one-element array, and if that is null too the method returns null. Example:
     * LocationAdapter passes {S, D} and this yields two regions, S first, then D.
     */
    private static SearchRegion[] getSearchRegion(final Location[] searchCenters,
            final SearchParams params) {
        SearchRegion[] searchRegions = null;
        // An empty array is treated like null, so the method never returns a zero-length region
        // array.
        if (searchCenters != null && searchCenters.length != 0) {
            searchRegions = new SearchRegion[searchCenters.length];
            for (int i = 0; i < searchRegions.length; i++) {
                // A null element would throw here. LocationAdapter never puts null in the array,
                // because it replaces a missing search center with the device location.
                searchRegions[i] = new SearchRegion(searchCenters[i].getLatitude(),
                        searchCenters[i].getLongitude());
            }
        } else {
            if (params.getRegion() != null) {
                searchRegions = new SearchRegion[] {
                    params.getRegion()
                };
            }
        }

        return searchRegions;
    }

    /**
     * Prefers the cached last location, which is delivered at once; only when there is none does
     * it ask the provider for a one-shot fix. If that fix fails and the provider has no search
     * center either, locationListener is never called and no request is built.
     */
    private static void requestSearchLocation(final LocationProvider provider,
            final SearchParams searchParams, final LocationListener locationListener) {
        // In every call in this class the listener is a LocationAdapter, so whichever location is
        // passed on is combined with provider.requestSearchCenter() before the search runs.
        Location lastLocation = provider.requestLastLocation();
        if (lastLocation != null) {
            locationListener.onLocationUpdated(lastLocation);
        } else {
            provider.requestOneShotLocation(new LocationListener() {

                // A failed fix falls back to the provider's search center and reports it as an
                // update. The adapter's own onLocationError path, which would use the last
                // location, is therefore not taken here.
                public void onLocationError(final int errorCode) {
                    Location location = provider.requestSearchCenter();
                    if (location != null) {
                        locationListener.onLocationUpdated(location);
                    }
                }

                // Forwards the fresh fix unchanged to the caller's listener.
                public void onLocationUpdated(final Location location) {
                    locationListener.onLocationUpdated(location);
                }
            }, 0);
        }
    }

    /**
     * With a stored region the sync runs at once with no centers. Otherwise it waits for a
     * location and passes the adapter's two-element array, which getSearchRegion turns into two
     * regions.
     */
    public static void requestSyncInterest(final LTKContext context,
            final SuggestionListParams params, final LocationProvider provider) {
        if (params.getRegion() != null) {
            syncInterest(context, params, null);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            syncInterest(context, params, searchcenter);
                        }
                    });
        }
    }

    /**
     * A single interest that carries a suggestion is rerouted into a suggestion card search.
     * Anything else, including an empty array or several interests, becomes a filter search
     * through doSearchByInterests.
     */
    public static void searchCards(final LTKContext context, final LocationProvider provider,
            final InterestSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        Interest[] interests = params.getInterests();
        if (interests.length == 1 && interests[0] != null && interests[0].getSuggestion() != null) {
            // The new parameters keep only the callback and the region; the nested searchCards
            // call sends onSearchStart a second time.
            SingleSearchParams singleSearchParams = new SingleSearchParams(params
                    .getSearchCallback(), params.getRegion());
            singleSearchParams.setSuggestion(interests[0].getSuggestion());
            searchCards(context, provider, singleSearchParams);
        } else {
            if (params.getRegion() != null) {
                doSearchByInterests(context, null, params);
            } else {
                requestSearchLocation(provider, params,
                        new LocationAdapter(provider) {
                            @Override
                            public void onCustomAction(final Location[] searchcenter) {
                                doSearchByInterests(context, searchcenter, params);
                            }
                        });
            }
        }
    }

    /**
     * Suggestion card searches need a SuggestionSearchInformation plus an index. When only a
     * Suggestion is given, its match is wrapped in a one-entry adapter so that doCardSearch can
     * use the suggestion constructor.
     */
    public static void searchCards(final LTKContext context, final LocationProvider provider,
            final SingleSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        Suggestion suggestion = params.getSuggestion();
        if (suggestion != null && params.getSuggestionSearchInformation() == null) {
            params
                    .setSuggestionSearchInformation(new SuggestionSearchInformationAdapter(
                            suggestion.getSuggestMatch()));
        }
        // A stored region skips the location lookup entirely; the centers are then null and
        // getSearchRegion uses the region.
        if (params.getRegion() != null) {
            doCardSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doCardSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Only a single quick search with a suggestion leads to a request, through searchCards, which
     * sends onSearchStart again. For any other array nothing follows the onSearchStart sent here.
     */
    public static void searchCardsByQuickSearch(final LTKContext context,
            final LocationProvider provider, final QuickSearchParams params) {
        params.getSearchCallback().onSearchStart(null);

        QuickSearch[] quickSearchs = params.getQuickSearchs();
        if (quickSearchs.length == 1 && quickSearchs[0] != null
                && quickSearchs[0].getSuggestion() != null) {
            // The suggestion is written into the caller's own parameters object, so it stays set
            // after this call returns.
            params.setSuggestion(quickSearchs[0].getSuggestion());
            searchCards(context, provider, params);
        }
    }

    /**
     * Place details use the same region-or-location split as the other entry points and end in
     * doDetailsSearch.
     */
    public static void searchDetails(final LTKContext context, final LocationProvider provider,
            final SingleSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doDetailsSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doDetailsSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Passes category 2 to the shared overload, where searchSuggestions passes 1; the value goes
     * unchanged into the SuggestionSearchRequest.
     */
    public static void searchInterestSuggestions(final LTKContext context,
            final LocationProvider provider, final KeywordSearchParams params) {
        searchSuggestions(context, provider, params, 2);
    }

    /**
     * Plain keyword location search; its events are handled by MyLocationSearchListener rather
     * than by the card listener.
     */
    public static void searchLocation(final LTKContext context, final LocationProvider provider,
            final KeywordSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doLocationSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doLocationSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Entry point for doMovieDetailSearch, which resolves a location only when the parameters have
     * no region.
     */
    public static void searchMovieDetail(final LTKContext context,
            final LocationProvider provider, final SingleSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doMovieDetailSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doMovieDetailSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Entry point for doMovieSearch, with the same region-or-location split.
     */
    public static void searchMovies(final LTKContext context, final LocationProvider provider,
            final MovieTheaterSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doMovieSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doMovieSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Entry point for doSearchMoviesByDate, with the same region-or-location split.
     */
    public static void searchMoviesByDate(final LTKContext context,
            final LocationProvider provider, final MovieTheaterSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doSearchMoviesByDate(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doSearchMoviesByDate(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Builds the next page from the request and information stored in the parameters, so those
     * must already hold an earlier page; nothing in this method sets them. It sends no
     * onSearchStart and does no location lookup.
     */
    public static void searchNext(final LTKContext context, final LocationProvider provider,
            final SingleSearchParams params) {
        SearchCallback callback = params.getSearchCallback();
        SingleSearchRequest previousRequest = params.getSearchRequest();
        SingleSearchInformation previousInfo = params.getSearchInfo();

        // ITERATION_NEXT goes both to the request and to its listener.
        SingleSearchRequest nextRequest = new SingleSearchRequest(context, previousRequest,
                previousInfo, ITERATION_NEXT, new MySingleSearchListener(callback, ITERATION_NEXT));
        params.getSearchCallback().onSearchRequestCreated(nextRequest);
        nextRequest.startRequest();
    }

    /**
     * Same paging as searchNext, for movie searches: the stored request is read as a plain
     * LTKRequest and handed with the last information to the MovieSingleSearchRequest paging
     * constructor.
     */
    public static void searchNextMovies(final LTKContext context,
            final LocationProvider provider, final SingleSearchParams params) {
        SearchCallback callback = params.getSearchCallback();
        LTKRequest nextRequest = null;
        nextRequest = params.getMovieSingleSearchRequest();
        SingleSearchInformation previousInfo = params.getSearchInfo();

        MovieSingleSearchRequest searchRequest = new MovieSingleSearchRequest(context,
                nextRequest, previousInfo, ITERATION_NEXT,
                new MyMovieSingleSearchListener(callback));

        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Theater variant of searchNextMovies, which reads the stored theater request instead.
     */
    public static void searchNextTheaters(final LTKContext context,
            final LocationProvider provider, final SingleSearchParams params) {
        SearchCallback callback = params.getSearchCallback();
        LTKRequest nextRequest = null;
        nextRequest = params.getTheaterSingleSearchRequest();

        SingleSearchInformation previousInfo = params.getSearchInfo();

        TheaterSingleSearchRequest searchRequest = new TheaterSingleSearchRequest(context,
                nextRequest, previousInfo, ITERATION_NEXT,
                new MyTheaterSingleSearchListener(callback));

        params.getSearchCallback().onSearchRequestCreated(searchRequest);
        searchRequest.startRequest();
    }

    /**
     * Backward counterpart of searchNext; unlike the other paging methods it also returns the
     * started request to the caller.
     */
    public static SingleSearchRequest searchPrev(final LTKContext context,
            final LocationProvider provider, final SingleSearchParams params) {
        SearchCallback callback = params.getSearchCallback();
        SingleSearchRequest previousRequest = params.getSearchRequest();
        SingleSearchInformation previousInfo = params.getSearchInfo();

        // The request gets the literal 3 in the slot where searchNext passes ITERATION_NEXT, while
        // the listener gets ITERATION_PREVIOUS.
        SingleSearchRequest nextRequest = new SingleSearchRequest(context, previousRequest,
                previousInfo, (byte) 3, new MySingleSearchListener(callback,
                        ITERATION_PREVIOUS));
        params.getSearchCallback().onSearchRequestCreated(nextRequest);
        nextRequest.startRequest();
        return (nextRequest);

    }

    /**
     * Plain suggestions use category 1; searchInterestSuggestions passes 2 to the same overload.
     */
    public static void searchSuggestions(final LTKContext context, final LocationProvider provider,
            final KeywordSearchParams params) {
        searchSuggestions(context, provider, params, 1);
    }

    /**
     * Notifies onSuggestionSearchStart rather than onSearchStart, in line with the
     * suggestion-specific error call in MySuggestionSearchListener.
     */
    private static void searchSuggestions(final LTKContext context,
            final LocationProvider provider, final KeywordSearchParams params,
            final int searchCategory) {
        params.getSearchCallback().onSuggestionSearchStart(null);
        if (params.getRegion() != null) {
            doSuggestionSearch(context, null, params, searchCategory);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doSuggestionSearch(context, searchcenter, params, searchCategory);
                        }
                    });
        }
    }

    /**
     * Entry point for doTheaterDetailSearch, with the same region-or-location split.
     */
    public static void searchTheaterDetail(final LTKContext context,
            final LocationProvider provider, final SingleSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doTheaterDetailSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doTheaterDetailSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Entry point for doTheaterSearch, with the same region-or-location split.
     */
    public static void searchTheaters(final LTKContext context, final LocationProvider provider,
            final SingleSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doTheaterSearch(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doTheaterSearch(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Entry point for doSearchTheatersByDate, with the same region-or-location split.
     */
    public static void searchTheatersByDate(final LTKContext context,
            final LocationProvider provider, final MovieTheaterSearchParams params) {
        params.getSearchCallback().onSearchStart(null);
        if (params.getRegion() != null) {
            doSearchTheatersByDate(context, null, params);
        } else {
            requestSearchLocation(provider, params,
                    new LocationAdapter(provider) {
                        @Override
                        public void onCustomAction(final Location[] searchcenter) {
                            doSearchTheatersByDate(context, searchcenter, params);
                        }
                    });
        }
    }

    /**
     * Fetches the suggestion list for the given centers, or for the stored region when location is
     * null. Only the slice size and the icon-ID flag are configured, and the request is started
     * without being passed to onSearchRequestCreated.
     */
    public static void syncInterest(final LTKContext context, final SuggestionListParams params,
            final Location[] location) {
        // Runs both on direct calls and from requestSyncInterest, which does not notify the
        // callback itself.
        params.getSearchCallback().onSearchStart(null);
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        SearchRegion[] searchRegions = getSearchRegion(location, params);
        config.setSliceSize(params.getResultCount());
        config.setWantIconId(params.isWantIconId());
        SyncSuggestionListListener suggestionListListener = new SyncSuggestionListListener(params
                .getSearchCallback());
        SuggestionListRequest searchRequest = new SuggestionListRequest(context,
                searchRegions, suggestionListListener, config);
        searchRequest.startRequest();
    }

    /**
     * Turns location events into one onCustomAction call carrying {search center, device
     * location}; each subclass in this class just runs the matching do method with that array.
     */
    abstract static class LocationAdapter implements LocationListener {

        /**
         * Queried for the search center on every update and for the last location on errors.
         */
        private LocationProvider locationProvider;

        LocationAdapter(final LocationProvider locationProvider) {
            this.locationProvider = locationProvider;
        }

        /**
         * Example: if the provider reports search center S and the fix is D, the action gets {S,
         * D}; with no search center it gets {D, D}. A null location drops the event, so no search
         * starts.
         */
        private void doLocationUpdate(final Location location) {
            if (location != null) {
                Location searchCenter = locationProvider.requestSearchCenter();
                onCustomAction(new Location[] {
                        searchCenter != null ? searchCenter : location,
                        location
                });
            }
        }

        /**
         * Receives a two-element array with no null entries, as built by doLocationUpdate.
         */
        public abstract void onCustomAction(Location[] searchcenter);

        /**
         * On error the last known location stands in for the failed fix; if that is null too,
         * doLocationUpdate drops the event.
         */
        public void onLocationError(final int errorCode) {
            Location lastLocation = locationProvider.requestLastLocation();
            doLocationUpdate(lastLocation);
        }

        /**
         * A real fix goes through the same path as the error fallback.
         */
        public void onLocationUpdated(final Location location) {
            doLocationUpdate(location);
        }

    }

    /**
     * Listener for doLocationSearch: forwards cancel, error, timeout and results to the callback
     * and leaves completion, progress and start to the base class.
     */
    static class MyLocationSearchListener extends SingleSearchListenerImpl {
        private SearchCallback callBack;

        MyLocationSearchListener(final SearchCallback callBack) {
            super();
            this.callBack = callBack;
        }

        @Override
        public void onRequestCancelled(final LTKRequest request) {
            super.onRequestCancelled(request);
            callBack.onSearchCanceled();
        }

        @Override
        public void onRequestComplete(final LTKRequest request) {
            super.onRequestComplete(request);
        }

        @Override
        public void onRequestError(final LTKException exception, final LTKRequest request) {
            // Unlike the cancel and timeout handlers, it does not call the superclass method
            // first.
            callBack.onSearchError(new SearchException(exception), request);
        }

        @Override
        public void onRequestProgress(final int progress, final LTKRequest request) {
            super.onRequestProgress(progress, request);
        }

        @Override
        public void onRequestStart(final LTKRequest request) {
            super.onRequestStart(request);
        }

        @Override
        public void onRequestTimeOut(final LTKRequest request) {
            super.onRequestTimeOut(request);
            callBack.onRequestTimeOut(request);
        }

        @Override
        public void onSingleSearch(final SingleSearchInformation searchInfo,
                final SingleSearchRequest request) {
            super.onSingleSearch(searchInfo, request);
            // Each result is wrapped together with the request that produced it.
            SearchResult searchResult = new SearchResult(searchInfo, request);
            callBack.onSearchResult(searchResult);
        }

    }

    /**
     * Implements the movie listener interface directly, so completion, progress and start need
     * explicit empty bodies; only cancel, error, timeout and results reach the callback.
     */
    static class MyMovieSingleSearchListener implements MovieSingleSearchListener {
        /** Callback Listener for the search result */
        SearchCallback mSearchCallback;

        /**
         * Movie Search Listener
         * 
         * @param searchCallback The callback receiving the search events
         */
        MyMovieSingleSearchListener(final SearchCallback searchCallback) {
            mSearchCallback = searchCallback;
        }

        public void onRequestCancelled(final LTKRequest request) {
            // Cancellation is reported without any request detail.
            mSearchCallback.onSearchCanceled();
        }

        public void onRequestComplete(final LTKRequest request) {
        }

        public void onRequestError(final LTKException exception, final LTKRequest request) {
            mSearchCallback.onSearchError(new SearchException(exception), request);
        }

        public void onRequestProgress(final int progress, final LTKRequest request) {
        }

        public void onRequestStart(final LTKRequest request) {
        }

        public void onRequestTimeOut(final LTKRequest request) {
            mSearchCallback.onRequestTimeOut(request);
        }

        /**
         * Called when there are search result(s).
         * 
         * @see com.evridor.search.singlesearch.MovieSingleSearchListener#onSingleSearch(com.evridor.search.singlesearch.
         *      SingleSearchInformation, com.evridor.search.singlesearch.MovieSingleSearchRequest)
         */
        public void onSingleSearch(final SingleSearchInformation searchInfo,
                final MovieSingleSearchRequest request) {
            // The result carries the movie request that produced it.
            SearchResult searchResult = new SearchResult(searchInfo, request);
            mSearchCallback.onSearchResult(searchResult);
        }
    }

    /**
     * Listener for the SingleSearchRequest objects built by doCardSearch, doDetailsSearch,
     * doSearchByInterests, searchNext and searchPrev.
     */
    static class MySingleSearchListener extends SingleSearchListenerImpl {
        private SearchCallback callBack;

        MySingleSearchListener(final SearchCallback callBack, final byte iteration) {
            super();
            this.callBack = callBack;
        }

        @Override
        public void onRequestCancelled(final LTKRequest request) {
            super.onRequestCancelled(request);
            callBack.onSearchCanceled();
        }

        @Override
        public void onRequestComplete(final LTKRequest request) {
            super.onRequestComplete(request);
        }

        @Override
        public void onRequestError(final LTKException exception, final LTKRequest request) {
            // Errors go straight to onSearchError without the superclass method.
            callBack.onSearchError(new SearchException(exception), request);
        }

        @Override
        public void onRequestProgress(final int progress, final LTKRequest request) {
            super.onRequestProgress(progress, request);
        }

        @Override
        public void onRequestStart(final LTKRequest request) {
            super.onRequestStart(request);
        }

        @Override
        public void onRequestTimeOut(final LTKRequest request) {
            super.onRequestTimeOut(request);
            callBack.onRequestTimeOut(request);
        }

        @Override
        public void onSingleSearch(final SingleSearchInformation searchInfo,
                final SingleSearchRequest request) {
            // The base class sees each result before the callback does.
            super.onSingleSearch(searchInfo, request);
            SearchResult searchResult = new SearchResult(searchInfo, request);
            callBack.onSearchResult(searchResult);
        }

    }

    /**
     * Listener for doSuggestionSearch: errors go to onSuggestionSearchError rather than
     * onSearchError, while results still use onSearchResult.
     */
    static class MySuggestionSearchListener extends SuggestionSearchListenerImpl {
        private SearchCallback callBack;

        MySuggestionSearchListener(final SearchCallback callBack) {
            super();
            this.callBack = callBack;
        }

        @Override
        public void onRequestCancelled(final LTKRequest request) {
            super.onRequestCancelled(request);
            callBack.onSearchCanceled();
        }

        @Override
        public void onRequestComplete(final LTKRequest request) {
            super.onRequestComplete(request);
        }

        @Override
        public void onRequestError(final LTKException exception, final LTKRequest request) {
            // Unlike MySingleSearchListener, the superclass error handler runs before the
            // callback.
            super.onRequestError(exception, request);
            callBack.onSuggestionSearchError(new SearchException(exception), request);
        }

        @Override
        public void onRequestProgress(final int progress, final LTKRequest request) {
            super.onRequestProgress(progress, request);
        }

        @Override
        public void onRequestStart(final LTKRequest request) {
            super.onRequestStart(request);
        }

        @Override
        public void onRequestTimeOut(final LTKRequest request) {
            super.onRequestTimeOut(request);
            callBack.onRequestTimeOut(request);
        }

        @Override
        public void onSuggestionSearch(final SuggestionSearchInformation searchInfo,
                final SuggestionSearchRequest request) {
            super.onSuggestionSearch(searchInfo, request);
            // Suggestion information is wrapped in the same SearchResult type as single-search
            // pages.
            SearchResult searchResult = new SearchResult(searchInfo, request);
            callBack.onSearchResult(searchResult);
        }
    }

    /**
     * Theater counterpart of MyMovieSingleSearchListener, with the same empty completion, progress
     * and start handlers.
     */
    static class MyTheaterSingleSearchListener implements TheaterSingleSearchListener {
        /** Callback Listener for the search result */
        SearchCallback mSearchCallback;

        /**
         * Theater Search Listener
         * 
         * @param searchCallback for callback
         */
        MyTheaterSingleSearchListener(final SearchCallback searchCallback) {
            mSearchCallback = searchCallback;
        }

        public void onRequestCancelled(final LTKRequest request) {
            mSearchCallback.onSearchCanceled();
        }

        public void onRequestComplete(final LTKRequest request) {
        }

        public void onRequestError(final LTKException exception, final LTKRequest request) {
            mSearchCallback.onSearchError(new SearchException(exception), request);
        }

        public void onRequestProgress(final int progress, final LTKRequest request) {
        }

        public void onRequestStart(final LTKRequest request) {
        }

        public void onRequestTimeOut(final LTKRequest request) {
            mSearchCallback.onRequestTimeOut(request);
        }

        /**
         * Called back on Theater Search Result
         * 
         * @see com.evridor.search.singlesearch.TheaterSingleSearchListener#onSingleSearch(com.evridor.search.singlesearch.
         *      SingleSearchInformation, com.evridor.search.singlesearch.TheaterSingleSearchRequest)
         */
        public void onSingleSearch(final SingleSearchInformation searchInfo,
                final TheaterSingleSearchRequest request) {
            // The result wraps the theater request that produced it.
            mSearchCallback.onSearchResult(new SearchResult(searchInfo, request));
        }
    }

    /**
     * Presents one SuggestMatch as a complete suggestion result set, so that doCardSearch can use
     * the suggestion constructor when only a Suggestion was chosen.
     */
    static class SuggestionSearchInformationAdapter implements SuggestionSearchInformation {

        /**
         * May be null if the suggestion had no match; the adapter passes it on as given.
         */
        private SuggestMatch mSuggestMatch;

        SuggestionSearchInformationAdapter(final SuggestMatch suggestMatch) {
            mSuggestMatch = suggestMatch;
        }

        /**
         * No underlying object exists, because the adapter is built locally rather than received
         * from a suggestion request.
         */
        public Object getInternalObject() {
            return null;
        }

        /**
         * Always one entry: the wrapped match.
         */
        public int getResultCount() {
            return 1;
        }

        /**
         * Any position, in range or not, returns the same match, so the suggest index in the
         * parameters cannot select a different one.
         */
        public SuggestMatch getSuggestMatch(final int position) {
            return mSuggestMatch;
        }

        /**
         * A one-entry set has nothing more to fetch.
         */
        public boolean hasMoreResults() {
            return false;
        }

    }

    /**
     * Listener for the SuggestionListRequest in syncInterest; it forwards cancel, error, timeout
     * and the list to the callback after the base class handles each.
     */
    static class SyncSuggestionListListener extends SuggestionListListenerImpl {
        private SearchCallback callBack;

        public SyncSuggestionListListener(final SearchCallback callBack) {
            super();
            this.callBack = callBack;
        }

        @Override
        public void onRequestCancelled(final LTKRequest request) {
            super.onRequestCancelled(request);
            callBack.onSearchCanceled();
        }

        @Override
        public void onRequestComplete(final LTKRequest request) {
            super.onRequestComplete(request);
        }

        @Override
        public void onRequestError(final LTKException exception, final LTKRequest request) {
            super.onRequestError(exception, request);
            // Suggestion-list errors use onSearchError, unlike the suggestion search listener.
            callBack.onSearchError(new SearchException(exception), request);
        }

        @Override
        public void onRequestProgress(final int progress, final LTKRequest request) {
            super.onRequestProgress(progress, request);
        }

        @Override
        public void onRequestStart(final LTKRequest request) {
            super.onRequestStart(request);
        }

        @Override
        public void onRequestTimeOut(final LTKRequest request) {
            super.onRequestTimeOut(request);
            callBack.onRequestTimeOut(request);
        }

        @Override
        public void onSuggestionList(final SuggestionListInformation searchInfo,
                final SuggestionListRequest request) {
            super.onSuggestionList(searchInfo, request);
            // The list is wrapped in a SearchResult with its request and sent through
            // onSearchResult like any search page.
            SearchResult searchResult = new SearchResult(searchInfo, request);
            callBack.onSearchResult(searchResult);
        }

    }

}

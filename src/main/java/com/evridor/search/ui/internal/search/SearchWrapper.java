/*
 * Turns keyword, suggestion, interest and quick-search requests into search parameter objects and
 * hands them to SearchHelper, which starts the requests and reports back through callbacks. Each
 * query that starts a search calls initParams first. initParams applies the advertisement flag,
 * the stored region centre and the result count, cancels the requests of the previous search and
 * remembers the new parameters. MySearchCallback records each created request in mRequestCache, so
 * the next search can stop it. The stored region and parameters let updateSearchRegion repeat the
 * last search around another centre.
 */
package com.evridor.search.ui.internal.search;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.params.InterestSearchParams;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.QuickSearchParams;
import com.evridor.search.ui.internal.search.params.SearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.search.params.SuggestionListParams;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.Suggestion;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Search Wrapper component which manage user search submit request, as well as
 * search result reception.
 */
public class SearchWrapper {
    
    /**
     * Wraps the caller's callback. Time-outs and cancellations go to both the base class and the
     * wrapped callback, while errors, results and start notices go only to the wrapped one.
     */
    class MySearchCallback extends SearchCallback {
        private SearchCallback mSearchCallback;
        
        MySearchCallback(SearchCallback searchCallback) {
            // The base class is given the wrapped callback's listener, so both report to the same
            // listener.
            super(searchCallback.getSearchListener());
            this.mSearchCallback = searchCallback;
        }

        @Override
        public void onRequestTimeOut(LTKRequest request) {
            super.onRequestTimeOut(request);
            mSearchCallback.onRequestTimeOut(request);
        }

        @Override
        public void onSearchCanceled() {
            super.onSearchCanceled();
            mSearchCallback.onSearchCanceled();
        }

        @Override
        public void onSearchError(SearchException exception, LTKRequest request) {
            mSearchCallback.onSearchError(exception, request);
        }

        @Override
        public void onSearchResult(SearchResult result) {
            mSearchCallback.onSearchResult(result);
        }

        @Override
        public void onSearchRequestCreated(LTKRequest request) {
            // Recording the request here is what lets cancelPrevSearch stop it when the next
            // search begins; onSearchStart is told no request.
            mRequestCache.add(request);
            super.onSearchRequestCreated(request);
        }

        @Override
        public void onSearchStart(LTKRequest request) {
            mSearchCallback.onSearchStart(request);
        }
    }
    
    
    /**
     * Ten passes the check in SearchParams.setResultCount, which accepts only values of at least 5
     * that are multiples of 5; a value such as 12 would make initParams throw
     * IllegalArgumentException.
     */
    private static final int SEARCH_RESULT_COUNT = 10;
    /**
     * Raw set of LTKRequest objects for the current search;
     * MySearchCallback.onSearchRequestCreated fills it and cancelPrevSearch empties it.
     */
    Set mRequestCache = new HashSet();
    private boolean wantAdvertisement = true;

    private LTKContext mLtkContext;
    /**
     * Parameters of the latest search that went through initParams, kept for updateSearchRegion.
     */
    private SearchParams mParams;
    /**
     * Region centre applied to new parameters by initParams; it stays set across later queries
     * until a call that takes a region centre replaces it.
     */
    private Coordinates mSearchRegion;
    private LocationProvider mLocationProvider;

    /**
     * Constructor for SearchWrapper
     * 
     * @param ltkContext
     * @param context
     * @param locationProvider
     */
    public SearchWrapper(LTKContext ltkContext, Context context,
                         LocationProvider locationProvider) {
        this.mLtkContext = ltkContext;
        this.mLocationProvider = locationProvider;
    }

    /**
     * Cancels every recorded request, skipping null entries, then empties the cache so a later
     * search never cancels stale requests twice.
     */
    private void cancelPrevSearch() {

        if (!mRequestCache.isEmpty()) {
            Iterator i = mRequestCache.iterator();

            while (i.hasNext()) {
                LTKRequest ltkRequest = (LTKRequest) i.next();

                if (ltkRequest != null) {
                    ltkRequest.cancelRequest();
                }
            }
        }
        mRequestCache.clear();
    }

    private void initParams(SearchParams params) {
        params.setWantAdvertisement(isWantAdvertisement());
        // A new SearchRegion is built only when a centre is stored and the params carry no region
        // yet. In every other case the region is cleared, so a region already set on params is
        // dropped too, and with no stored centre the search runs without a region.
        if (mSearchRegion != null && params.getRegion() == null) {
            SearchRegion searchRegion = new SearchRegion(mSearchRegion);
            params.setRegion(searchRegion);
        } else {
            params.setRegion(null);
        }
        params.setResultCount(SEARCH_RESULT_COUNT);
        // Cancelling here, before SearchHelper is called, stops only the old requests; the new
        // search's requests reach the cache later, when they are created.
        cancelPrevSearch();
        mParams = params;
    }

    /**
     * Tags the request as coming from the explore screen; only the quick-search paths use it.
     */
    private void setExploreInvocationContext(SearchParams params) {
        params.setInvocationContext(new InvocationContext("search",
                "explore-screen", "explore-shortcut", "explore-select"));
    }

    /**
     * Check want advertisement or not.
     * 
     * @return
     */
    public boolean isWantAdvertisement() {
        return wantAdvertisement;
    }

    /**
     * Related searches are not handled; this method does nothing.
     * 
     * @param relatedSearch
     * @param searchCallback
     */
    public void query(RelatedSearch relatedSearch, SearchCallback searchCallback) {

    }

    /**
     * Method to get result by a suggestion.
     * 
     * @param suggestion
     * @param searchCallback
     */
    public void query(Suggestion suggestion, SearchCallback searchCallback) {
        SingleSearchParams params = new SingleSearchParams(new MySearchCallback(searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
             
        // On fresh params suggestionSearchInformation is null, so setSuggestion leaves
        // suggestIndex at 0.
        params.setSuggestion(suggestion);
        initParams(params);
        SearchHelper.searchCards(mLtkContext, mLocationProvider, params);
    }

    public void query(String keyword, Coordinates regionCenter, SearchCallback searchCallback) {
        SingleSearchParams params = new SingleSearchParams(new MySearchCallback(searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
        params.setKeyword(keyword);

        // Stored before initParams so this search, and later ones without their own centre, use
        // it.
        mSearchRegion = regionCenter;

        initParams(params);

        SearchHelper.searchCards(mLtkContext, mLocationProvider, params);
    }

    /**
     * Method to get result by user input search keyword.
     * 
     * @param searchKey
     * @param searchCallback
     */
    public void query(String searchKey, SearchCallback searchCallback) {
        
        // Delegates with searchAddressOnly false; a region centre stored by an earlier call still
        // applies.
        query(searchKey, searchCallback, false);

    }

    /**
     * Method to get result by user input search keyword.
     * 
     * @param searchKey
     * @param searchCallback
     * @param searchAddressOnly
     */
    public void query(String searchKey, SearchCallback searchCallback, boolean searchAddressOnly) {
        
        SingleSearchParams params = new SingleSearchParams(new MySearchCallback(searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
        params.setSearchAddressOnly(searchAddressOnly);    
        params.setKeyword(searchKey);
        initParams(params);

        SearchHelper.searchCards(mLtkContext, mLocationProvider, params);

    }

    /**
     * Method to get result by interests
     * 
     * @param interests
     * @param regionCenter
     * @param searchCallback
     */
    public void query(Interest[] interests, Coordinates regionCenter, SearchCallback searchCallback) {
        // These params pass through initParams, which cancels the previous search and stores them
        // as mParams; the search itself is started by the delegated query, which builds its own
        // params.
        SearchParams params = new InterestSearchParams(new MySearchCallback(searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());

        mSearchRegion = regionCenter;

        initParams(params);

        // The delegated query calls initParams again, which picks up the centre stored above.
        query(interests, searchCallback);
    }

    /**
     * Method to get result by interests
     * 
     * @param mInterest
     * @param searchCallback
     */
    public void query(Interest[] mInterest, SearchCallback searchCallback) {

        // A null array starts nothing and leaves earlier requests running.
        if (mInterest != null) {
            // A single interest of type "custom" becomes a keyword search on its name, and a
            // single "movie" interest becomes a movie theater search. Any other case, including
            // several interests, searches by all the interests.
            if(mInterest.length==1){
                if ("custom".equals(mInterest[0].getType())) {
                    
                    query(mInterest[0].getName(), searchCallback);
                        
                    return;
                }
                
                if ("movie".equals(mInterest[0].getType())) {
                    
                    // The callback is wrapped, so requests started here are recorded in
                    // mRequestCache.
                    MovieTheaterSearchParams tsearchParams = new MovieTheaterSearchParams(
                            new MySearchCallback(searchCallback));
                    tsearchParams.setWantAdvertisement(isWantAdvertisement());
                    initParams(tsearchParams);
                    SearchHelper.searchMovies(mLtkContext, mLocationProvider, tsearchParams);
                        
                    return;
                }
            }
            // initParams does not read interests, so calling it before setInterests is harmless.
            InterestSearchParams params = new InterestSearchParams(new MySearchCallback(
                    searchCallback));
            params.setWantAdvertisement(isWantAdvertisement());
            initParams(params);
            params.setInterests(mInterest);
            SearchHelper.searchCards(mLtkContext, mLocationProvider, params);
        }
    }

    /**
     * Method to get result by quick search
     * 
     * @param qSearchs
     * @param searchCallback
     */
    public void query(QuickSearch[] qSearchs, SearchCallback searchCallback) {
        // A null or empty array returns before initParams, so the previous search is not
        // cancelled.
        if (qSearchs == null || qSearchs.length == 0) {
            return;
        }
        // Only the first quick search decides: if its first icon is "movie", the whole array is
        // replaced by a movie search and the other entries are ignored.
        if(qSearchs[0].getIcons()!=null
                && qSearchs[0].getIcons().length >0
                && "movie".equals(qSearchs[0].getIcons()[0])){
            MovieTheaterSearchParams tparams = new MovieTheaterSearchParams(
                    new MySearchCallback(searchCallback));
            initParams(tparams);
            // Replaces the default movie type "OpeningThisWeek".
            tparams.setMovieType("NowInTheater");
            setExploreInvocationContext(tparams);
            SearchHelper.searchMovies(mLtkContext, mLocationProvider, tparams);
            return;
        }
        QuickSearchParams params = new QuickSearchParams(new MySearchCallback(searchCallback));
        initParams(params);
        setExploreInvocationContext(params);
        params.setQuickSearchs(qSearchs);
        SearchHelper.searchCardsByQuickSearch(mLtkContext, mLocationProvider, params);
    }

    /**
     * Method to get all the sync interests and its icon id.
     * 
     * @param searchCallback
     */
    public void requestSyncInterest(SearchCallback searchCallback) {
        // The callback is not wrapped and initParams is not called. This request is therefore
        // neither cached nor cancelled by the next search, does not cancel earlier ones and leaves
        // mParams unchanged. Its region stays null and its result count stays 10.
        SuggestionListParams params = new SuggestionListParams(searchCallback);
        params.setWantAdvertisement(isWantAdvertisement());
        params.setWantIconId(true);
        SearchHelper.requestSyncInterest(mLtkContext, params, mLocationProvider);
    }

    /**
     * Set advertisement flag.
     * 
     * @param wantAdvertisement
     */
    public void setWantAdvertisement(boolean wantAdvertisement) {
        this.wantAdvertisement = wantAdvertisement;
    }

    /**
     * Method to re-search a keyword result in a new region.
     * 
     * @param regionCenter
     */
    public void updateSearchRegion(Coordinates regionCenter) {
        // An earlier query must have set mParams; before that, mParams is null and the call below
        // throws NullPointerException.
        mSearchRegion = regionCenter;
        // Clearing the region lets initParams build a new one from regionCenter; if the old region
        // stayed set, initParams would clear it instead.
        mParams.setRegion(null);
        initParams(mParams);
        // MovieTheaterSearchParams and QuickSearchParams extend SingleSearchParams, so they pass
        // this check and are re-run through searchCards. InterestSearchParams does not, so an
        // interest search is only cancelled here.
        if (mParams instanceof SingleSearchParams) {
            SingleSearchParams params = (SingleSearchParams)mParams;
            SearchHelper.searchCards(mLtkContext, mLocationProvider, params);
        }
    }
}

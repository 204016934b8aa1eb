package com.evridor.search.ui.widget.cardlist;

import android.content.Context;
import android.view.View;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.RelatedSearch;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.Suggestion;

/**
 * This class lets the user control a {@link CardListView}.
 */
public class CardListControl {

    /**
     * Receives completion and error events. searchNext callbacks and setData call it without a
     * null check, so it must be set before either runs.
     */
    CardListInternalListener mCardListInternalListener;

    OnDataUpdatedListener mOnDataUpdatedListener;

    SingleSearchInformation mSearchInfo;

    SingleSearchRequest mSearchRequest;

    Context mContext;

    private SearchCallback mSearchCallback = new SearchCallback();

    private SearchWrapper mSearchWrapper;

    private LocationProvider mLocationProvider;

    private LTKContext mLtkContext;

    private OnCardSelectedListener mCardSelectedListener;

    private OnResultListViewEventListener mOnRecentsViewEventListener;

    private SearchListView mSearchListView;

    private boolean mWantAdvertisement = true;

    /**
     * Blocks overlapping page requests. searchNext sets it after issuing a request, and every
     * terminal callback of that request clears it.
     */
    boolean isMoreSearchProcessing = false;

    private FavoriteList mFavoriteList;

    /**
     * resultView may be null, as CardListGroupView passes; getData then returns null. The favorite
     * list is fetched once here and reused by toggleFavorite.
     */
    CardListControl(LTKContext ltkContext, Context context, LocationProvider locationProvider, SearchListView resultView) {
        mSearchWrapper = new SearchWrapper(ltkContext, context, locationProvider);
        mLocationProvider = locationProvider;
        mLtkContext = ltkContext;
        mSearchListView = resultView;
        mContext = context;
        mFavoriteList = PlaceUtil.getFavoriteList(mLtkContext);
    }

    /**
     * Get current cards inside the result list view. Response immediately
     * @return All cards inside the result list
     */
    public Card[] getData() {
        // Without a result view there is nothing to read, so callers must handle null.
        if (mSearchListView != null) {
            return mSearchListView.getData();
        }
        return null;
    }

    SingleSearchInformation getSearchInfo() {
        return mSearchInfo;
    }

    SingleSearchRequest getSearchRequest() {
        return mSearchRequest;
    }

    /**
     * False until search info arrives through setData or a next-page result.
     */
    boolean hasMoreResults() {
        if (mSearchInfo == null) {
            return false;
        }
        return mSearchInfo.hasMoreResults();
    }

    /**
     * Get whether the advertisement request enabled
     * @return {@code true} if will request advertisement for the search, {@code false} otherwise
     */
    public boolean isWantAdvertisement() {
        return mWantAdvertisement;
    }

    /**
     * Nothing happens without a listener. The view-bearing overload is always called before the
     * data-only one, both for the same click.
     */
    void onItemClick(View sourceView, Card[] cards, int position) {
        if (mCardSelectedListener != null) {
            mCardSelectedListener.onCardSelected(sourceView, cards, position);
            mCardSelectedListener.onCardSelected(cards, position);
        }
    }

    void onSwipTogo(Card card) {
        if (mOnRecentsViewEventListener != null) {
            mOnRecentsViewEventListener.onSwipeTogo(card);
        }
    }

    /**
     * Starts new query with the provided related search.
     *
     * @param searchRelatedsearch related search object
     */
    public void query(RelatedSearch searchRelatedsearch) {
        // Every query overload goes through the shared mSearchCallback, so a listener set with
        // setSearchListener receives their events.
        mSearchWrapper.query(searchRelatedsearch, mSearchCallback);
    }

    /**
     * Starts new query with the provided search suggestion.
     *
     * @param suggestion search suggestion
     */
    public void query(Suggestion suggestion) {
        mSearchWrapper.query(suggestion, mSearchCallback);
    }

    /**
     * Starts new query with the provided search string.
     *
     * @param textQuery the text query to search
     */
    public void query(String textQuery) {
        mSearchWrapper.query(textQuery, mSearchCallback);
    }

    /**
     * Starts new query with the provided search string and the given coordinates.
     *
     * @param textQuery the text query to search
     * @param polyline  coordinates for the search
     */

    public void query(String textQuery, Coordinates polyline) {
        mSearchWrapper.query(textQuery, polyline, mSearchCallback);
    }

    /**
     * Starts new query with the provided interests.
     *
     * @param interests Interest objects
     */
    public void query(Interest[] interests) {
        mSearchWrapper.query(interests, mSearchCallback);
    }

    /**
     * Starts new query with the provided interests and the given coordinates.
     *
     * @param interests Interest objects
     * @param polyline  coordinates for the search
     */
    public void query(Interest[] interests, Coordinates polyline) {
        mSearchWrapper.query(interests, polyline, mSearchCallback);
    }

    /**
     * Start search next
     */
    void searchNext() {
        // Paging needs a stored request and info whose page reported more results. While one page
        // is loading, further calls such as repeated scroll-to-bottom are dropped.
        if (mSearchRequest != null && mSearchInfo != null
                && mSearchInfo.hasMoreResults()
                && !isMoreSearchProcessing) {
            SUKDebugUtils.logP(SearchListView.TAG, "Loading more start at: ");
            // A fresh callback per page that carries the current search listener, so that listener
            // still receives paging events. The overrides also update this control.
            SearchCallback searchCallback = new SearchCallback(mSearchCallback.getSearchListener()) {

                /**
                 * Called when the request for the following set of results times out.
                 *
                 * @param request the LTKRequest
                 */
                @Override
                public void onRequestTimeOut(LTKRequest request) {
                    super.onRequestTimeOut(request);
                    // A timeout reaches the list as a readable string rather than a
                    // SearchException.
                    mCardListInternalListener.onSearchError(mContext.getString(R.string.ltk_suk_request_timeout));
                    // Each terminal callback clears the flag; a path that left it set would stop
                    // all further paging.
                    isMoreSearchProcessing = false;
                    SUKDebugUtils.logP(SearchListView.TAG, "Loading more onRequestTimeOut at: ");
                }

                @Override
                public void onSearchCanceled() {
                    super.onSearchCanceled();
                    isMoreSearchProcessing = false;
                }

                @Override
                public void onSearchError(SearchException error, LTKRequest request) {
                    super.onSearchError(error, request);
                    String msg = SearchException.getReadableErrorMsg(mContext, error);
                    if (msg == null) {
                    }
                    mCardListInternalListener.onSearchError(error);
                    isMoreSearchProcessing = false;
                    SUKDebugUtils.logP(SearchListView.TAG, "Loading more error at: ");
                }

                @Override
                public void onSearchResult(SearchResult result) {
                    super.onSearchResult(result);
                    // Replacing info and request with the latest page makes the next searchNext
                    // continue from here and hasMoreResults reflect this page.
                    mSearchInfo = result.getSingleSearchInformation();
                    mSearchRequest = result.getSingleSearchRequest();
                    // True marks these cards as an appended page; setData passes false.
                    mCardListInternalListener.onSearchComplete(result.getCards(), true);
                    if (null != mOnDataUpdatedListener) {
                        // getData is read after the list has been updated, so the listener sees
                        // the combined data, or null without a view.
                        mOnDataUpdatedListener.onDataUpdated(getData());
                    }
                    isMoreSearchProcessing = false;
                    SUKDebugUtils.logP(SearchListView.TAG, "Loading more result returned at: ");
                }
            };
            SingleSearchParams searchParam = new SingleSearchParams(searchCallback);

            searchParam.setWantAdvertisement(isWantAdvertisement());
            // The stored request and info from the last page are handed to the follow-up search.
            searchParam.setSearchRequest(getSearchRequest());
            searchParam.setSearchInfo(getSearchInfo());
            InvocationContext invocationContext = new InvocationContext("search", "result-list-screen", "server", "search-result-list");
            searchParam.setInvocationContext(invocationContext);
            SearchHelper.searchNext(mLtkContext, mLocationProvider, searchParam);
            // Set only after the call returns; the callbacks above reset it.
            isMoreSearchProcessing = true;
        }
    }

    void setCardListInternalListener(CardListInternalListener listener) {
        mCardListInternalListener = listener;
    }

    /**
     * Seeds the control with results obtained elsewhere so searchNext can page from them. A
     * request that is not a SingleSearchRequest leaves the previous one in place, while searchInfo
     * is always replaced, even with null.
     */
    public void setData(LTKRequest request, SingleSearchInformation searchInfo, Card[] cards) {
        if (request instanceof SingleSearchRequest) {
            mSearchRequest = (SingleSearchRequest) request;
        }
        mSearchInfo = searchInfo;
        mCardListInternalListener.onSearchComplete(cards, false);
        if (null != mOnDataUpdatedListener) {
            mOnDataUpdatedListener.onDataUpdated(getData());
        }
    }

    /**
     * Set listener to receive events when user select one card.
     * @param listener card selected listener
     */
    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        mCardSelectedListener = listener;
    }

    /**
     * {@link OnDataUpdatedListener} let you get to know when data is changed in {@link CardListView}
     * @param listener data changed listener
     */
    public void setOnDataUpdatedListener(OnDataUpdatedListener listener) {
        mOnDataUpdatedListener = listener;
    }

    /**
     * Set listener to receive events when some event happens inside {@link CardListView}
     * @param listener view event listener
     */
    public void setOnViewEventListener(OnResultListViewEventListener listener) {
        mOnRecentsViewEventListener = listener;
    }

    /**
     * A search listener receive all events happened around search.
     *
     * @param listener Search event listener
     */
    public void setSearchListener(SearchListener listener) {
        mSearchCallback.setSearchListener(listener);
    }

    /**
     * Sets whether user wants the advertisement information
     *
     * @param wantAdvertisement advertisement flag
     */
    public void setWantAdvertisement(boolean wantAdvertisement) {
        mWantAdvertisement = wantAdvertisement;
    }

    /**
     * The card's bookmark flag picks the direction: bookmarked removes, otherwise adds. The
     * observer is attached to the shared list before the change so it is notified of this update.
     */
    void toggleFavorite(LTKContext ltkContext, Card card, DataSetObserver dataSetObserver) {
        FavoritePlace place = PlaceUtil.getFavoritePlace(card.getPlace());
        mFavoriteList.setDataSetObserver(dataSetObserver);
        if (card.isBookmarked()) {
            mFavoriteList.remove(place);
        } else {
            mFavoriteList.add(place);
        }
    }

    /**
     * Updates the search region with the given coordinates.
     *
     * @param searchRegion coordinates of the search region
     */
    public void updateSearchRegion(Coordinates searchRegion) {
        mSearchWrapper.updateSearchRegion(searchRegion);
    }

    /**
     * Inside listener between {@link CardListView} and {@link CardListControl}
     */
    interface CardListInternalListener {
        /**
         * isBottom is true for next-page results and false for data given through setData.
         */
        void onSearchComplete(Card[] list, boolean isBottom);
        void onSearchError(SearchException error);
        void onSearchError(String msg);
    }

    /**
     * Empty implementation of {@link OnCardSelectedListener}.
     */
    public static class OnCardSelectedAdapter implements OnCardSelectedListener {

        @Override
        public void onCardSelected(View sourceView, Card[] cards, int position) {
        }

        @Override
        public void onCardSelected(Card[] cards, int position) {
        }

    }

    public interface OnCardSelectedListener {
        /**
         * @param source the card view been selected
         * @param cards all data
         * @param position the index of card view
         */
        public void onCardSelected(View source, Card[] cards, int position);

        /**
         * @param cards all data
         * @param position the index of card data
         */
        public void onCardSelected(Card[] cards, int position);
    }

    /**
     * Implement this listener if you want to know when data inside {@link CardListView} are changed
     */
    public interface OnDataUpdatedListener {
        /**
         * @param cards latest of cards
         */
        void onDataUpdated(Card[] cards);
    }

    public interface OnResultListViewEventListener {
        /**
         * Called when the card view is swiped left/right by the user
         * 
         * @param card card UI model
         */
        void onSwipeTogo(Card card);
    }

}

/*
 * Runs movie and theater searches for a MovieTheaterListView and keeps the paging state they
 * return. First-page searches (searchMovies, searchTheaters) and next-page searches
 * (searchMoreMovies, searchMoreTheaters) go through SearchHelper. Each result stores the returned
 * LTKRequest and SingleSearchInformation, pushes the data into the view, then notifies an optional
 * OnDataUpdatedListener. A next-page search needs that stored state, so it does nothing until a
 * first-page result or setMovies/setTheaters has supplied a request and info that still has more
 * results. Separate processing flags for each kind skip a new call while one of the same kind is
 * marked as running, and taps and swipes from the view are passed on to listeners that may be
 * null.
 */
package com.evridor.search.ui.widget.movie;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;

import java.util.Date;

/**
 * Movie/Theater Control for customer to search movie and theater 
 * @hide
 */
public class MovieTheaterControl {

    /**
     * Receives the movies and dates handed to onMovieClick together with the tapped index into
     * movies.
     */
    public interface OnMovieClickListener {
        void onMovieClick(ProxMatchContent[] movies, Date[] sortedDates, int positionInMovies);
    }
    
    /**
     * Receives the theater cards handed to onTheaterClick and the tapped index into that array.
     */
    public interface OnTheaterClickListener {
        void onTheaterClick(Card[] theaters, int position);
    }
    
    /**
     * Receives the theater card given to onSwipeTogo.
     */
    public interface OnMovieTheaterViewEventsListener {
        void onSwipeTogo(Card theaterCard);
    }

    /**
     * Called after each first-page or next-page result reaches the view, and after setMovies or
     * setTheaters.
     */
    public interface OnDataUpdatedListener {
        //called when the movie list is set or appended
        void onMoviesUpdated(ProxMatchContent[] movies);
        //called when the theater list is set or appended
        void onTheatersUpdated(Card[] theaters);
    }
    
    private LTKContext mLtkContext;

    private LocationProvider mLocationProvider;

    Context mContext;

    MovieTheaterListView mMovieTheaterView;

    /**
     * Request of the latest theater result; searchMoreTheaters continues from it, and every
     * theater result replaces it.
     */
    LTKRequest mTheaterRequest;

    /**
     * Paging state of the latest theater result; it stays null until the first one, so
     * hasMoreTheaterResults reports false and searchMoreTheaters returns early.
     */
    SingleSearchInformation mTheaterSearchInfo;

    /**
     * Request of the latest movie result; searchMoreMovies continues from it, and every movie
     * result replaces it.
     */
    LTKRequest mMovieRequest;

    /**
     * Paging state of the latest movie result; it stays null until the first one, so
     * hasMoreMovieResults reports false and searchMoreMovies returns early.
     */
    SingleSearchInformation mMovieSearchInfo;
    
    /**
     * Optional; every update path checks it for null before calling it.
     */
    OnDataUpdatedListener mOnDataUpdatedListener;

    private OnTheaterClickListener mOnTheaterClickListener;

    private OnMovieClickListener mOnMovieClickListener;

    private OnMovieTheaterViewEventsListener mOnMovieTheaterViewEventsListener;

    /**
     * Passed to each SearchCallback or SearchListenerAdapter when a search builds it, so a search
     * uses the value held at that moment.
     */
    private SearchListener mSearchListener;

    /**
     * Set true before a first-page theater search starts, and cleared by its result, error,
     * timeout or cancel callback.
     */
    boolean mIsTheaterSearchProcessing = false;

    /**
     * Set true before a first-page movie search starts, and cleared by its result, error, timeout
     * or cancel callback.
     */
    boolean mIsMovieSearchProcessing = false;

    /**
     * Raised only in onSearchRequestCreated, not before the search call, and cleared by each
     * terminal callback of a next-page theater search.
     */
    boolean isMoreTheaterSearchProcessing = false;

    /**
     * Raised only in onSearchRequestCreated, not before the search call, and cleared by each
     * terminal callback of a next-page movie search.
     */
    boolean isMoreMovieSearchProcessing = false;

    /**
     * Copied into the params of every search built here; defaults to true.
     */
    private boolean mWantAdvertisement = true;

    /**
     * Only stores its collaborators; nothing is searched until a search method runs or results
     * come in through setMovies or setTheaters.
     */
    public MovieTheaterControl(Context context, LTKContext ltkContext,
            LocationProvider locationProvider, MovieTheaterListView movieTheaterView) {
        mMovieTheaterView = movieTheaterView;
        mLtkContext = ltkContext;
        mLocationProvider = locationProvider;
        mContext = context;
    }

    void addFavoriteFailed() {
    }

    public void clearMovies() {
        mMovieTheaterView.clearMovies();
    }

    public void clearTheaters() {
        mMovieTheaterView.clearTheaters();
    }

    public Date[] getDates() {
        return mMovieTheaterView.getDates();
    }

    public ProxMatchContent[] getMovies() {
        return mMovieTheaterView.getMovies();
    }

    public Card[] getTheaters() {
        return mMovieTheaterView.getTheaters();
    }

    public boolean hasMoreMovieResults() {
        // Reports false before any movie result has been stored, so callers cannot page before the
        // first page.
        return mMovieSearchInfo == null ? false : mMovieSearchInfo.hasMoreResults();
    }

    public boolean hasMoreTheaterResults() {
        return mTheaterSearchInfo == null ? false : mTheaterSearchInfo.hasMoreResults();
    }

    public boolean isWantAdvertisement() {
        return mWantAdvertisement;
    }

    /**
     * Logs the tap, then forwards it to the listener if one is set; with no listener the tap is
     * dropped.
     */
    void onMovieClick(ProxMatchContent[] movies, Date[] dates, int position) {
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Movie Item Click: ");
        if (mOnMovieClickListener != null) {
            mOnMovieClickListener.onMovieClick(movies, dates, position);
        }
    }

    /**
     * Logs, then hands the card to the view-events listener if one is set.
     */
    public void onSwipeTogo(Card theaterCard) {
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Swipe togo start: ");
        if (mOnMovieTheaterViewEventsListener != null) {
            mOnMovieTheaterViewEventsListener.onSwipeTogo(theaterCard);
        }
    }

    /**
     * Logs, then forwards the tap to the theater listener if one is set.
     */
    void onTheaterClick(Card[] theaters, int position) {
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "On Movie Item Click: ");
        if (mOnTheaterClickListener != null) {
            mOnTheaterClickListener.onTheaterClick(theaters, position);
        }
    }

    void removeFavoriteFailed() {
    }

    /**
     * Fetches the next page of movies from the stored request and info. It returns at once if
     * there is no prior result, no further page, or a next-page movie search is already flagged.
     * mType is handed on to the view together with the results.
     */
    public void searchMoreMovies(final int mType) {
        if (mMovieRequest == null || mMovieSearchInfo == null
                || !mMovieSearchInfo.hasMoreResults() || isMoreMovieSearchProcessing) {
            return;
        }
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Start: ");
        SearchCallback searchCallback = new SearchCallback(mSearchListener) {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onRequestTimeOut(LTKRequest request) {
                // Shows the timeout text in the view and clears the flag, so a later call can try
                // again.
                mMovieTheaterView.onMovieLoadingMoreError(mContext
                        .getString(R.string.ltk_suk_request_timeout));
                isMoreMovieSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG,
                        "Search More Movies Result Time Out: ");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchCanceled() {
                isMoreMovieSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG,
                        "Search More Movies Result Canceled: ");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchError(SearchException exception, LTKRequest request) {
                // Turns the exception into a readable message for the view before clearing the
                // flag.
                mMovieTheaterView.onMovieLoadingMoreError(SearchException.getReadableErrorMsg(
                        mContext, exception));
                isMoreMovieSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Movies Result Error: ");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchRequestCreated(LTKRequest request) {
                // The flag is raised only once the request exists, and it stays set until one of
                // the terminal callbacks clears it.
                super.onSearchRequestCreated(request);
                isMoreMovieSearchProcessing = true;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchResult(SearchResult searchResult) {
                super.onSearchResult(searchResult);
                // Replaces the paging state with this page's, so the next call continues after it
                // rather than fetching the same page again.
                mMovieSearchInfo = searchResult.getSingleSearchInformation();
                mMovieRequest = searchResult.getMovieSingleSearchRequest();
                // The last argument is true here but false in the first-page setMovies, which
                // matches the set-or-appended split in OnDataUpdatedListener.
                mMovieTheaterView.setMovies(searchResult.getEventSummary(), searchResult
                        .getProxMatchContent(), mType, true);
                if (mOnDataUpdatedListener != null) {
                    // Passes the view's whole list from getMovies, not only the page that just
                    // arrived.
                    mOnDataUpdatedListener.onMoviesUpdated(getMovies());
                }
                isMoreMovieSearchProcessing = false;
                SUKDebugUtils
                        .logP(MovieTheaterListView.TAG, "Search More Movies Result Returned: ");
            }
        };
        final SingleSearchParams searchSingleParams = new SingleSearchParams(searchCallback);
        // Ads follow isWantAdvertisement as it stands when this call is made.
        searchSingleParams.setWantAdvertisement(isWantAdvertisement());
        searchSingleParams.setMovieSingleSearchRequest(mMovieRequest);
        searchSingleParams.setSearchInfo(mMovieSearchInfo);
        SearchHelper.searchNextMovies(mLtkContext, mLocationProvider, searchSingleParams);

    }

    /**
     * Fetches the next page of theaters. It has the same early-return rules as searchMoreMovies,
     * using the theater request, info and flag.
     */
    public void searchMoreTheaters() {
        if (mTheaterRequest == null || mTheaterSearchInfo == null
                || !mTheaterSearchInfo.hasMoreResults() || isMoreTheaterSearchProcessing) {
            return;
        }
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Start: ");
        SearchCallback searchCallback = new SearchCallback(mSearchListener) {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onRequestTimeOut(LTKRequest request) {
                // Reports the timeout to the view and clears the flag so paging can be retried.
                mMovieTheaterView.onTheaterLoadingMoreError(mContext
                        .getString(R.string.ltk_suk_request_timeout));
                isMoreTheaterSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Time Out: ");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchCanceled() {
                isMoreTheaterSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG,
                        "Search More Theaters Result Canceled: ");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchError(SearchException exception, LTKRequest request) {
                mMovieTheaterView.onTheaterLoadingMoreError(SearchException.getReadableErrorMsg(
                        mContext, exception));
                isMoreTheaterSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Error: ");
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchRequestCreated(LTKRequest request) {
                super.onSearchRequestCreated(request);
                // Raised here, once the request exists, and kept until a terminal callback clears
                // it.
                isMoreTheaterSearchProcessing = true;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchResult(SearchResult searchResult) {
                super.onSearchResult(searchResult);
                // Replaces the theater paging state, so the next call continues after this page.
                mTheaterSearchInfo = searchResult.getSingleSearchInformation();
                mTheaterRequest = searchResult.getTheaterSingleSearchRequest();
                // Both flags are true on this next-page path, while searchTheaters passes
                // false,false and the public setTheaters passes false,true.
                mMovieTheaterView.setTheaters(searchResult.getEventSummary(), searchResult
                        .getCards(), true, true);
                if (mOnDataUpdatedListener != null) {
                    // Notifies with the view's whole theater list from getTheaters.
                    mOnDataUpdatedListener.onTheatersUpdated(getTheaters());
                }
                isMoreTheaterSearchProcessing = false;
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search More Theaters Result Returned: ");
            }
        };
        final SingleSearchParams searchSingleParams = new SingleSearchParams(searchCallback);
        searchSingleParams.setWantAdvertisement(isWantAdvertisement());
        searchSingleParams.setTheaterSingleSearchRequest(mTheaterRequest);
        searchSingleParams.setSearchInfo(mTheaterSearchInfo);
        SearchHelper.searchNextTheaters(mLtkContext, mLocationProvider, searchSingleParams);
    }

    /**
     * Starts a first-page movie search for the category given by type. The adapter stores the
     * results, and the callback clears mIsMovieSearchProcessing on any outcome.
     */
    void searchMovies(final int type) {
        if (mIsMovieSearchProcessing) {
            return;
        }
        // Set before the request is issued, so a second call made while this one runs returns at
        // once.
        mIsMovieSearchProcessing = true;
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Moives Start: ");
        // Calls super first so the outer listener still gets the result, then stores it here.
        SearchListenerAdapter wrappedListener = new SearchListenerAdapter(mSearchListener) {
            @Override
            public void onMoviesResult(LTKRequest request,
                    SingleSearchInformation searchInformation, ResultDescription resultDescription,
                    EventSummary[] eventSummaries, ProxMatchContent[] proxMatches,
                    Card[] theatersCards) {
                super.onMoviesResult(request, searchInformation, resultDescription,
                        eventSummaries, proxMatches, theatersCards);
                mMovieRequest = request;
                // The same type chosen for the request is passed to the view along with the
                // results.
                setMovies(request, searchInformation, eventSummaries, proxMatches, type);
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Moives Result Returned: ");
            }
        };

        // Wraps the adapter; each override calls super first and then clears the flag.
        SearchCallback searchCallback = new SearchCallback(wrappedListener) {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onRequestTimeOut(LTKRequest request) {
                super.onRequestTimeOut(request);
                mIsMovieSearchProcessing = false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchCanceled() {
                super.onSearchCanceled();
                mIsMovieSearchProcessing = false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchError(SearchException exception, LTKRequest request) {
                super.onSearchError(exception, request);
                mIsMovieSearchProcessing = false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchResult(SearchResult searchResult) {
                super.onSearchResult(searchResult);
                mIsMovieSearchProcessing = false;
            }
        };

        MovieTheaterSearchParams movieSearchParams = new MovieTheaterSearchParams(
                searchCallback);
        movieSearchParams.setWantAdvertisement(isWantAdvertisement());
        // Maps type to a category: 0 gives NowInTheater, 1 gives OpeningThisWeek and 2 gives
        // ComingSoon; any other value sets no movie type here.
        switch (type) {
            case 0:
                movieSearchParams.setMovieType("NowInTheater");
                break;
            case 1:
                movieSearchParams.setMovieType("OpeningThisWeek");
                break;
            case 2:
                movieSearchParams.setMovieType("ComingSoon");
                break;
            default:
                break;
        }
        // Attaches a fixed invocation context to every first-page movie search.
        InvocationContext invocationContext = new InvocationContext("search", "result-list-screen",
                "server", "search-filter-select");
        movieSearchParams.setInvocationContext(invocationContext);
        SearchHelper.searchMovies(mLtkContext, mLocationProvider, movieSearchParams);
    }

    /**
     * First-page theater search; unlike searchMovies it takes no category and sets no invocation
     * context.
     */
    void searchTheaters() {
        if (mIsTheaterSearchProcessing) {
            return;
        }
        mIsTheaterSearchProcessing = true;
        SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Theaters Start: ");
        SearchListenerAdapter wrappedListener = new SearchListenerAdapter(mSearchListener) {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onTheatersResult(LTKRequest request,
                    SingleSearchInformation searchInformation, EventSummary[] eventSummaries,
                    Card[] theatersCards) {
                super.onTheatersResult(request, searchInformation, eventSummaries, theatersCards);
                // Stores state here rather than calling setTheaters, which would pass false,true
                // to the view instead of false,false.
                mTheaterRequest = request;
                mTheaterSearchInfo = searchInformation;
                mMovieTheaterView.setTheaters(eventSummaries, theatersCards, false, false);
                if (mOnDataUpdatedListener != null) {
                    mOnDataUpdatedListener.onTheatersUpdated(getTheaters());
                }
                SUKDebugUtils.logP(MovieTheaterListView.TAG, "Search Theaters Results Returned: ");
            }
        };

        SearchCallback searchCallback = new SearchCallback(wrappedListener) {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onRequestTimeOut(LTKRequest request) {
                super.onRequestTimeOut(request);
                mIsTheaterSearchProcessing = false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchCanceled() {
                super.onSearchCanceled();
                mIsTheaterSearchProcessing = false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchError(SearchException exception, LTKRequest request) {
                super.onSearchError(exception, request);
                mIsTheaterSearchProcessing = false;
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSearchResult(SearchResult searchResult) {
                super.onSearchResult(searchResult);
                // Clears the guard once the result has been handled, whether or not the adapter
                // got theater data.
                mIsTheaterSearchProcessing = false;
            }
        };
        final SingleSearchParams searchSingleParams = new SingleSearchParams(searchCallback);
        searchSingleParams.setWantAdvertisement(isWantAdvertisement());
        // Sends no stored request or info, so this always starts from the first page.
        SearchHelper.searchTheaters(mLtkContext, mLocationProvider, searchSingleParams);
    }

    /**
     * For results fetched elsewhere; type 0 is the value searchMovies maps to NowInTheater.
     */
    public void setMovies(final LTKRequest request,
            final SingleSearchInformation searchInformation, EventSummary[] eventSummaries,
            ProxMatchContent[] proxMatches) {
        setMovies(request, searchInformation, eventSummaries, proxMatches, 0);
    }

    /**
     * Replaces the movie paging state and the view's list, with false as the last flag. Unlike the
     * next-page path, the listener gets proxMatches as passed in rather than getMovies().
     */
    final void setMovies(final LTKRequest request, final SingleSearchInformation searchInformation,
            EventSummary[] eventSummaries, ProxMatchContent[] proxMatches, int mType) {
        mMovieRequest = request;
        mMovieSearchInfo = searchInformation;
        mMovieTheaterView.setMovies(eventSummaries, proxMatches, mType, false);
        if (mOnDataUpdatedListener != null) {
            mOnDataUpdatedListener.onMoviesUpdated(proxMatches);
        }
    }
    
    /**
     * Passing null turns off update notifications, since every caller checks for null.
     */
    public void setOnDataUpdatedListener(
            OnDataUpdatedListener mOnMoviesSearchResultReturnedListener) {
        this.mOnDataUpdatedListener = mOnMoviesSearchResultReturnedListener;
    }

    public void setOnMovieClickListener(OnMovieClickListener listener) {
        mOnMovieClickListener = listener;
    }

    public void setOnTheaterClickListener(OnTheaterClickListener listener) {
        mOnTheaterClickListener = listener;
    }

    public void setOnViewEventListener(OnMovieTheaterViewEventsListener listener) {
        mOnMovieTheaterViewEventsListener = listener;
    }

    /**
     * Affects only searches started after this call, because each search captures the listener
     * when it builds its callback.
     */
    public void setSearchListener(SearchListener listener) {
        mSearchListener = listener;
    }

    /**
     * Seeds the theater paging state from results fetched elsewhere, so searchMoreTheaters can
     * continue from them; the view gets the flags false,true.
     */
    public void setTheaters(final LTKRequest request,final SingleSearchInformation searchInformation,
            EventSummary[] eventSummaries, Card[] theatersCards) {
        mTheaterRequest = request;
        mTheaterSearchInfo = searchInformation;
        mMovieTheaterView.setTheaters(eventSummaries, theatersCards, false, true);
        if (mOnDataUpdatedListener != null) {
            mOnDataUpdatedListener.onTheatersUpdated(getTheaters());
        }
    }

    /**
     * Read when each search builds its params, so a change applies to the next search and not to
     * one already started.
     */
    public void setWantAdvertisement(boolean wantAds) {
        mWantAdvertisement = wantAds;
    }
}

/*
 * Forwards every search callback to an optional wrapped SearchListener and skips the call when
 * none was given, so the no-argument form works as a do-nothing base whose methods can be
 * overridden one by one. It also keeps the request announced through onSearchRequestCreated and
 * answers isRequestInProgress from that request instead of asking the wrapped listener.
 */
package com.evridor.search.ui.common;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

public class SearchListenerAdapter implements SearchListener {

    /**
     * May be null; every forwarding method checks it first.
     */
    private SearchListener mSearchListener;
    /**
     * Set only by onSearchRequestCreated; each new request replaces the previous one.
     */
    private LTKRequest mSearchRequest;

    /**
     * Construct a class which can listen to the search callbacks
     */
    public SearchListenerAdapter() {};

    /**
     * Construct a class which can listen to the search callbacks
     * 
     * @param searchListener callback to invoke.
     */
    public SearchListenerAdapter(SearchListener searchListener) {
        super();
        this.mSearchListener = searchListener;
    }
    
    /**
     * Returns false until a request has been created; after that it reports the stored request's
     * own state, not the wrapped listener's answer.
     */
    @Override
    public boolean isRequestInProgress(){
        return mSearchRequest != null ? mSearchRequest.isRequestInProgress() : false;
    }
    
    /**
     * The result callbacks pass their arguments through as received, null arrays included.
     */
    @Override
    public void onMovieDetailResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            ProxMatchContent movieDetails, Card[] cardArr) {
        if (mSearchListener != null) {
            mSearchListener.onMovieDetailResult(request, singleSearchInfo, movieDetails, cardArr);
        }
    }

    @Override
    public void onMoviesResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            ResultDescription resultDescription, EventSummary[] theatersInfoArr,
            ProxMatchContent[] movieCardArr, Card[] cardArr) {
        if (mSearchListener != null) {
            mSearchListener.onMoviesResult(request, singleSearchInfo, resultDescription,
                    theatersInfoArr, movieCardArr, cardArr);
        }
    }

    @Override
    public void onRequestTimeout() {
        if (mSearchListener != null) {
            mSearchListener.onRequestTimeout();
        }
    }

    @Override
    public void onSearchCanceled() {
        if (mSearchListener != null) {
            mSearchListener.onSearchCanceled();
        }
    }
    
    /**
     * Errors only go to the wrapped listener; nothing is recorded here, so isRequestInProgress
     * still depends on the stored request.
     */
    @Override
    public void onSearchError(SearchException e) {
        if (mSearchListener != null) {
            mSearchListener.onSearchError(e);
        }
    }

    /**
     * Stores the request before forwarding, so code that queries this adapter's
     * isRequestInProgress from inside the forwarded callback already sees the new request.
     */
    @Override
    public void onSearchRequestCreated(LTKRequest defaultSearchRequest) {
        mSearchRequest = defaultSearchRequest;
        if (mSearchListener != null) {
            mSearchListener.onSearchRequestCreated(defaultSearchRequest);
        }
    }
    
    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            Card[] cardArr) {
        if (mSearchListener != null) {
            mSearchListener.onSearchResult(request, singleSearchInfo, cardArr);
        }
    }

    @Override
    public void onSearchStart() {
        if (mSearchListener != null) {
            mSearchListener.onSearchStart();
        }
    }
    
    /**
     * Suggestion errors arrive apart from onSearchError, so a listener must handle both to see
     * every failure.
     */
    @Override
    public void onSuggestionSearchError(SearchException e) {
        if (mSearchListener != null) {
            mSearchListener.onSuggestionSearchError(e);
        }
    }

    @Override
    public void onSuggestionSearchStart() {
        if (mSearchListener != null) {
            mSearchListener.onSuggestionSearchStart();
        }
    }

    @Override
    public void onSuggestionsResult(Suggestion[] suggestionArr) {
        if (mSearchListener != null) {
            mSearchListener.onSuggestionsResult(suggestionArr);
        }
    }
    
    @Override
    public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            Card theatersInfo) {
        if (mSearchListener != null) {
            mSearchListener.onTheaterDetailResult(request, singleSearchInfo, theatersInfo);
        }
    }

    @Override
    public void onTheatersResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            EventSummary[] theatersInfoArr, Card[] theaterCard) {
        if (mSearchListener != null) {
            mSearchListener.onTheatersResult(request, singleSearchInfo, theatersInfoArr,
                    theaterCard);
        }
    }
}

package com.evridor.search.ui.common;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

/**
 * Receives the events of a search started by the search widgets: start, the request created,
 * suggestions, results of each kind, errors, cancellation and time-out.
 */
public interface SearchListener {

    public boolean isRequestInProgress();

    public void onMovieDetailResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            ProxMatchContent movieDetails, Card[] cardArr);

    public void onMoviesResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            ResultDescription resultDescription, EventSummary[] theatersInfoArr,
            ProxMatchContent[] movieCardArr, Card[] cardArr);

    public void onRequestTimeout();

    public void onSearchCanceled();

    public void onSearchError(SearchException e);

    public void onSearchRequestCreated(LTKRequest defaultSearchRequest);

    public void onSearchResult(LTKRequest request, SingleSearchInformation singleSearchInfo, Card[] cardArr);

    public void onSearchStart();

    public void onSuggestionSearchError(SearchException e);

    public void onSuggestionSearchStart();

    public void onSuggestionsResult(Suggestion[] suggestionArr);

    public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation singleSearchInfo, Card theatersInfo);

    public void onTheatersResult(LTKRequest request, SingleSearchInformation singleSearchInfo,
            EventSummary[] theatersInfoArr, Card[] theaterCard);
}

/*
 * Routes search callbacks for the search box to the main controller through a shared gate. When
 * the owner's enabled flag is false, a callback sets it back to true and returns without acting,
 * so only the first callback after the search is closed is dropped. Result callbacks copy the
 * submitted query into the visible search text when there are results, then reset the query to
 * empty before handing the results on. Request creation is never gated, and it stores the request
 * so that closing the search can cancel it.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.NavigationApp;

class SearchResultListener extends SearchListenerAdapter {
    final SearchBoxController owner;
    
    SearchResultListener(SearchBoxController searchBoxController) {
        owner = searchBoxController;
    }

    @Override
    public void onMovieDetailResult(LTKRequest request, SingleSearchInformation searchInfo, ProxMatchContent movie, Card[] results) {
        // Example of the gate: after SearchViewCloseListener sets enabled to false, a late movie
        // detail result is swallowed here and the flag returns to true, so the next result is
        // shown.
        if(!owner.enabled) {
            owner.enabled = true;
            return;
        }
        MainActions.getInstance().getController().showProxCards(new ProxMatchContent[]{movie}, results);
    }

    @Override
    public void onMoviesResult(LTKRequest request, SingleSearchInformation searchInfo, ResultDescription result, EventSummary[] events, ProxMatchContent[] movies, Card[] results) {
        if (!owner.enabled) {
            owner.enabled = true;
            return;
        }
        // The suggestion list is closed before the results take over.
        owner.suggestionBox.dismissSuggestionList();
        if (movies.length != 0) {
            MainActions.getInstance().getController().setSearchText(owner.queryText);
        }
        // Must follow setSearchText, which reads the query, and must precede onSearchResults.
        owner.queryText = ""; // should put the reset here before jump to
        // result.
        MainActions.getInstance().getController().onSearchResults(request, searchInfo, result, events, movies, results);
        // Unlike onSearchResult, this callback and onTheatersResult also pass the result on to the
        // adapter base after the controller.
        super.onMoviesResult(request, searchInfo, result, events, movies, results);
    }

    @Override
    public void onRequestTimeout() {
        if (!owner.enabled) {
            owner.enabled = true;
            return;
        }
        owner.queryText = "";
        super.onRequestTimeout();
    }

    @Override
    public void onSearchCanceled() {
        if(!owner.enabled){
            owner.enabled = true;
            return;
        }
        
        owner.queryText = "";
        super.onSearchCanceled();
    }

    @Override
    public void onSearchError(SearchException e) {
        // The base handler runs before the gate, so it sees every error, even one the gate then
        // drops.
        super.onSearchError(e);
        if(!owner.enabled){
            owner.enabled = true;
            return;
        }
        owner.queryText = "";
        // The error is shown first, then logged with its underlying exception and the app's
        // carrier.
        MainActions.getInstance().getController().showSearchError(e);
        
        // Log errors
        AnalyticsService.getInstance().handleLogAppErrorEvent(e.getLTKException(), NavigationApp.getInstance().getCarrier());
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        // Stored even while disabled, since this callback has no gate; SearchViewCloseListener
        // cancels this request on close.
        owner.request = request;
        super.onSearchRequestCreated(request);
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation searchInfo, Card[] results) {
        if (!owner.enabled) {
            owner.enabled = true;
            return;
        }
        // An empty card array leaves the search text as it was, but the query is still cleared and
        // the card results still go to the controller.
        if (results.length != 0) {
            MainActions.getInstance().getController().setSearchText(owner.queryText);
        }
        owner.queryText = ""; // reset before jump to result.
        MainActions.getInstance().getController().onCardResults(request, searchInfo, results);
    }

    @Override
    public void onSearchStart() {
        if(!owner.enabled) {
            owner.enabled = true;
            return;
        }
        super.onSearchStart();
    }

    @Override
    public void onSuggestionSearchError(SearchException e) {
        if (!owner.enabled) {
            owner.enabled = true;
            return;
        }
        owner.queryText = "";
        super.onSuggestionSearchError(e);
    }

    @Override
    public void onSuggestionSearchStart() {
        if(!owner.enabled) {
            owner.enabled = true;
            return;
        }
        super.onSuggestionSearchStart();
    }

    @Override
    public void onSuggestionsResult(Suggestion[] suggestions) {
        if(!owner.enabled) {
            owner.enabled = true;
            return;
        }
        super.onSuggestionsResult(suggestions);
    }

    @Override
    public void onTheaterDetailResult(LTKRequest re, SingleSearchInformation sl, Card locationCard) {
        if(!owner.enabled){
            owner.enabled = true;
            return;
        }
        super.onTheaterDetailResult(re, sl, locationCard);
    }

    @Override
    public void onTheatersResult(LTKRequest request, SingleSearchInformation searchInfo, EventSummary[] events, Card[] results) {
        if (!owner.enabled) {
            owner.enabled = true;
            return;
        }
        if (results.length != 0) {
            MainActions.getInstance().getController().setSearchText(owner.queryText);
        }
        owner.queryText = ""; // reset before jump to result.
        MainActions.getInstance().getController().onEventCardResults(request, searchInfo, events, results);
        super.onTheatersResult(request, searchInfo, events, results);
    }
}

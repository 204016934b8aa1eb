/*
 * Besides the loading view, a search start resets the search indicator and the map state and
 * prepares the controller, and the created request is kept as currentRequest. Errors are also
 * logged to the analytics service together with the carrier. Every override also calls the
 * adapter's own method: after the app work on start and on results, and before it on errors and
 * request creation.
 */
package com.jalnetec.app.nexgen.core.controller.search;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.jalnetec.app.nexgen.core.NavigationApp;
import com.jalnetec.app.nexgen.core.util.AppLog;

/**
 * Listener that hands search callbacks over to the controller's result handler
 * and shows or hides the loading view around each search.
 */
class SearchStateListener extends SearchListenerAdapter {
    final SearchControllerImpl controller;

    SearchStateListener(SearchControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void onSearchStart() {
        // Logs a wall-clock timestamp in milliseconds for timing the search.
        AppLog.warn(SearchControllerImpl.TAG, "[Performance Test][APP][onSearchStart] TS: " + System.currentTimeMillis());
        controller.loadingView.show();
        controller.searchIndicator.reset();
        controller.resetMapState();
        controller.prepareSearch();
        // The adapter is told last, after the loading view is shown and the state is reset.
        super.onSearchStart();
    }

    @Override
    public void onSearchError(SearchException exception) {
        super.onSearchError(exception);
        controller.resultHandler.showSearchError(exception);
        controller.loadingView.hide();
        // The LTKException inside the search exception is what gets logged.
        LTKException reason = exception.getLTKException();
        AnalyticsService.getInstance().handleLogAppErrorEvent(reason, NavigationApp.getInstance().getCarrier());
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        super.onSearchRequestCreated(request);
        // Overwritten by each new request created through this listener.
        controller.currentRequest = request;
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation token, Card[] results) {
        AppLog.warn(SearchControllerImpl.TAG, "[Performance Test][APP][onSearchResult] TS: " + System.currentTimeMillis());
        controller.resultHandler.onCardResults(request, token, results);
        controller.loadingView.hide();
        super.onSearchResult(request, token, results);
    }

    @Override
    public void onTheatersResult(LTKRequest request, SingleSearchInformation token,
                                  EventSummary[] summaries, Card[] results) {
        controller.resultHandler.onEventCardResults(request, token, summaries, results);
        controller.loadingView.hide();
        super.onTheatersResult(request, token, summaries, results);
    }

    @Override
    public void onMoviesResult(LTKRequest request, SingleSearchInformation token,
                                ResultDescription desc, EventSummary[] summaries,
                                ProxMatchContent[] matches, Card[] results) {
        // Only the summaries and matches go to the result handler; the description and the cards
        // reach only the adapter.
        controller.resultHandler.onEventResults(request, token, summaries, matches);
        controller.loadingView.hide();
        super.onMoviesResult(request, token, desc, summaries, matches, results);
    }
}

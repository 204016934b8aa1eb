/*
 * Wraps the caller's SearchListener so the suggestion box's progress indicator follows the search.
 * The start event schedules the delayed wheel, and every result, error, cancel or timeout hides it
 * before the event is passed on through the adapter base. Movie results are also pushed into the
 * suggestion widget as a list built from the result description and the showtimes.
 * setSearchListener installs a fresh wrapper on the control's shared search callback.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;

class SearchListenerWrapper extends SearchListenerAdapter {

    SearchListenerWrapper(SuggestionBoxControl suggestionBoxControl, SearchListener searchListener) {
        super(searchListener);
        control = suggestionBoxControl;
    }

    @Override
    public void onMovieDetailResult(LTKRequest request,
            SingleSearchInformation ssInfo,
            ProxMatchContent selectedShowInfo,
            Card[] cards) {

        control.dismissProgress();
        super.onMovieDetailResult(request, ssInfo, selectedShowInfo, cards);
    }

    @Override
    public void onMoviesResult(
            LTKRequest request, SingleSearchInformation ssInfo,
            ResultDescription resultDescription, EventSummary[] eventSummaries,
            ProxMatchContent[] showtimes,
            Card[] cards) {

        control.dismissProgress();
        super.onMoviesResult(request, ssInfo, resultDescription, eventSummaries,
                showtimes, cards);
        // Runs after the wrapped listener has seen the movie results, so refreshing the widget
        // list is the last step.
        control.mSuggestionBoxWidget.updateSuggestionList(resultDescription, showtimes);
    }

    @Override
    public void onRequestTimeout() {
        control.dismissProgress();
        super.onRequestTimeout();
    }

    @Override
    public void onSearchCanceled() {
        control.dismissProgress();
        super.onSearchCanceled();
    }

    @Override
    public void onSearchError(SearchException exception) {
        control.dismissProgress();
        super.onSearchError(exception);
    }

    @Override
    public void onSearchResult(
            LTKRequest request, SingleSearchInformation ssInfo, Card[] cards) {

        control.dismissProgress();
        super.onSearchResult(request, ssInfo, cards);
    }

    @Override
    public void onSearchStart() {
        // The base is notified before showProgress schedules the wheel, whereas every other
        // handler here hides the progress first.
        super.onSearchStart();
        control.showProgress();
    }

    @Override
    public void onTheaterDetailResult(LTKRequest request,
            SingleSearchInformation ssInfo, Card card) {

        control.dismissProgress();
        super.onTheaterDetailResult(request, ssInfo, card);
    }

    @Override
    public void onTheatersResult(
            LTKRequest request, SingleSearchInformation ssInfo,
            EventSummary[] theaters, Card[] cards) {

        control.dismissProgress();
        super.onTheatersResult(request, ssInfo, theaters, cards);
    }
    final SuggestionBoxControl control;
}

/*
 * Handles the answer to one keyword suggestion request. It hides the progress indicator on every
 * outcome. On success it merges the remote suggestions with local matches for the same keyword
 * into at most SUGGESTION_RESULT_COUNT entries, with local ones first. The merged array goes to
 * the widget and to the optional suggestions-updated listener of the shared SuggestionBoxControl.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class KeywordSuggestionCallback extends SearchCallback {

    KeywordSuggestionCallback(SuggestionBoxControl suggestionBoxControl, SearchListener listener, String keyword) {
        super(listener);
        control = suggestionBoxControl;
        this.keyword = keyword;
    }

    @Override
    public void onRequestTimeOut(LTKRequest request) {
        control.dismissProgress();
        super.onRequestTimeOut(request);
    }

    @Override
    public void onSearchCanceled() {
        control.dismissProgress();
        super.onSearchCanceled();
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        control.dismissProgress();
        super.onSearchResult(searchResult);

        // Drops a late result if the box was cleared in the meantime, because
        // requestSuggestionsByKeyword sets mLastKeyword to the empty keyword.
        if(!StringUtils.isEmpty(control.mLastKeyword)){
            List mergedList = new ArrayList();
            List localList = control.getLocalSuggestions(keyword);
            // Copied into an ArrayList because filterDuplicateSuggestions calls removeAll on it,
            // which a fixed-size Arrays.asList view would reject.
            List remoteList = new ArrayList(Arrays.asList(searchResult.getSuggestions()));

            // The local quota is the room the remote results leave, but never less than
            // LOCAL_SUGGESTION_MIN_COUNT: 5 remote results give 10-5=5 local slots, while 9 remote
            // results give 1, which is raised to 2.
            int localCount = (SuggestionBoxControl.SUGGESTION_RESULT_COUNT - remoteList.size())
                    > SuggestionBoxControl.LOCAL_SUGGESTION_MIN_COUNT
                    ? (SuggestionBoxControl.SUGGESTION_RESULT_COUNT - remoteList.size())
                    : SuggestionBoxControl.LOCAL_SUGGESTION_MIN_COUNT;
            localList = localList.size() > localCount ? localList.subList(0, localCount)
                            : localList;

            control.filterDuplicateSuggestions(localList, remoteList);
            // Remote entries fill whatever the locals leave, after remote duplicates of locals
            // have been removed. For example, 10 remote results and 2 locals keep the first 8
            // remote ones, so the merged list never exceeds ten.
            int remoteCount = SuggestionBoxControl.SUGGESTION_RESULT_COUNT - localList.size();
            remoteList = remoteList.size() > remoteCount ?
                            remoteList.subList(0, remoteCount) : remoteList;

            mergedList.addAll(localList);
            mergedList.addAll(remoteList);
            SUKDebugUtils.logP("[SSB]", mergedList.size() + " suggestions start to show.");
            control.mSuggestionBoxWidget.updateSuggestionList((Suggestion[]) mergedList
                    .toArray(new Suggestion[0]), keyword);
            if (control.mOnSuggestionsUpdatedListener != null) {
                control.mOnSuggestionsUpdatedListener.onSuggestionsUpdated((Suggestion[]) mergedList
                        .toArray(new Suggestion[0]));
            }
        }
    }

    @Override
    public void onSuggestionSearchError(SearchException exception, LTKRequest request) {
        control.dismissProgress();
        super.onSearchError(exception, request);
    }

    @Override
    public void onSuggestionSearchStart(LTKRequest request) {
        control.showProgress();
        super.onSuggestionSearchStart(request);
    }

    final SuggestionBoxControl control;
    final String keyword;
}

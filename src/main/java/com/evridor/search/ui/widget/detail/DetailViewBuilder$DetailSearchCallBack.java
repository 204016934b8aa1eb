/*
 * Shared callback for the builder's detail searches. Each of the four search outcomes first runs
 * the SearchCallback behaviour, then reset() clears the adapter's paging flags and, when progress
 * is shown, resets the adapter. Timeouts and errors also put a message at the foot of the list
 * through setLoadingMoreError. The two suggestion hooks only delegate.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

/**
 * The common detail search callback implementation class.
 */
class DetailViewBuilder$DetailSearchCallBack extends SearchCallback {
	
	final DetailViewBuilder detailViewBuilder;
	
    DetailViewBuilder$DetailSearchCallBack(final DetailViewBuilder detailViewBuilder, final SearchListener host) {
        super(host);
        this.detailViewBuilder=detailViewBuilder;
    }

    /**
     * Both flags are cleared before the showProgress check, so they end up false whatever
     * showProgress holds.
     */
    private void reset() {
        detailViewBuilder.movieTheaterAdapter.isMoreMovieSearchProcessing = false;
        detailViewBuilder.movieTheaterAdapter.isMoreTheaterSearchProcessing = false;

        // No progress is shown, so there is nothing to hide.
        if(!detailViewBuilder.movieTheaterAdapter.showProgress){
            return;
        }

        detailViewBuilder.movieTheaterAdapter.reset();
    }

    @Override
    public void onRequestTimeOut(final LTKRequest theRequest) {
        super.onRequestTimeOut(theRequest);
        reset();

        // Show time out on the bottom of the list.
        detailViewBuilder.listView.setLoadingMoreError(detailViewBuilder.ctx.getString(R.string.ltk_suk_request_timeout));
    }

    @Override
    public void onSearchCanceled() {
        super.onSearchCanceled();
        reset();
    }

    @Override
    public void onSearchError(final SearchException ex, final LTKRequest theRequest) {
        super.onSearchError(ex, theRequest);
        reset();

        // Show error on the bottom of the list.
        detailViewBuilder.listView.setLoadingMoreError(ex);
    }

    /**
     * The movie and theater callbacks in this package replace this method without calling it, so
     * for them results skip reset().
     */
    @Override
    public void onSearchResult(final SearchResult searchResult) {
        super.onSearchResult(searchResult);
        reset();
    }

    /**
     * Suggestion errors leave the paging flags and the list footer unchanged.
     */
    @Override
    public void onSuggestionSearchError(final SearchException ex, final LTKRequest theRequest) {
        super.onSuggestionSearchError(ex, theRequest);
    }

    @Override
    public void onSuggestionSearchStart(LTKRequest theRequest) {
        super.onSuggestionSearchStart(theRequest);
    }
}

/*
 * Search listener for the first movie-detail result. It turns on the list's loading-more
 * indicator, forwards the result to the wrapped listener, logs it, and gives the theater cards to
 * the adapter with l and false.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$MovieDetailListener extends SearchListenerAdapter {
	final DetailViewBuilder builder;
	final DetailViewlEventsListener l;

	DetailViewBuilder$MovieDetailListener(final DetailViewBuilder detailviewbuilder,
			final SearchListener searchlistener, DetailViewlEventsListener detailviewleventslistener) {
		super(searchlistener);
		builder = detailviewbuilder;
		l = detailviewleventslistener;
	}

	@Override
	public void onMovieDetailResult(final LTKRequest request,
			final SingleSearchInformation information,
			final ProxMatchContent proxMatchContent,
			final Card[] theaterslist) {
		// The indicator is enabled before the wrapped listener and the adapter see the result, so
		// it is already on while they run.
		builder.listView.setLoadingMoreIndicatorEnabled(true);
		super.onMovieDetailResult(request, information, proxMatchContent, theaterslist);
		SUKDebugUtils.logP(DetailView.TAG, "Theaters Result Returned: ");

		// false here, where MoreMovieDetailListener passes true.
		builder.movieTheaterAdapter.setTheaters(request, information, theaterslist, l, false);
	}

}

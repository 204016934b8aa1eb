/*
 * Search listener for the first theater-detail result. It forwards the result to the wrapped
 * listener, logs it, turns on the loading-more indicator and gives the theater's card to the
 * adapter with l and false.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$TheaterDetailListener extends SearchListenerAdapter {
	final DetailViewBuilder builder;
	final DetailViewlEventsListener l;

	DetailViewBuilder$TheaterDetailListener(final DetailViewBuilder detailviewbuilder,
			final SearchListener searchlistener, DetailViewlEventsListener detailviewleventslistener) {
		super(searchlistener);
		builder = detailviewbuilder;
		l = detailviewleventslistener;
	}

	@Override
	public void onTheaterDetailResult(final LTKRequest request,
			final SingleSearchInformation information,
			final Card theaterDetailCard) {
		// Here the wrapped listener runs before the indicator is enabled, the reverse of the order
		// in MovieDetailListener.
		super.onTheaterDetailResult(request, information, theaterDetailCard);
		SUKDebugUtils.logP(DetailView.TAG, "Movies Results Returned: ");

		builder.listView.setLoadingMoreIndicatorEnabled(true);
		// false here, where MoreTheaterDetailListener passes true and the movieRequest listener.
		builder.movieTheaterAdapter.setMovies(request, information, theaterDetailCard, l, false);

	}
}

/*
 * Search listener for a follow-up theater-detail request. It forwards the result to the wrapped
 * listener, hands the movies to the builder's adapter and then clears
 * isMoreTheaterSearchProcessing.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$MoreTheaterDetailListener extends SearchListenerAdapter {
	final DetailViewBuilder builder;

	DetailViewBuilder$MoreTheaterDetailListener(final DetailViewBuilder detailviewbuilder,
			final SearchListener searchlistener) {
		super(searchlistener);
		builder = detailviewbuilder;
	}

	@Override
	public void onTheaterDetailResult(final LTKRequest request, final SingleSearchInformation information, final Card card) {
		super.onTheaterDetailResult(request, information, card);
		// Passes the listener from builder.movieRequest and true, where TheaterDetailListener
		// passes its own l and false.
		builder.movieTheaterAdapter.setMovies(request, information, card, builder.movieRequest.listener, true);
		builder.movieTheaterAdapter.isMoreTheaterSearchProcessing = false;
	}

}

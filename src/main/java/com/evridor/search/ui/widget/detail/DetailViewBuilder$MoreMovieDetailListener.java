/*
 * Search listener for a follow-up movie-detail request. After the wrapped listener gets the
 * result, it passes the theaters to the builder's adapter and clears the adapter's
 * isMoreMovieSearchProcessing flag.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$MoreMovieDetailListener extends SearchListenerAdapter {
	final DetailViewBuilder builder;

	DetailViewBuilder$MoreMovieDetailListener(final DetailViewBuilder detailviewbuilder,
			final SearchListener searchlistener) {
		super(searchlistener);
		builder = detailviewbuilder;
	}

	@Override
	public void onMovieDetailResult(final LTKRequest request,
			final SingleSearchInformation information,
			final ProxMatchContent proxMatchContent,
			final Card[] theaters) {
		super.onMovieDetailResult(request, information, proxMatchContent, theaters);
		// Unlike MovieDetailListener, which passes its own l and false, this passes the listener
		// stored in builder.theaterRequest and true.
		builder.movieTheaterAdapter.setTheaters(request, information, theaters, builder.theaterRequest.listener, true);
		// The flag is cleared only after setTheaters returns, so if that call throws it stays
		// true.
		builder.movieTheaterAdapter.isMoreMovieSearchProcessing = false;
	}

}

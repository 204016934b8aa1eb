/*
 * Movie-search callback that takes over result handling. The first card of a non-empty result goes
 * to the adapter's setMovies together with the request, the search info and the listener. An empty
 * or null card array instead resets the adapter and calls setShowTimesTitleTxt with false, false
 * and null.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchResult;

/**
 * The callback class listen the result of movie search info.
 */
class DetailViewBuilderMovieSearchCallBack extends
		DetailViewBuilder$DetailSearchCallBack {

    final DetailViewBuilder detailViewBuilder;
	final DetailViewlEventsListener eventsListener;

	DetailViewBuilderMovieSearchCallBack(
			final DetailViewBuilder detailViewBuilder,
			final SearchListener host, final DetailViewlEventsListener eventsListener) {
		super(detailViewBuilder, host);
		this.detailViewBuilder=detailViewBuilder;
		this.eventsListener = eventsListener;
	}
	/**
	 * Does not call super, so neither the base reset() nor SearchCallback's result handling runs
	 * for results.
	 */
	@Override
	public void onSearchResult(SearchResult searchResult) {
		if (searchResult.getCards() != null
				&& searchResult.getCards().length > 0) {
			detailViewBuilder.movieTheaterAdapter.setMovies(searchResult.getLtkRequest(), searchResult
					.getSingleSearchInformation(),
					searchResult.getCards()[0], eventsListener, false);
		} else {
			detailViewBuilder.movieTheaterAdapter.reset();
			detailViewBuilder.setShowTimesTitleTxt(false, false, null);
		}
		
		
	}

}

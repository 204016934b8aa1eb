/*
 * Theater-search callback that passes the whole card array, with the request, the search info and
 * the listener, straight to the adapter's setTheaters.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchResult;

/**
 * The callback class listen the result of theater search info.
 */
class DetailViewBuilderTheaterSearchCallBack extends
		DetailViewBuilder$DetailSearchCallBack {

    final DetailViewBuilder detailViewBuilder;
	final DetailViewlEventsListener eventsListener;

	DetailViewBuilderTheaterSearchCallBack(
			final DetailViewBuilder detailViewBuilder,
			final SearchListener host,
			final DetailViewlEventsListener eventsListener) {
		super(detailViewBuilder, host);
        this.detailViewBuilder=detailViewBuilder;
		this.eventsListener = eventsListener;
	}
	/**
	 * Does not call super and has no empty-result branch, so the base reset() is skipped and a
	 * null or empty card array reaches setTheaters as is.
	 */
	@Override
	public void onSearchResult(SearchResult searchResult) {
		detailViewBuilder.movieTheaterAdapter.setTheaters(searchResult.getLtkRequest(), searchResult.getSingleSearchInformation(),
				searchResult.getCards(), eventsListener, false);
	}
}

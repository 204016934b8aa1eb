/*
 * Scroll listener that only relays both list callbacks to the builder's mOnScrollListener, without
 * the background fade that BackgroundFadeScrollListener adds.
 */
package com.evridor.search.ui.widget.detail;

import android.widget.AbsListView;

class DetailViewBuilder$ScrollForwarder implements AbsListView.OnScrollListener {
	final DetailViewBuilder builder;

	DetailViewBuilder$ScrollForwarder(final DetailViewBuilder detailviewbuilder) {
		builder = detailviewbuilder;
	}

	@Override
	public void onScroll(final AbsListView view,
			final int firstVisibleItem,
			final int visibleItemCount,
			final int totalItemCount) {
		// The target is read on every call, so a listener set or cleared later takes effect at the
		// next event; null means nothing is forwarded.
		if (builder.mOnScrollListener != null) {
			builder.mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (builder.mOnScrollListener != null) {
			builder.mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}

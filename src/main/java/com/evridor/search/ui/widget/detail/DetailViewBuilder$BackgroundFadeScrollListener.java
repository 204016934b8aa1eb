/*
 * Scroll listener for the detail list that first passes every scroll callback on to the builder's
 * optional mOnScrollListener. It then uses how far the header has moved to recompute the
 * background alpha through the builder.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.drawable.Drawable;
import android.widget.AbsListView;

class DetailViewBuilder$BackgroundFadeScrollListener implements AbsListView.OnScrollListener {
	final DetailViewBuilder builder;
	final Drawable detailContainerBg;

	DetailViewBuilder$BackgroundFadeScrollListener(final DetailViewBuilder detailviewbuilder, Drawable drawable) {
		builder = detailviewbuilder;
		detailContainerBg = drawable;
	}

	@Override
	public void onScroll(final AbsListView view,
			final int firstVisibleItem,
			final int visibleItemCount,
			final int totalItemCount) {
		if (builder.mOnScrollListener != null) {
			builder.mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// abs() turns a header top of, say, -120 into a distance of 120, so the value handed to
		// changeBackgroundAlpha is never negative.
		final int downDistance = Math.abs(builder.headerView.getTop());
		builder.changeBackgroundAlpha(downDistance, builder.backgroundBgView, detailContainerBg);

	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (builder.mOnScrollListener != null) {
			builder.mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}

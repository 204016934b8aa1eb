/*
 * Implements both scroll callbacks with empty bodies, so attaching it to a list view makes
 * scrolling have no effect on the fragment.
 */
package com.jalnetec.app.nexgen.fragments;

import android.widget.AbsListView;

/**
 * Scroll listener listener for detail list view.
 *
 */
class EmptyScrollListener implements AbsListView.OnScrollListener {

	final DetailFragment fragment;

	EmptyScrollListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

}

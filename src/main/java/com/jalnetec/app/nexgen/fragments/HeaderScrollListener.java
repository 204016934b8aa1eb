/*
 * Tracks how far the first row of the detail list has scrolled up and reports changes to the
 * fragment and the main controller. The fragment's scrollOffset holds the last value seen; while
 * pageChanging or updating is set, the value is only recorded, so those moves are not reported.
 */
package com.jalnetec.app.nexgen.fragments;

import android.widget.AbsListView;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.devtools.Logger;

/**
 * Scroll listener listener for detail list view.
 *
 */
class HeaderScrollListener implements AbsListView.OnScrollListener {

	final DetailFragment fragment;

	HeaderScrollListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		/*
		 * Only track the offset while the first row is visible.
		 */
		if (view.getFirstVisiblePosition() > 0 || view.getChildCount() == 0) {
			return;
		}

		int absTop = Math.abs(view.getChildAt(0).getTop());

		if (fragment.pageChanging || fragment.updating) {
			fragment.scrollOffset = absTop;
			return;
		}

		// An unchanged offset, such as 40 followed by 40, is skipped so the controller hears only
		// actual movement.
		if (fragment.scrollOffset == absTop) {
			return;
		}

		fragment.setSelectedPosition(absTop);

		fragment.scrollOffset = absTop;

		Logger.verbose("DetailFragment", "scroll val : " + absTop);
		MainActions.getInstance().getController().onDetailScrolled(absTop);
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
}

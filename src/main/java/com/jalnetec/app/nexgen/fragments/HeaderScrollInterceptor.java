package com.jalnetec.app.nexgen.fragments;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.jalnetec.app.nexgen.views.TouchRegionChecker;

/**
 * Lets the drawer take a drag only when the list of the current tab is scrolled to its top.
 */
class HeaderScrollInterceptor  implements TouchRegionChecker {
    final ResultListFragment owner;

	HeaderScrollInterceptor(ResultListFragment o) {
		owner = o;
	}

	private boolean isListAtTop(ListView list) {
		boolean isAtTop = false;
		// If the current first child of the list is the first view shown in the
		// list and the top of the view is showing, we are at the top.
		if (list.getFirstVisiblePosition() == 0) {
			View child = list.getChildAt(0);
			// Row 0 must be adapter position 0. For the card list, that is the 1px spacer header.
			if (child != null && list.getPositionForView(child) == 0) {
				Rect visibleRect = new Rect();
				child.getGlobalVisibleRect(visibleRect);
				// Equal heights mean the row is not clipped at all. A partly scrolled row does not
				// count as the top.
				if (visibleRect.height() == child.getHeight()) {
					isAtTop = true;
				}
			}
		}
		return isAtTop;
	}

	@Override
	public boolean canDragAt(int x, int y) {
		return owner.drawerLayout.isPointInContent(x, y);
	}

	@Override
	public boolean canCaptureAt(int x, int y) {
		/*
		 * We can only drag down from the top of the list.
		 */
		boolean canDrag = false;
		// Any tab value other than these three refuses the drag.
		if (owner.currentTab == ResultListFragment.TAB_LIST) {
			canDrag = isListAtTop(owner.resultListView);
		} else
		if (owner.currentTab == ResultListFragment.TAB_MOVIES) {
			canDrag = isListAtTop(owner.movieTheaterListView.getMovieListView());
		} else
		if (owner.currentTab == ResultListFragment.TAB_THEATERS) {
			canDrag = isListAtTop(owner.movieTheaterListView.getTheaterListView());
		}
		return canDrag;
	}
}

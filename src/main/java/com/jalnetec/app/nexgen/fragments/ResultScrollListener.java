/*
 * Tracks scrolling of the result card list. When scrolling goes idle, it reports the first visible
 * card and both counts to the controller. The values live in owner fields that are shared with
 * MovieListScrollListener.
 */
package com.jalnetec.app.nexgen.fragments;

import android.widget.AbsListView;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.devtools.Logger;

class ResultScrollListener implements AbsListView.OnScrollListener {
    final ResultListFragment owner;

	ResultScrollListener(ResultListFragment list) {
		owner=list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Subtracts the header rows, such as the spacer added in onCreateView, and clamps the
		// result at 0; with one header, row 0 gives 0 and row 4 gives 3.
		int position = firstVisibleItem - owner.resultListView.getHeaderViewsCount();
		position = (position < 0)?0:position;
		if( position != owner.lastCardScrollPosition){
			owner.lastCardScrollPosition = position;
			// A pending selectedPosition, set by selectCardPosition, overrides this once and is
			// then cleared.
			position = ( owner.selectedPosition != null && position != owner.selectedPosition.intValue())?
					owner.selectedPosition.intValue():position;
			owner.selectedPosition = null;
			owner.firstVisiblePosition = position;
			// These counts are stored raw, with header rows included.
			owner.totalItemCount = totalItemCount;
			owner.visibleItemCount = visibleItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.info("ResultListFragment", "onScrollStateChanged : "+scrollState);
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			Logger.info("ResultListFragment", "onScrollStateChanged : Enter IDLE first visible item is : "+
					owner.firstVisiblePosition);
			MainActions.getInstance().getController().onListIdle(owner.firstVisiblePosition,
					owner.visibleItemCount, owner.totalItemCount);
		}
	}
}

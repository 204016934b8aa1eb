/*
 * Tracks scrolling of the list the fragment registers through setOnTheaterListScrollListener. When
 * scrolling goes idle, it reports the stored window to the controller's onListIdle. The position
 * and counts live in owner fields that are shared with ResultScrollListener.
 */
package com.jalnetec.app.nexgen.fragments;

import android.widget.AbsListView;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.devtools.Logger;

class MovieListScrollListener implements AbsListView.OnScrollListener {
    final ResultListFragment owner;

	MovieListScrollListener(ResultListFragment o){
		owner = o;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Acts only when the first visible row changes, so repeated callbacks at one row leave a
		// pending selection alone.
		if( firstVisibleItem != owner.lastMovieScrollPosition){
			owner.lastMovieScrollPosition = firstVisibleItem;
			// A pending selectedPosition wins once: with 7 selected while row 3 shows, 7 is stored
			// and the selection is cleared.
			int position = ( owner.selectedPosition != null && firstVisibleItem != owner.selectedPosition.intValue())?
					owner.selectedPosition.intValue():firstVisibleItem;
			owner.selectedPosition = null;
			owner.firstVisiblePosition = position;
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

/*
 * On a movies-tab tap, informs the controller and records TAB_MOVIES, which decides the list
 * checked for drag capture.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

class MovieTabClickListener implements View.OnClickListener {
    final ResultListFragment owner;

	MovieTabClickListener(ResultListFragment ownerFragment) {
		owner = ownerFragment;
	}

	@Override
	public void onClick(View v) {
		MainActions.getInstance().getController().onMovieTabSelected();
		owner.currentTab = ResultListFragment.TAB_MOVIES;
	}

}

/*
 * On a theaters-tab tap, only records TAB_THEATERS in the fragment, with no controller call.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

class TheaterTabClickListener implements View.OnClickListener {
    final ResultListFragment owner;

	TheaterTabClickListener(ResultListFragment ownerFragment) {
		owner = ownerFragment;
	}
	@Override
	public void onClick(View v) {
		owner.currentTab = ResultListFragment.TAB_THEATERS;
	}

}

/*
 * Reacts to page selections in the detail pager. In card mode it reports the new page and its
 * direction to the controller through setFlags; in movie mode it sets the controller's card index.
 * Each selection also raises the fragment's pageChanging flag and posts ResetScrollFlagTask to
 * clear it 300 ms later.
 */
package com.jalnetec.app.nexgen.fragments;

import android.support.v4.view.ViewPager;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.core.controller.MapNavigationView;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailFragment	owner;

	DetailPageChangeListener(DetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int position) { 
	}

	@Override
	public void onPageScrolled(int position, float offset,
			int pixelOffset) { 
	}

	@Override
	public void onPageSelected(int position) {
		MapNavigationView controller = MainActions.getInstance().getController();
		if (owner.viewMode == DetailFragment.STATE_CARD) {
			// The third setFlags argument is false when paging forward and true otherwise; e.g.
			// with lastPage 2, page 3 passes false, and page 1 or 2 passes true.
			if (owner.lastPage < position) {
				controller.setFlags(position, true, false);
			} else {
				controller.setFlags(position, true, true);
			}
			owner.lastPage = position;
		} else if (owner.viewMode == DetailFragment.STATE_MOVIE) {
			controller.setCardIndex(position);
		}
		owner.pageChanging = true;
		owner.getView().postDelayed(new ResetScrollFlagTask(this), 300);
	}
}

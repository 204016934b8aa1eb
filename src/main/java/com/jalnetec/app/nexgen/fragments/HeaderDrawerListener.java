/*
 * Reacts to sliding-drawer events for the result list. As the drawer passes halfway it swaps the
 * header content's top and bottom margins, and it forwards open, close and dismiss events to the
 * fragment's optional callbacks. It also asks the controller to refresh on every state change. It
 * writes straight into the fragment's headerLayoutParams, so the fragment must have looked those
 * up first, as onCreateView does before creating this listener.
 */
package com.jalnetec.app.nexgen.fragments;

import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.views.DrawerStateAdapter;
import com.vznavigator.SCHI545.R;

class HeaderDrawerListener extends DrawerStateAdapter {
	/**
	 * Starts true, so the first slide past halfway collapses the header; the flag limits margin
	 * swaps to one per crossing.
	 */
	private boolean headerPinned = true;
	private int headerMargin;
    final ResultListFragment owner;
	HeaderDrawerListener(ResultListFragment o) {
		owner = o;
		headerMargin = owner.getResources().getDimensionPixelSize(R.dimen.result_list_header_content_margin);
	}

	private void collapseHeader() {
		owner.headerLayoutParams.topMargin = 0;
		owner.headerLayoutParams.bottomMargin = headerMargin;
	}

	private void expandHeader() {
		owner.headerLayoutParams.topMargin = headerMargin;
		owner.headerLayoutParams.bottomMargin = 0;

	}

	@Override
	public void onDrawerOpened() {
		if (owner.drawerCallback != null){
			owner.drawerCallback.onDrawerOpened();
		}
	}

	@Override
	public void onDrawerAnchored() {

	}

	@Override
	public void onDrawerSlide(float offset) {
		// Example: offsets 0.4, 0.6 and 0.7 collapse once, at 0.6; an offset of exactly 0.5
		// changes nothing.
		if (offset > 0.5 && headerPinned) {
			collapseHeader();
			headerPinned = false;
		} else if (offset < 0.5 && !headerPinned) {
			expandHeader();
			headerPinned = true;
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		MainActions.getInstance().getController().updateView();
	}

	@Override
	public void onDrawerClosed() {
		if (owner.drawerCallback != null){
			owner.drawerCallback.onDrawerClosed();
		}
	}
	@Override
	public void onDrawerDismissed() {
		if (owner.closeListener != null){
			owner.closeListener.onClose();
		}
	}

}

/*
 * Clears popupShowing when the action popup closes, so DetailFragment.showActionPopup may open
 * another one.
 */
package com.jalnetec.app.nexgen.fragments;

import android.widget.PopupWindow;

class DetailPopupDismissListener implements PopupWindow.OnDismissListener {
	final DetailFragment	owner;

	DetailPopupDismissListener(DetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onDismiss() {
		owner.popupShowing = false;

	}

}

/*
 * Dismisses the detail menu popup before passing the tapped row's position and id on to the
 * popup's listener, which must have been given through setListener.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Implement of {@code OnItemClickListener}.
 *
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final DetailMenuPopup menu;

	MenuItemClickListener(DetailMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		menu.dismiss();
		menu.listener.onItemClick(parent, view, position, id);
	}
}

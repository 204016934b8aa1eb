package com.jalnetec.app.nexgen.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for menu item click.
 *
 */
public interface MenuItemListener {
	/**
	 * Called with the row clicked after the popup has already been dismissed.
	 */
	void onItemClick(AdapterView parent, View view, int position, long id);
}

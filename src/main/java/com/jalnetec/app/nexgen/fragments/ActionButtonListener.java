/*
 * Handles a tap on the title's custom action button by asking the main controller to dismiss the
 * displayed cards, regardless of which view was clicked.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Listener for custom action button at title.
 *
 */

class ActionButtonListener implements View.OnClickListener {

	final DetailFragment fragment;

	ActionButtonListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MainActions.getInstance().getController().dismissCards();
	}
}

/*
 * On a tap of the title's Go action, logs a debug timing line with the current time in
 * milliseconds and asks the main controller to show the route for the card, passing null as the
 * second argument.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.actions.MainActions;
import com.jalnetec.app.nexgen.devtools.Logger;

/**
 * Listener for custom action button at title.
 */
class GoButtonListener implements OnCustomActionListener {

	final DetailFragment fragment;

	GoButtonListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCustomAction(Card card, View view) {
		Logger.debug("DetailFragment", "[Performance Test][APP][DetailView] Go button clicked at: " + System.currentTimeMillis());
		MainActions.getInstance().getController().showCardRoute(card, null);
	}
}

/*
 * Passes a card's custom action straight to the main controller's card-action handling, with null
 * as the second argument, so the tapped view is not forwarded.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Listener for custom action button at title.
 *
 */
class CardActionListener implements OnCustomActionListener {

	final DetailFragment fragment;

	CardActionListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCustomAction(Card card, View view) {

		MainActions.getInstance().getController().handleCardAction(card, null);
	}
}

/*
 * Forwards a card's custom action to the detail fragment, passing along the card and the tapped
 * view so the fragment can show its action popup for them.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.model.Card;

/**
 * Listener for custom action button at title.
 *
 */
class CardActionDelegate implements OnCustomActionListener {

	final DetailFragment fragment;

	CardActionDelegate(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCustomAction(Card card, View view) {

		fragment.showActionPopup(card, view);
	}
}

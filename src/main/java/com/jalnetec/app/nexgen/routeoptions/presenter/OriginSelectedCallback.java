/*
 * Forwards the card from the setting load started by RouteOptionsPresenter.setPreference to the
 * presenter view's onCardSelected.
 */
package com.jalnetec.app.nexgen.routeoptions.presenter;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardCallback;

class OriginSelectedCallback implements CardCallback {
	final RouteOptionsPresenter presenter;

	OriginSelectedCallback(RouteOptionsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCard(Card card) {
		presenter.view.onCardSelected(card);
	}
}

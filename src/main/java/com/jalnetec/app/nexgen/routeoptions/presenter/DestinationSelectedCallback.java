/*
 * Forwards the card from the setting load started by RouteOptionsPresenter.notifyPreference to the
 * presenter view's showCard, reading the view at call time.
 */
package com.jalnetec.app.nexgen.routeoptions.presenter;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.callbacks.CardCallback;

class DestinationSelectedCallback implements CardCallback {
	final RouteOptionsPresenter presenter;

	DestinationSelectedCallback(RouteOptionsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCard(Card card) {
		presenter.view.showCard(card);
	}
}

/*
 * Relays each refreshed card array from the result card list control to the main controller, so
 * the controller works on the list's current cards.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.cardlist.CardListControl.OnDataUpdatedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class CardDataListener implements OnDataUpdatedListener {
    final ResultListFragment owner;

	CardDataListener(ResultListFragment ownerFragment){
		owner=ownerFragment;
	}
	@Override
	public void onDataUpdated(Card[] cards) {
		MainActions.getInstance().getController().updateCards(cards);
	}

}

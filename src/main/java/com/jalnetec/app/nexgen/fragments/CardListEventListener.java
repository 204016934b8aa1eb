/*
 * Turns a swipe-to-go gesture on a result card into a route display for that card, through the
 * controller obtained from MainActions.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.cardlist.CardListControl.OnResultListViewEventListener;
import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Handles view events of the result card list.
 */
class CardListEventListener implements OnResultListViewEventListener {
    final ResultListFragment owner;

	CardListEventListener(ResultListFragment o){
		owner = o;
	}
	@Override
	public void onSwipeTogo(Card card) {
		// Only the card is supplied; the second argument is left null.
		MainActions.getInstance().getController().showCardRoute(card, null);

	}

}

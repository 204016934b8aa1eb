/*
 * Bridges card taps in the result list to the controller, which shows the tapped array at the
 * chosen position.
 */
package com.jalnetec.app.nexgen.fragments;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.cardlist.CardListControl.OnCardSelectedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

/**
 * Forwards card selections in the result list to the controller.
 */
class CardSelectionListener implements OnCardSelectedListener {
    final ResultListFragment owner;

	CardSelectionListener(ResultListFragment o){
		owner = o;
	}

	@Override
	public void onCardSelected(Card[] cards, int position) {
		MainActions.getInstance().getController().showCardsAt(cards, position);
	}

	/**
	 * The overload that also carries a status view has an empty body, so selections arriving
	 * through it reach no controller.
	 */
	@Override
	public void onCardSelected(View statusView, Card[] cards, int position) {
	}

}

/*
 * Turns a swipe on a favorite card into a request to show the route to that card.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite.FavoritesView.OnFavoritesViewEventListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class FavoritesEventListener implements OnFavoritesViewEventListener{

    final MainPanelFragment panel;
    
    FavoritesEventListener(MainPanelFragment panel){
        this.panel = panel;
    }

	@Override
	public void onSwipeTogo(Card card) {
		// The second argument is passed as null.
		MainActions.getInstance().getController().showCardRoute(card, null);
	}
    
}

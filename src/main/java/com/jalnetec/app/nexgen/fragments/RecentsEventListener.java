/*
 * Turns a swipe on a recent card into a request to show the route to that card.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent.RecentsControl.OnRecentsViewEventListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class RecentsEventListener implements OnRecentsViewEventListener{

    final MainPanelFragment panel;
    
    RecentsEventListener(MainPanelFragment panel){
        this.panel = panel;
    }

	@Override
	public void onSwipeTogo(Card card) {
		// The second argument is passed as null.
		MainActions.getInstance().getController().showCardRoute(card, null);
	} 
    
}

/*
 * Turns a tapped favorite or super favorite into a single card shown by the shared controller.
 * Both callbacks run the same steps: clear the current selection, read preferences, set the range
 * flag, then show the card.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite.FavoritesControl$OnFavoriteSelectedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class FavoriteSelectListener implements FavoritesControl$OnFavoriteSelectedListener {

    final MainPanelFragment panel;

    FavoriteSelectListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onFavoriteSelected(Card favorite) {
    	// Clearing first drops any earlier selection before the new card is shown.
    	MainActions.getInstance().getController().clearSelection();
    	MainActions.getInstance().getController().getPreferences();
    	// The card is marked as the user's own: its menu offers Edit favorite.
    	MainActions.getInstance().getController().setRangeFlag(true, 0, 0);
        // A one-element array with index 0 makes the tapped card the one shown.
        MainActions.getInstance().getController().showCardsAt(new Card[] { favorite }, 0);
    }

    @Override
    public void onSuperFavoriteSelected(Card superFavorite) {
    	MainActions.getInstance().getController().clearSelection();
    	MainActions.getInstance().getController().getPreferences();
    	// Same flag call as for an ordinary favorite.
    	MainActions.getInstance().getController().setRangeFlag(true, 0, 0);
        MainActions.getInstance().getController().showCardsAt(new Card[] { superFavorite }, 0);
    } 
}

/*
 * Clears the favorite flag on the shared controller for each newly added super favorite.
 */
package com.jalnetec.app.nexgen.fragments;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.widget.favorite.FavoritesControl$OnSuperFavoriteAddedListener;
import com.jalnetec.app.nexgen.actions.MainActions;

class SuperFavoriteAddedListener implements FavoritesControl$OnSuperFavoriteAddedListener {

    final MainPanelFragment panel;

    SuperFavoriteAddedListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onSuperFavoriteAdded(FavoritePlace[] favorites) {
        // The array itself must be non-null; null entries inside it are skipped.
        for (FavoritePlace place : favorites) {
            if (place != null) {
            	MainActions.getInstance().getController().setFavoriteFlag(place, false);
            }
        }
    }

}

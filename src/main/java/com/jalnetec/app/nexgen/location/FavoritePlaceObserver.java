/*
 * Keeps the main screen in step with changes to the favorite place store and reports each change
 * state to the controller's engine. onNotify casts the raw value and calls handleFavorite.
 * handleFavorite updates the screen for the given state, then passes the state on.
 */
package com.jalnetec.app.nexgen.location;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;

class FavoritePlaceObserver implements DataSetObserver {

    final NexgenAppController controller;

    FavoritePlaceObserver(NexgenAppController controller) {
        this.controller = controller;
    }

    public void handleFavorite(FavoritePlace aFavorite, State aState) {
        switch (aState) {
        case ADDED:
            // A newly added favorite is also put in the controller's recent list before it is
            // shown.
            controller.getRecentList().add(aFavorite);
            controller.mainScreen.addFavoritePlace(aFavorite);
            break;

        case REMOVED:
            controller.mainScreen.removeFavoritePlace(aFavorite);
            controller.mainScreen.unselectFavoritePlace(aFavorite);
            controller.mainScreen.refreshFavorites();
            break;

        case DATABASE_SYNCED:
            // After a sync, every entry in the controller's favorite list is added to the screen
            // again, with one add call per entry.
            FavoritePlace[] favs = (FavoritePlace[]) controller.favoriteList.toArray();
            for (int i = 0; i < favs.length; i++) {
                controller.mainScreen.addFavoritePlace(favs[i]);
            }
            break;

        default:
            break;

        }
        // a removal already being handled by the main screen is not reported again
        if (!(controller.mainScreen.isRemovingFavorite() && (aState == DataSetObserver.State.REMOVED)))
            controller.engine.setState(aState);

    }

    @Override
    public void onNotify(Object aFavorite, State aState) {
        // Any value that is not a FavoritePlace makes this cast throw ClassCastException.
        handleFavorite((FavoritePlace) aFavorite, aState);
    }

}

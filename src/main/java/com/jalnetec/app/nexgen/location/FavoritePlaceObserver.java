package com.jalnetec.app.nexgen.location;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;

/**
 * Keeps the main screen in step with changes to favorites, then tells the engine about every
 * change.
 */
class FavoritePlaceObserver implements DataSetObserver {

    final NexgenAppController controller;

    FavoritePlaceObserver(NexgenAppController controller) {
        this.controller = controller;
    }

    public void handleFavorite(FavoritePlace aFavorite, State aState) {
        switch (aState) {
        case ADDED:
            // A new favorite is put into the recent list before the screen hears about it.
            controller.getRecentList().add(aFavorite);
            controller.mainScreen.onFavoriteAdded(aFavorite);
            break;

        case REMOVED:
            controller.mainScreen.onFavoriteRemoved(aFavorite);
            controller.mainScreen.removeFavoriteFromMap(aFavorite);
            controller.mainScreen.removeFavoriteFromList(aFavorite);
            break;

        case DATABASE_SYNCED:
            // On sync, every stored favorite is announced as added again, so onFavoriteAdded may
            // receive favorites it already shows.
            FavoritePlace[] favs = (FavoritePlace[]) controller.favoritePlaces.toArray();
            for (int i = 0; i < favs.length; i++) {
                controller.mainScreen.onFavoriteAdded(favs[i]);
            }
            break;

        default:
            break;

        }
        // a removal already being handled by the main screen is not reported again
        if (!(controller.mainScreen.isRemovingFavorite() && (aState == DataSetObserver.State.REMOVED)))
            controller.engine.notifyFavoritesChanged(aState);

    }

    @Override
    public void onNotify(Object aFavorite, State aState) {
        handleFavorite((FavoritePlace) aFavorite, aState);
    }

}

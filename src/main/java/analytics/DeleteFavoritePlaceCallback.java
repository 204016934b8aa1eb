/*
 * Reports the outcome of deleting one favorite place to the FavoritePlaceList: REMOVED when there
 * is no error, otherwise REMOVE_FAILED.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

class DeleteFavoritePlaceCallback implements FavoritePlaceManager.OnDeleteFavoritePlaceListener {
    DeleteFavoritePlaceCallback(FavoritePlaceList store) {
        this.store = store;
    }

    @Override
    public void onDeleteFavoritePlace(FavoritePlace place, PlaceError error) {
        // The place comes straight from the callback argument rather than from a returned list.
        store.postNotification(place, (error == null) ? DataSetObserver.State.REMOVED : DataSetObserver.State.REMOVE_FAILED);
    }


    final FavoritePlaceList store;
}

/*
 * Waits for a favorites update to finish before inserting. On error it posts INSERT_FAILED for the
 * first place in the returned data. Otherwise it has the FavoritePlaceList insert the stored place
 * at the stored index.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.List;

class InsertFallbackCallback implements FavoritePlaceManager.OnUpdateFavoritePlacesListener {
    InsertFallbackCallback(FavoritePlaceList store, int index, FavoritePlace place) {
        this.store = store;
        this.index = index;
        this.place = place;
    }
    

    @Override
    public void onUpdateFavoritePlaces(List data, PlaceError error) {
        if (error != null) {
            // The failure names the first place of the returned data, which may not be the place
            // held here, so data must not be empty.
            store.postNotification((FavoritePlace) data.get(0), DataSetObserver.State.INSERT_FAILED);
        } 

        else {
            store.insertPlaceAt(index, place);
        }
    }


    final FavoritePlace place;
    final int index;
    final FavoritePlaceList store;
}

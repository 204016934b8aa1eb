/*
 * Reports a favorites update as UPDATED or UPDATE_FAILED for the first place in the returned list,
 * which must not be empty, even on error.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.List;

class UpdateFavoritePlacesCallback implements FavoritePlaceManager.OnUpdateFavoritePlacesListener {
    UpdateFavoritePlacesCallback(FavoritePlaceList store) {
        this.store = store;
    }
    

    @Override
    public void onUpdateFavoritePlaces(List data, PlaceError error) {
        store.postNotification((FavoritePlace) data.get(0), (error == null) ? DataSetObserver.State.UPDATED : DataSetObserver.State.UPDATE_FAILED);
    }
    
    
    final FavoritePlaceList store;

}

/*
 * Reports an add request's outcome as INSERTED or INSERT_FAILED for the first place in the
 * returned list. Every error, including a full list, maps to INSERT_FAILED.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.List;

class InsertFavoritePlacesCallback implements FavoritePlaceManager.OnAddFavoritePlacesListener {
    InsertFavoritePlacesCallback(FavoritePlaceList store) {
        this.store = store;
    }
    

    @Override
    public void onAddFavoritePlaces(List data, PlaceError error) {
        // There is no error-code check here, unlike AddFavoritePlacesCallback.
        DataSetObserver.State state = (error == null) ? DataSetObserver.State.INSERTED : DataSetObserver.State.INSERT_FAILED;
        store.postNotification((FavoritePlace) data.get(0), state);
    }
    
    
    final FavoritePlaceList store;
}

/*
 * Reports the result of a favorites update made for a move as MOVED or MOVE_FAILED, naming the
 * first place in the returned list.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.List;

class MoveFavoritePlaceCallback implements FavoritePlaceManager.OnUpdateFavoritePlacesListener {
    MoveFavoritePlaceCallback(FavoritePlaceList store) {
        this.store = store;
    }
    

    @Override
    public void onUpdateFavoritePlaces(List data, PlaceError error) {
        // get(0) runs whether or not there is an error, so data must hold at least one place.
        store.postNotification((FavoritePlace) data.get(0), (error == null) ? DataSetObserver.State.MOVED : DataSetObserver.State.MOVE_FAILED);
    }
    
    
    final FavoritePlaceList store;

}

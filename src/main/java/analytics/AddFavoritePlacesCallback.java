/*
 * Turns the result of an add-favorites request into one notification on the FavoritePlaceList,
 * choosing the state from the caller's states and the error.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.List;

class AddFavoritePlacesCallback implements FavoritePlaceManager.OnAddFavoritePlacesListener {
    final FavoritePlaceList store;
    final DataSetObserver.State originalState;
    final DataSetObserver.State failedState;
    
    AddFavoritePlacesCallback(FavoritePlaceList store, DataSetObserver.State originalState, DataSetObserver.State failedState) {
        this.store = store;
        this.originalState = originalState;
        this.failedState = failedState;
    }

    @Override
    public void onAddFavoritePlaces(List data, PlaceError error) {
        // The caller's success state is the default. A non-null error replaces it with
        // failedState, and error code 1 replaces that in turn.
        DataSetObserver.State state = originalState;
        
        if (error != null) {
            state = failedState;
            
            // error code 1: the favorites list is full
            if (error.errorCode() == 1) {
                state = DataSetObserver.State.EXCEED_MAX_SIZE;
            }
        }
        
        // Only the first place in data is reported, so data must hold at least one element, even
        // when there is an error.
        store.postNotification((FavoritePlace) data.get(0), state);
    }
}

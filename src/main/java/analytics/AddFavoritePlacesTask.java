/*
 * Saves a list of favorite places of one type through the manager's storage, then reports the
 * outcome to the listener on the main thread.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.List;

class AddFavoritePlacesTask extends PlaceTask {
    final List places;
    final PlaceManager manager;
    final FavoritePlace.Type type;
    final FavoritePlaceManager.OnAddFavoritePlacesListener listener;
    PlaceError error;

    AddFavoritePlacesTask(PlaceManager placeManager, FavoritePlace.Type placeType, List placeList,
                          FavoritePlaceManager.OnAddFavoritePlacesListener addListener) {
        places = placeList;
        manager = placeManager;
        type = placeType;
        listener = addListener;
    }

    @Override
    public void reset() {
        if (Debug2.isDemo) {
            Log.i("PlaceManager", "addFavoritePlaces.run");
        }
        // The error must be set before the callback is posted, because the callback reads it. The
        // favorites-updated event fires whatever the result.
        error = manager.storageForType(type).saveAllPlaces(places);
        MainThreadPoster.getInstance().post(new AddFavoritePlacesCallback2(this));
        manager.fireFavoritesUpdated(manager.favorites);
    }
}

/*
 * Loads the favorite places of one type from the manager's storage into the task's vector, then
 * hands them to the listener on the main thread.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

import java.util.Vector;

class GetFavoritePlacesTask extends PlaceTask {
    final PlaceManager manager;
    final FavoritePlace.Type type;
    final FavoritePlaceManager.OnGetFavoritePlacesListener listener;
    Vector places;
    PlaceError error;

    GetFavoritePlacesTask(PlaceManager placeManager, FavoritePlace.Type placeType,
                          FavoritePlaceManager.OnGetFavoritePlacesListener favoritePlacesListener) {
        // Created here so that loadPlaces receives a vector to fill and the callback never sees
        // null.
        places = new Vector();
        manager = placeManager;
        type = placeType;
        listener = favoritePlacesListener;
    }

    @Override
    public void reset() {
        if (Debug2.isDemo) {
            Log.i("PlaceManager", "getFavoritePlaces.run");
        }
        PlaceStore favoritePlacesService = manager.storageForType(type);
        // Unlike the add task, this task fires no favorites-updated event after loading.
        error = favoritePlacesService.loadPlaces(places);
        MainThreadPoster.getInstance().post(new GetFavoritePlacesCallback(this));
    }
}

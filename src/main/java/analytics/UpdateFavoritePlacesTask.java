/*
 * Saves a list of favorite places into the favorites or super favorites store, chosen by type,
 * then posts the places and error to the listener and schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.FavoritePlace.Type;
import com.evridor.search.place.FavoritePlaceManager.OnUpdateFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

import java.util.List;

class UpdateFavoritePlacesTask extends PlaceTask {
	
	final PlaceManager manager;
	PlaceError error;
	
	final Type type;
	final List places;
	final OnUpdateFavoritePlacesListener listener;
	
	UpdateFavoritePlacesTask(PlaceManager manager, Type type, List places,
			OnUpdateFavoritePlacesListener listener) {
		this.manager = manager;
		this.type = type;
		this.places = places;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.d("PlaceManager", "updateFavoritePlaces.run");
		}
		// SUPER selects superFavorites; NORMAL or a null type selects favorites.
		error = manager.storageForType(type).savePlaces(places);

		MainThreadPoster.getInstance().post(new UpdateFavoritePlacesCallback2(this));
		
		// The check is scheduled only if the normal favorites store has records.
		manager.scheduleRetry(manager.favorites);
	}

}

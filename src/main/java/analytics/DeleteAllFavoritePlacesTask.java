/*
 * Deletes every place in either the favorites or super favorites store, chosen by type, then posts
 * the error to the listener and schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager.OnDeleteAllFavoritePlacesListener;
import com.evridor.search.place.PlaceError;

class DeleteAllFavoritePlacesTask extends PlaceTask {
	final PlaceManager manager;
	final FavoritePlace.Type type;
	final OnDeleteAllFavoritePlacesListener listener;
	PlaceError error;

	DeleteAllFavoritePlacesTask(PlaceManager manager, FavoritePlace.Type type,
			OnDeleteAllFavoritePlacesListener listener) {
		this.manager = manager;
		this.type = type;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "deleteAllFavoritePlaces.run");
		}
		// storageForType returns superFavorites only for SUPER; NORMAL or a null type both select
		// favorites.
		error = manager.storageForType(type).deleteAllPlaces();
		MainThreadPoster.getInstance().post(new DeleteAllFavoritePlacesCallback(this));		
		// The check runs only if the normal favorites store has records.
		manager.scheduleRetry(manager.favorites);
	}
	
}

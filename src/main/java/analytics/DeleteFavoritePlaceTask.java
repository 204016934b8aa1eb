/*
 * Deletes one favorite place from the store matching its own favorite type, posts the place and
 * error to the listener, then schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.FavoritePlaceManager;
import com.evridor.search.place.PlaceError;

class DeleteFavoritePlaceTask extends PlaceTask {

	final PlaceManager manager;

	final FavoritePlace place;
	final FavoritePlaceManager.OnDeleteFavoritePlaceListener listener;
	PlaceError error;

	DeleteFavoritePlaceTask(PlaceManager manager, FavoritePlace place,
			FavoritePlaceManager.OnDeleteFavoritePlaceListener listener) {
		this.manager = manager;
		this.place = place;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "deleteFavoritePlace.run");
		}
		// A SUPER place is deleted from superFavorites and any other from favorites; a null place
		// throws here.
		error = manager.storageForPlace(place).deletePlace(place);
		MainThreadPoster.getInstance().post(new DeleteFavoritePlaceCallback2(this));
		manager.scheduleRetry(manager.favorites);
	}

}

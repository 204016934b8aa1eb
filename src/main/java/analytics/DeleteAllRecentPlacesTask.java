/*
 * Deletes every recent place when the dispatcher runs it, posts the error to the listener through
 * MainThreadPoster, then schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager;

class DeleteAllRecentPlacesTask extends PlaceTask {

	final PlaceManager manager;

	final RecentPlaceManager.OnDeleteAllRecentPlacesListener listener;
	PlaceError error;

	DeleteAllRecentPlacesTask(
			PlaceManager manager,
			RecentPlaceManager.OnDeleteAllRecentPlacesListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "deleteAllRecentPlaces.run");
		}
		error = manager.recents.deleteAllPlaces();

		MainThreadPoster.getInstance().post(new DeleteAllRecentPlacesCallback(this));
		// Nothing is scheduled if the recent store now has no records.
		manager.scheduleRetry(manager.recents);

	}
}

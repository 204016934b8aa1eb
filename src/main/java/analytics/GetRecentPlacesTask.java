/*
 * Loads the recent places into this task's own Vector when dispatched and posts them with the
 * error to the listener.
 */
package analytics;

import android.util.Log;

import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager;

import java.util.Vector;

class GetRecentPlacesTask extends PlaceTask {

	final PlaceManager manager;
	PlaceError error;
	/**
	 * Each task starts with a new empty Vector that loadPlaces fills and the listener receives.
	 */
	Vector results = new Vector();
	final RecentPlaceManager.OnGetRecentPlacesListener listener;

	GetRecentPlacesTask(PlaceManager manager,
			RecentPlaceManager.OnGetRecentPlacesListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "getRecentPlaces.run");
		}
		error = manager.recents.loadPlaces(results);

		// Unlike the write tasks, no sync check is scheduled after a read.
		MainThreadPoster.getInstance().post(new GetRecentPlacesCallback(this));
	}

}

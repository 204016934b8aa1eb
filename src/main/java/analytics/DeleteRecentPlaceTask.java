/*
 * Deletes one place from the recent store when dispatched, posts the place and error to the
 * listener through MainThreadPoster, then schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.Place;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager;

class DeleteRecentPlaceTask extends PlaceTask {

	final PlaceManager manager;
	final Place place;
	final RecentPlaceManager.OnDeleteRecentPlaceListener listener;
	PlaceError error;

	DeleteRecentPlaceTask(PlaceManager manager, Place place, RecentPlaceManager.OnDeleteRecentPlaceListener listener) {
		this.manager = manager;
		this.place = place;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "deleteRecentPlace.run");
		}
		error = manager.recents.deletePlace(place);

		MainThreadPoster.getInstance().post(new DeleteRecentPlaceCallback(this));		
		// Scheduled only if the recent store still has records.
		manager.scheduleRetry(manager.recents);
	}
	
}

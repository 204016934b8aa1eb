/*
 * Saves one place into the recent store when dispatched, posts the place and error to the listener
 * through MainThreadPoster, then schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.common.data.Place;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager;

class UpdateRecentPlaceTask extends PlaceTask {
	final PlaceManager manager;
	final Place place;
	final RecentPlaceManager.OnUpdateRecentPlaceListener listener;
	PlaceError error;
	
	UpdateRecentPlaceTask(PlaceManager manager, Place place, RecentPlaceManager.OnUpdateRecentPlaceListener listener) {
		this.manager = manager;
		this.place = place;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.d("PlaceManager", "updateRecentPlace.run");
		}
		error = manager.recents.savePlace(place);
				
		MainThreadPoster.getInstance().post(new UpdateRecentPlaceCallback(this));
		// Scheduled only when the recent store has records.
		manager.scheduleRetry(manager.recents);
	}	
}

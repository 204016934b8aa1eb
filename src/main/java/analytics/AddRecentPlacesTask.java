/*
 * Saves a list of recent places when the dispatcher runs this task, posts the result to the
 * caller's listener through MainThreadPoster, then schedules a delayed sync check.
 */
package analytics;

import android.util.Log;

import com.evridor.search.place.PlaceError;
import com.evridor.search.place.RecentPlaceManager.OnAddRecentPlacesListener;

import java.util.List;

class AddRecentPlacesTask extends PlaceTask {

	final PlaceManager manager;
	PlaceError error;
	
	final List places;
	final OnAddRecentPlacesListener listener;

	AddRecentPlacesTask(PlaceManager manager, List places,
			OnAddRecentPlacesListener listener) {
		this.manager = manager;
		this.places = places;
		this.listener = listener;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "addRecentPlaces.run");
		}
		// The error must be stored before the callback is posted, because the callback reads it
		// from this task.
		error = manager.recents.saveAllPlaces(places);
		MainThreadPoster.getInstance().post(new AddRecentPlacesCallback(this));		
		// The delayed check is only scheduled if the recent store holds records.
		manager.scheduleRetry(manager.recents);
	}

}

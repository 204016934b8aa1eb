/*
 * Queued task that asks the favorites store to dump its contents; it posts no callback and
 * schedules no sync.
 */
package analytics;

import android.util.Log;

class DumpFavoritesTask extends PlaceTask {		
	final PlaceManager manager;
	
	DumpFavoritesTask(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "dumpFavorites.run");
		}
		manager.favorites.dumpStore();
	}
}

/*
 * Queued task that clears the favorites search index, passing the shared pair store that holds
 * sync generations.
 */
package analytics;

import android.util.Log;

class MasterClearFavoritesTask extends PlaceTask {		
	final PlaceManager manager;
	
	MasterClearFavoritesTask(PlaceManager manager) {
		this.manager = manager;
	}
	

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.d("PlaceManager", "masterClearFavorites.run");
		}
		manager.favorites.clearSearchIndex("favorites", manager.pairStatus);
	}
	
}

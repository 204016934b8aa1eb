/*
 * Queued task that clears the recents search index, passing the shared pair store that holds sync
 * generations.
 */
package analytics;

import android.util.Log;

class MasterClearRecentsTask extends PlaceTask {		
	final PlaceManager manager;

	MasterClearRecentsTask(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "masterClearRecents.run");
		}
		manager.recents.clearSearchIndex("recents", manager.pairStatus);
	}
	
}

/*
 * Requests recents and favorites sync status and stays not ready until SyncStatusListener finishes
 * the dispatch; being active suppresses error retries.
 */
package analytics;

import android.util.Log;

class SyncStatusTask extends PlaceTask {		
	final PlaceManager manager;

	SyncStatusTask(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.d("PlaceManager", "syncStatus.run");
		}
		this.manager.requestSyncStatus();
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public boolean isActive() {
		return true;
	}	
}

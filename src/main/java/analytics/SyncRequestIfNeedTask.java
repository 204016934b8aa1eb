/*
 * Runs a sync only when needsSync reports records or a missing generation.
 */
package analytics;

import android.util.Log;

class SyncRequestIfNeedTask extends PlaceTask {		
	final PlaceManager manager;
	boolean needsSync = false;

	SyncRequestIfNeedTask(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.d("PlaceManager", "syncRequestIfNeed.run");
		}
		needsSync = manager.needsSync();
		if (manager.needsSync()) {
			manager.performSync();
		}
	}

	@Override
	public boolean isReady() {
		// Not ready while a sync runs, so the dispatcher waits for the sync listener to finish the
		// dispatch.
		return !needsSync;
	}
}

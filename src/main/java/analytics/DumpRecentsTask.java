/*
 * Queued task that asks the recent store to dump its contents; no callback or sync follows.
 */
package analytics;

import android.util.Log;

class DumpRecentsTask extends PlaceTask {		
	final PlaceManager manager;
	
	DumpRecentsTask(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "dumpRecents.run");
		}
		manager.recents.dumpStore();
	}	
}

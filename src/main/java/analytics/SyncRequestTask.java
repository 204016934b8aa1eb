/*
 * Starts a full sync and stays not ready, so the queue waits for SyncRequestListener to finish the
 * dispatch.
 */
package analytics;

import android.util.Log;

class SyncRequestTask extends PlaceTask {		
	final PlaceManager manager;

	SyncRequestTask(PlaceManager manager) {
		this.manager = manager;
	}


	@Override
	public void reset() {
		if (AppConfig.isDemo) {
			Log.d("PlaceManager", "syncRequest.run");
		}
		manager.performSync();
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

/*
 * Sync listener that forwards received records to the RecordListener given at construction, which
 * also serves as the result handler; debug logging happens only while AppConfig.isOffline is set.
 */
package analytics;

import android.util.Log;

public class JccSyncListener extends PlaceRequestListener implements SyncListener3 {

	private static final String LOG_TAG = "JCCSyncListenerImpl";

	RecordListener syncTarget;

	public JccSyncListener(RecordListener syncTarget) {
        this.syncTarget = syncTarget;
	}

    protected Logger2 getResultHandler() {
        return syncTarget;
    }
    
	@Override
	public void onStatusUpdate(SyncStatusItem syncStatusEntries[], RequestFactory4 requestFactory) {
		if (AppConfig.isOffline) {
			Log.d(LOG_TAG, "onStatusUpdate");
			for (SyncStatusItem syncStatusEntry : syncStatusEntries) {
				Log.d(LOG_TAG,
						syncStatusEntry.getName() + " : "
								+ syncStatusEntry.getTimestamp());
			}
		}

		// Status updates are not handled here: after any logging this method always throws.
		throw new RuntimeException("JCCSyncListenerImpl::onStatusUpdate() should not be called here");
	}

	@Override
	public void onSync(AbstractLocalizedItem syncEntries[], RouteEngine routeOptimizer) {
	    if(AppConfig.isOffline){
	        Log.d(LOG_TAG,"onSync");
	    }
	    syncTarget.onRecordsReceived(syncEntries);
	}

}

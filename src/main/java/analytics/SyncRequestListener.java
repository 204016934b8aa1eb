/*
 * Receives the outcome of a full sync request: records are applied to the recent and favorite
 * stores, and errors with code 4 or 1 schedule a one-minute retry if no active task is queued.
 * Either path ends by clearing the dispatch flag that the sync task left set.
 */
package analytics;

//-----------------------------------------------------------------------
// Sync handler 
//-----------------------------------------------------------------------	
class SyncRequestListener implements RecordListener {
	final PlaceManager manager;
	
	SyncRequestListener(PlaceManager manager) {
		this.manager = manager;
	}
	
	// ------------------------------------------------------------------------
	// Interface RecordListener
	// ------------------------------------------------------------------------
	@Override
	public void onRecordsReceived(AbstractLocalizedItem[] content) {
		try {
			manager.syncClient.applySyncResults(content, manager.recentStore, manager.favoriteStore, new SyncCallback(this));
		} finally {
			// finally lets the dispatcher resume even if applying the results throws.
			manager.onDispatchFinished("syncRequest onSync");
		}
	}

	/** Logger2: reports at error level are the request's errors; other levels are ignored. */
	@Override
	public void log(int level, String message) {
		if (level == LEVEL_ERROR) {
			onError(level, message);
		}
	}

	public void onError(int code, String message) {
		try {
			// Retry on some error codes
			if (code == 4 || code == 1) {
				if (!manager.hasPendingTasks()) {
					manager.scheduleSyncRetry();
				}
			}
		} finally {
			manager.onDispatchFinished("syncRequest error");
		}
	}
}

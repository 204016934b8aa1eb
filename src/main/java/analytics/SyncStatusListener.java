package analytics;

//-----------------------------------------------------------------------
// Sync status listener 
//-----------------------------------------------------------------------	
class SyncStatusListener implements ItemListener2 {

	final PlaceManager manager;
	
	SyncStatusListener(PlaceManager manager) {
		this.manager = manager;
	}	

	// ------------------------------------------------------------------------
	// Interface ItemListener2
	// ------------------------------------------------------------------------
	@Override
	public void onItemsReceived(SyncStatusItem[] status) {
		try {
			// A sync is queued when there are local changes or a newer server generation;
			// otherwise nothing is queued.
			if (manager.hasChanges(status)) {
				manager.queueSyncRequest();
			}
		} finally {
			// The finally block releases the dispatch flag whatever hasChanges does.
			manager.onDispatchFinished("syncStatus onStatusUpdate");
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
				// A status retry follows only for codes 4 and 1, and is skipped while active work
				// is queued.
				if (!manager.hasPendingTasks()) {
					manager.scheduleSyncStatusRetry();
				}
			}
		} finally {
			manager.onDispatchFinished("syncStatus error");
		}
	}
}

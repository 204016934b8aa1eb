/*
 * Starts a metadata sync unless one is already running. It creates the sync manager if needed,
 * pauses the download queue and starts the sync. MetadataQueryListener resumes the queue when the
 * query ends.
 */
package analytics;

class StartMetadataSyncTask extends ScheduledTask {
	final EnhancedDataManager controller;

	StartMetadataSyncTask(EnhancedDataManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void execute() {
		if (controller.syncManager != null && controller.syncManager.isInProgress()) {
			controller.logWarning("data sync already in progress, let it complete");
		} else {
			if (controller.syncManager == null) {
				controller.createSyncManager();
			}
			controller.downloadQueue.pauseDownload2();
			controller.logInfo("start metadata sync ...");
			controller.syncManager.start();
		}
	}
}

/*
 * Begins a city download. It clears pending, replaces the selected cities with copies and gives
 * the manifest the observer and the selection. It then creates a sync manager if none exists,
 * reports the start with a null request and starts the download.
 */
package analytics;

class StartDownloadTask extends ScheduledTask {
	final EnhancedDataManager controller;

	StartDownloadTask(EnhancedDataManager controller) {
		super();
		this.controller = controller;
	}
	
	@Override
	public void execute() {
		controller.pending = false;
		controller.selectedCities = controller.copyCities(controller.selectedCities);
		controller.manifest.onResultsReady(controller.observer);
		controller.manifest.onRoutesUpdated(controller.selectedCities);
		if (controller.syncManager == null) {
			// This must run before startDownload below, which uses syncManager directly.
			controller.createSyncManager();
		}

		if (controller.downloadListener != null) {
			controller.downloadListener.onRequestStart(null);
		}

		controller.syncManager.startDownload();
	}

}

/*
 * Resumes all download work. If the manifest check passes, it schedules the next dataset unless
 * city status is 2. It then sets download mode 0, processes requests for that mode and resumes the
 * download queue.
 */
package analytics;

class ProcessAllDownloadsTask extends ScheduledTask {
	final EnhancedDataManager controller;

	ProcessAllDownloadsTask(EnhancedDataManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void execute() {
		if (controller.ensureManifest()) {

			if (controller.getCityDownloadStatus() != 2) {
				controller.logInfo("Dispatcher: process all download requests: city download status = " + controller.getCityDownloadStatus());
				controller.scheduleNextDataset();
			} else {
				controller.logInfo("Dispatcher: city preload remain paused");
			}
		}
		
		// The mode is set before processRequestsByMode runs; ProcessOnDemandTask uses 1 instead.
		controller.downloadMode = 0;
		controller.processRequestsByMode();
		controller.downloadQueue.resumeDownload2();
	}
}

/*
 * Runs the same steps as ProcessAllDownloadsTask with download mode 1 and without the status 2
 * check. A passing manifest check therefore always schedules the next dataset here.
 */
package analytics;

class ProcessOnDemandTask extends ScheduledTask {

	final EnhancedDataManager controller;

	ProcessOnDemandTask(EnhancedDataManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void execute() {
		controller.logInfo("Dispatcher: process on demand download requests only: city download status = " + controller.getCityDownloadStatus());
		if (controller.ensureManifest()) {
			controller.scheduleNextDataset();
		}
		
		controller.downloadMode = 1;
		controller.processRequestsByMode();
		controller.downloadQueue.resumeDownload2();
	}
}

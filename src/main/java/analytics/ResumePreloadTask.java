/*
 * Scheduled task that undoes PausePreloadTask, acting only from status 2. It notifies the
 * listener, sets status 1, reapplies the download mode and reports overall progress. It then
 * restarts the dataset chain from the metadata's current item and resumes the queue.
 */
package analytics;

class ResumePreloadTask extends ScheduledTask
{
	final EnhancedDataManager manager;

	@Override
	public void execute() {
		manager.logInfo((new StringBuilder()).append(
				"Dispatcher: resume preload download: city download status = ").append(
				manager.getCityDownloadStatus()).toString());
		if (manager.getCityDownloadStatus() == 2) {
			if (manager.downloadListener != null) {
				manager.logInfo("Dispatcher: resume preload download: notify client listener preload is resumed");
				manager.downloadListener.onPreloadResumed();
			}
			manager.setCityDownloadStatus(1);
			manager.processRequestsByMode();
			manager.notifyProgress(null);
			manager.scheduleNextDataset();
			manager.downloadQueue.resumeDownload2();
		} else {
			manager.logWarning("Dispatcher: resume preload download, not in paused state");
		}
	}

	ResumePreloadTask(EnhancedDataManager enhancedDataManager) {
		super();
		this.manager = enhancedDataManager;
	}
}

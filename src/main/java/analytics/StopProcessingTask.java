/*
 * Scheduled task that forces download mode 2, so processRequestsByMode leaves only on-demand
 * non-city requests processing. It then resumes the queue.
 */
package analytics;

class StopProcessingTask extends ScheduledTask
{
	final EnhancedDataManager manager;

	@Override
	public void execute() {
		manager.logInfo((new StringBuilder()).append(
				"Dispatcher: stop processing all download requests EXCEPT ondemand mjo/sar: city download status = ").append(
				manager.getCityDownloadStatus()).toString());
		manager.downloadMode = 2;
		manager.processRequestsByMode();
		manager.downloadQueue.resumeDownload2();
	}

	StopProcessingTask(EnhancedDataManager enhancedDataManager) {
		super();
		this.manager = enhancedDataManager;
	}
}

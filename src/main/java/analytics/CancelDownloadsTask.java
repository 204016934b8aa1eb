/*
 * Scheduled task that tells the manager's download queue to cancel all requests. It then resets
 * the city download status to 0, clears the pending flag, and reports the cancellation to the
 * download listener, if one is set, with a null request.
 */
package analytics;

class CancelDownloadsTask extends ScheduledTask {
	final EnhancedDataManager controller;

	CancelDownloadsTask(EnhancedDataManager controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void execute() {
		controller.logInfo("Dispatcher: cancel all data download");
		controller.downloadQueue.cancelAllRequests2();
		controller.setCityDownloadStatus(0);
		controller.pending = false;
		if (controller.downloadListener != null) {
			controller.downloadListener.onRequestCancelled(null);
		}
	}
}

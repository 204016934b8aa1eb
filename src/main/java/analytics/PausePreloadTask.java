/*
 * Scheduled task that moves the city download status from 1 to 2, notifying the download listener
 * first. It then reapplies processRequestsByMode so the queue takes its paused handling. Any other
 * status only logs a warning.
 */
package analytics;

class PausePreloadTask extends ScheduledTask
{
	final EnhancedDataManager manager;

	@Override
	public void execute() {
		manager.logInfo((new StringBuilder()).append(
				"Dispatcher: pause preload download: city download status = ").append(
				manager.getCityDownloadStatus()).toString());
		if (manager.getCityDownloadStatus() == 1) {
			if (manager.downloadListener != null) {
				manager.logInfo("Dispatcher: pause preload download: notify client listener preload is paused");
				manager.downloadListener.onPreloadPaused();
			}
			manager.setCityDownloadStatus(2);
			manager.processRequestsByMode();
		} else {
			manager.logWarning("Dispatcher: pause preload download, not in progress state");
		}
	}

	PausePreloadTask(EnhancedDataManager enhancedDataManager) {
		super();
		this.manager = enhancedDataManager;
	}
}

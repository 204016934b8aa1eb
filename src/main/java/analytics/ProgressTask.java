/*
 * Scheduled task that delivers one progress snapshot to the download listener. Overall progress is
 * sent only in status 1 with mode 0. A given city's own progress is sent whenever a listener
 * exists, as a new CityInfo.
 */
package analytics;

class ProgressTask extends ScheduledTask
{
	ProgressTask(EnhancedDataManager enhancedDataManager, int progress, CityInfo city) {
		super();
		this.manager = enhancedDataManager;
		this.progress = progress;
		this.city = city;
	}

	@Override
	public void execute() {
		if (manager.getCityDownloadStatus() == 1
				&& manager.downloadMode == 0) {
			if (manager.downloadListener != null) {
				manager.downloadListener.onRequestProgress(progress, null);
			}
		} else {
			manager.logInfo("onDownloadProgress: city download not in progress, ignored");
		}
		if (city != null && manager.downloadListener != null) {
			manager.downloadListener.onCityProgress(city.getProgress(), new CityInfo(city));
		}
	}

	final EnhancedDataManager manager;
	final int progress;
	final CityInfo city;
}

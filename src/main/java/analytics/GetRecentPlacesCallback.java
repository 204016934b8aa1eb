/*
 * Reports the recent places a load task collected, with its error, to that task's listener.
 */
package analytics;

/**
 * listener callback
 */
class GetRecentPlacesCallback implements Runnable {

	final GetRecentPlacesTask task;

	GetRecentPlacesCallback(GetRecentPlacesTask task) {
		this.task = task;

	}

	@Override
	public void run() {
		task.listener.onGetRecentPlaces(task.results, task.error);
	}
}

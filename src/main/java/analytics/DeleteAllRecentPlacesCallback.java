/*
 * Reports a finished delete-all-recents task's error to its listener; no places are passed back.
 */
package analytics;

/**
 * listener callback
 */
class DeleteAllRecentPlacesCallback implements Runnable {

	final DeleteAllRecentPlacesTask task;

	DeleteAllRecentPlacesCallback(DeleteAllRecentPlacesTask task) {
		this.task = task;

	}

	@Override
	public void run() {
		task.listener.onDeleteAllRecentPlaces(task.error);
	}
}

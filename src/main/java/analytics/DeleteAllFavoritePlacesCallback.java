/*
 * Reports a finished delete-all-favorites task's error to its listener; no places are passed back.
 */
package analytics;

/**
 * listener callback
 */
class DeleteAllFavoritePlacesCallback implements Runnable {

	final DeleteAllFavoritePlacesTask task;

	DeleteAllFavoritePlacesCallback(DeleteAllFavoritePlacesTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onDeleteAllFavoritePlaces(task.error);
	}

}

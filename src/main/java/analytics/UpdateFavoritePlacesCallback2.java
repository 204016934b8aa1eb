/*
 * Reports the favorite places an update task saved, with its error, to that task's listener.
 */
package analytics;

/**
 * listener callback
 */
class UpdateFavoritePlacesCallback2 implements Runnable {

	final UpdateFavoritePlacesTask task;

	UpdateFavoritePlacesCallback2(UpdateFavoritePlacesTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onUpdateFavoritePlaces(task.places, task.error);
	}
}

/*
 * Hands a finished AddRecentPlacesTask's places and its save error to that task's listener when
 * posted.
 */
package analytics;

/**
 * listener callback
 */
class AddRecentPlacesCallback implements Runnable {

	final AddRecentPlacesTask task;

	AddRecentPlacesCallback(AddRecentPlacesTask task) {
		this.task = task;

	}

	@Override
	public void run() {
		task.listener.onAddRecentPlaces(task.places, task.error);
	}
}

/*
 * Reports the recent place an update task saved, with its error, to that task's listener.
 */
package analytics;

/**
 * listener callback
 */
class UpdateRecentPlaceCallback implements Runnable {

	final UpdateRecentPlaceTask task;

	UpdateRecentPlaceCallback(UpdateRecentPlaceTask task) {
		this.task = task;

	}

	@Override
	public void run() {
		task.listener.onUpdateRecentPlace(task.place, task.error);
	}
}

/*
 * Reports the recent place a delete task handled, with its error, to that task's listener.
 */
package analytics;

/**
 * listener callback
 */
class DeleteRecentPlaceCallback implements Runnable {

	final DeleteRecentPlaceTask task;

	DeleteRecentPlaceCallback(DeleteRecentPlaceTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onDeleteRecentPlace(task.place, task.error);
	}
}

/*
 * Reports the favorite place a delete task handled, with its error, to that task's listener.
 */
package analytics;

/**
 * listener callback
 */
class DeleteFavoritePlaceCallback2 implements Runnable {

	final DeleteFavoritePlaceTask task;

	DeleteFavoritePlaceCallback2(DeleteFavoritePlaceTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onDeleteFavoritePlace(task.place, task.error);
	}
}

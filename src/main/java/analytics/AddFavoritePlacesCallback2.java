/*
 * Runnable posted to the main thread that passes the task's places and save error to its listener.
 */
package analytics;

class AddFavoritePlacesCallback2 implements Runnable {
    final AddFavoritePlacesTask task;

    AddFavoritePlacesCallback2(AddFavoritePlacesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onAddFavoritePlaces(task.places, task.error);
    }
}

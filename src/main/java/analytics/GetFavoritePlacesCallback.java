/*
 * Runnable posted to the main thread that passes the loaded places and the load error to the
 * task's listener.
 */
package analytics;

class GetFavoritePlacesCallback implements Runnable {
    final GetFavoritePlacesTask task;

    GetFavoritePlacesCallback(GetFavoritePlacesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onGetFavoritePlaces(task.places, task.error);
    }
}

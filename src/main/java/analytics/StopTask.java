package analytics;

/**
 * Stop task of LocationTracker: on the tracker's looper it stops the polling worker the way
 * release does, and does nothing once release has nulled the worker.
 */
final class StopTask implements Runnable {

    final LocationTracker owner;

    StopTask(LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pollingWorker != null) {
            owner.pollingWorker.stopUpdates();
        }
    }
}

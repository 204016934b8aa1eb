/*
 * Runs on the tracker's looper and starts the polling worker's updates, unless release has cleared
 * the worker.
 */
package analytics;

final class PollTask implements Runnable {
	final LocationTracker owner;
	PollTask(LocationTracker owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.pollingWorker != null) {
			owner.pollingWorker.startUpdates();
		}
	}
}

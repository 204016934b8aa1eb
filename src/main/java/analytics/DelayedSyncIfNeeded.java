/*
 * Delayed runnable that, when it fires, queues a task to sync only if needed.
 */
package analytics;

class DelayedSyncIfNeeded implements Runnable {
	final PlaceManager manager;

	DelayedSyncIfNeeded(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.queueSyncIfNeeded();
	}
}

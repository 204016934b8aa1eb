/*
 * Delayed runnable that, when it fires, queues a task that fetches sync status.
 */
package analytics;

class DelayedSyncStatus implements Runnable {		
	final PlaceManager manager;

	DelayedSyncStatus(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.queueSyncStatus();
	}
	
}

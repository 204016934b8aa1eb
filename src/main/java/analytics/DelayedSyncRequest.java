/*
 * Delayed runnable that, when it fires, queues a full sync request task.
 */
package analytics;

class DelayedSyncRequest implements Runnable {		
	final PlaceManager manager;

	DelayedSyncRequest(PlaceManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.queueSyncRequest();
	}
}

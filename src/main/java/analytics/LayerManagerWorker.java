/*
 * Worker thread body that reruns the current task until the manager stops. States hand off through
 * setTask, and an exception from a task is logged before the task runs again.
 */
package analytics;

class LayerManagerWorker implements Runnable {
	final TileLayerManager manager;
	Runnable task;

	LayerManagerWorker(TileLayerManager mgr) {
		manager = mgr;
		task = (Runnable) null;
	}

	synchronized private Runnable takeTask() {
		return task;
	}

	synchronized public void setTask(Runnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		while (!manager.stopped) {
			try {
				takeTask().run();
			} catch (Exception e) {
				manager.logInfo("Error in LayerManagerWorker:"
						+ e.getMessage());
				manager.logError(e);
			}
		}
	}
}

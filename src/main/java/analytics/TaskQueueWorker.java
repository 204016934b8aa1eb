/*
 * Worker loop that takes tasks from the owner's queue and runs them until interrupted.
 */
package analytics;

class TaskQueueWorker extends Thread {

	/** Synthetic field to outer instance */
	final TaskQueueThread queue;

	TaskQueueWorker(final TaskQueueThread owner) {
		queue = owner;
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			Runnable runnable;
			try {
				// take blocks while the queue is empty; an interrupt during the wait ends the
				// thread.
				runnable = (Runnable) queue.taskQueue.take();
			} catch (InterruptedException e) {
				return;
			}
			// An exception thrown by a task leaves run and ends this worker thread.
			runnable.run();
		}
	}

}

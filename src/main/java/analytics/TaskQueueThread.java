/*
 * Single-worker task queue in which enqueued runnables run one at a time, in FIFO order, on a
 * TaskQueueWorker.
 */
package analytics;

import java.util.concurrent.LinkedBlockingQueue;

class TaskQueueThread extends Thread {

	private final Thread worker = new TaskQueueWorker(this);

	final LinkedBlockingQueue taskQueue = new LinkedBlockingQueue();

	private boolean running;

	public TaskQueueThread() {
		// The worker starts before running is set, so it may already be waiting on the empty
		// queue.
		worker.start();
		running = true;
	}

	public void clearQueue() {
		taskQueue.clear();
	}

	public void enqueue(final Runnable task) {
		if (running) {
			taskQueue.add(task);
		}
	}

	/**
	 * After shutdown, enqueue silently drops tasks; calling shutdown a second time has no effect.
	 */
	public void shutdown() {
		if (running) {
			running = false;
			worker.interrupt();
			taskQueue.clear();
		}
	}
}

package analytics;

import android.util.Log;

/**
 * Runs the next queued task and finishes the dispatch when the task is ready
 */
class JccDispatcherRunnable implements Runnable {

	final PlaceManager manager;
	final String reason;

	JccDispatcherRunnable(PlaceManager manager, String reason) {
		this.manager = manager;
		this.reason = reason;
	}

	@Override
	public void run() {
		if (AppConfig.isDemo) {
			Log.i("PlaceManager", "executeJccDispatcher from: " + reason);
		}

		// Each run takes one task; an empty queue still finishes the dispatch.
		Lifecycle2 task = (Lifecycle2) manager.taskQueue.poll();

		boolean isReady = true;
		if (task != null) {
			task.reset();
			isReady = task.isReady();

		} else {
			System.out.println("runnable is empty");
		}

		// A task that is not ready keeps the dispatch flag set, so its listener must call
		// onDispatchFinished later or the queue stops.
		if (isReady) {
			manager.onDispatchFinished("self");
		}
	}
}

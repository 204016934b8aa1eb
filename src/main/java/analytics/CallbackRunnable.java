/*
 * Wraps a sync notification listener so the manager can post its onComplete call through
 * MainThreadPoster.
 */
package analytics;

class CallbackRunnable implements Runnable {
	final PlaceManager manager;
	final CompletionListener2 callback;

	CallbackRunnable(PlaceManager manager, CompletionListener2 callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.onComplete();
	}
	
}

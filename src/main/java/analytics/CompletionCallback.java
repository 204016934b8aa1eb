package analytics;

/**
 * A simple callback interface to notify clients of an asynchronous
 * operation completing.
 */
public interface CompletionCallback {
	/**
	 * Called when an associated event completes.
	 */
	void onFinished();
}

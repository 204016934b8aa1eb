/*
 * Contract for a keyed, cancellable request that reports a MultiLayerRecord to a listener. It can
 * be started plainly, with a priority, with a priority and a retry flag, or with a boolean flag.
 */
package analytics;

import java.util.Hashtable;

public interface SyncRequest2 {
	public String getKey();

	public abstract void execute(MultiLayerListener cb);

	public abstract void executeWithPriority(MultiLayerListener listener,
			int priority);

	public abstract void executeWithPriorityAndRetry(MultiLayerListener cb,
			int priority, boolean retryEnabled);

	public abstract void executeWithFlag(MultiLayerListener cb, boolean priority);

	public abstract String getUrl();

	public abstract Hashtable getParams();

	public abstract void cancel();
}

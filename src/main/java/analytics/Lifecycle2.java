/*
 * Minimal lifecycle contract: reset state, and report readiness and activity.
 */
package analytics;

public interface Lifecycle2 {
	public void reset();

	public boolean isReady();

	public boolean isActive();
}

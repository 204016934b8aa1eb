/*
 * Callbacks for context teardown, low memory, linger timer changes and cache clearing.
 */
package analytics;

public interface CacheEventListener {
	public void onContextDestroy();

	public void onLowMemory();

	public void onStartLingerTimer();

	public void onCancelLingerTimer();

	public void onClearCache();

}

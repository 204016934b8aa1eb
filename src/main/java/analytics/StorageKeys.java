/*
 * Shared string keys for recents, favorites and placeinbox storage.
 */
package analytics;

public interface StorageKeys {
	public static final String RECENTS_KEY = "recents";
	public static final String FAVORITES_KEY = "favorites";
	public static final String PLACEINBOX_KEY = "placeinbox";

}

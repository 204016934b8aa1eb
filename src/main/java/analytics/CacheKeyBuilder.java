/*
 * Builds slash-separated cache paths and keys under a configurable base path, and also holds the
 * storage and connection objects given to it through setters. Every build method reads basePath,
 * so setBasePath should run first; while it is unset, the text "null" is prepended.
 */
package analytics;

public class CacheKeyBuilder {

	private String basePath;

	public String buildPath(String first, String second) {
		return basePath + "/" + first + "/" + second;
	}

	public String buildTileKey(TimeOfDayOptions options) {
		// Joins value and extra with three underscores; for example, 5 and 7 give "5___7".
		return options.getValue() + "___" + options.getExtra();
	}

	public ConnectionFactory getCache() {
		return cache;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public void setStore(CacheStorage store) {
		this.store = store;
	}

	public void setCache(ConnectionFactory cache) {
		this.cache = cache;
	}

	public String getBasePath() {
		return basePath;
	}

	public String buildSubPath(String subPath) {
		return basePath + "/" + subPath;

	}

	public String buildFullKey(TimeOfDayOptions options) {
		return basePath + "/" + options.getTodMode() + "/"
				+ buildTileKey(options);
	}

	public CacheStorage getStore() {
		return store;
	}

	private CacheStorage store;
	private ConnectionFactory cache;

}

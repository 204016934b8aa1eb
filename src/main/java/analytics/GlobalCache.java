/*
 * Static facade over one lazily created CacheManager3; every call goes through instance(), which
 * builds a new manager whenever none exists.
 */
package analytics;

public final class GlobalCache {
	private static CacheManager3 cache;
	
	public static final Object get(String key) {
		return instance().get(key);
	}
	
	public static synchronized void reset() {
		cache = null;
	}
	
	public static final void put(String key, Object val) {
		// Defaults: expiry time 0 and not persistent.
		instance().put(key, val, 0, false);
	}
	
	public static final void put(String key, Object val, long expireTime) {
		instance().put(key, val, expireTime, false);
	}
	
	public static final void put(String key, Object val, boolean isPersistent) {
		instance().put(key, val, 0, isPersistent);
	}
	
	public static final synchronized void clear(boolean includePersistent) {
		instance().clearCaches(includePersistent);
		// Dropping the manager makes the next call build a fresh one.
		reset();
	}
	
	public static final Object fetch(String key) {
		return instance().getFromMemory(key);
	}
	
	public static final void clearAll() {
		clear(true);
	}
	
	public static final void flush() {
		clearAll();
	}

	public static void shutdown() {
		// Unlike clear, the manager is kept afterwards.
		instance().clearAll();
		instance().flushAll();
	}
	
	private static synchronized CacheManager3 instance() {
		if (cache == null) {
			cache = new CacheManager3();
		}
		return cache;
	}	
}

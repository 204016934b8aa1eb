/*
 * Keeps one persistent image cache in one of three states: EMPTY, CREATED (suspended) and READY.
 * init and clear delete any file at the path, then either open a FileCache under a DBCache or,
 * when maxSize is not positive, use a NoOpListener2. get and put act only in READY, so after
 * suspend the store is still reachable through getStore. Every public method except onError
 * synchronizes on this instance, which callers can also lock to keep the store steady.
 */
package analytics;

class ImageCache implements RouteErrorListener {

	private static final String LOG_PREFIX = "[CACHE] ";

	/**
	 * State order matters: clear tests state >= STATE_CREATED, so both CREATED and READY count as
	 * holding a cache.
	 */
	private static final byte STATE_EMPTY = 0;
	private static final byte STATE_CREATED = 1;
	private static final byte STATE_READY = 2;

	private String name;

	private int maxSize;
	private String path;

	private FileCache store = null;
	private LayerDataSource cache = null;
	private byte state = STATE_EMPTY;

	public ImageCache(String name) {
		this.name = name;
	}

	/**
	 * Returns true when a fresh cache was built; on failure store and cache are reset to null and
	 * the caller leaves its state unchanged.
	 */
	private boolean createCache(String path, int maxSize) {
		boolean result = false;

		Log2.log("[PIM] " + LOG_PREFIX + "Creating empty cache for (" + name + ")...", 2L, (byte) 8);

		try {
			// Remove existing cache
			FileCache.remove(path);
		} catch (WrappedException ignore) {
			// No previous cache to remove; the exception must not propagate.
		}

		try {

			// With maxSize 0 or below no file is opened, and put also refuses items, so nothing is
			// ever stored.
			if (maxSize > 0) {
				store = FileCache.open(path, true);
				cache = new DBCache(maxSize, store, this);
			} else {
				cache = new NoOpListener2();
			}

			result = true;

		} catch (WrappedException e) {
			Log2.log("[PIM] " + LOG_PREFIX + "cache (" + name + ") creating failed", 2L, (byte) 1);
			Log2.logThrowable(e, 2L, (byte) 1);

			store = null;
			cache = null;
			return false;
		}

		Log2.log("[PIM] " + LOG_PREFIX + "... cache (" + name + ") created", 2L, (byte) 8);
		return result;
	}

	public synchronized CachedTile2 get(String key) {
		CachedTile2 cachedItem = null;

		if (state == STATE_READY) {
			cachedItem = cache.getItem(key);
		}

		return cachedItem;
	}

	public synchronized void release() {

		Log2.log("[PIM] " + LOG_PREFIX + "releasing (" + name + ")...", 2L, (byte) 8);

		if (state == STATE_EMPTY) {
			Log2.log("[PIM] " + LOG_PREFIX + "cache (" + name + ") was not initialized", 2L, (byte) 2);
		} else {

			try {
				cache.release();

				cache = null;
				store = null;

			} catch (WrappedException e) {
				Log2.log("[PIM] " + LOG_PREFIX + "cache (" + name + ") release failed", 2L, (byte) 1);
				Log2.logThrowable(e, 2L, (byte) 1);
			}

			// State becomes EMPTY even when the release failed, so a later init builds a new
			// cache.
			state = STATE_EMPTY;
			Log2.log("[PIM] " + LOG_PREFIX + "... (" + name + ") released", 2L, (byte) 8);
		}

	}

	public synchronized void init(String path, int maxSize) {

		Log2.log("[PIM] " + LOG_PREFIX + "initializing (" + name + ")...", 2L, (byte) 8);

		if (state == STATE_READY) {
			Log2.log("[PIM] " + LOG_PREFIX + "cache (" + name + ") already initialized", 2L, (byte) 2);
		} else {

			// A suspended cache still owns an open store, so it is released before createCache
			// deletes and reopens the file.
			if (state == STATE_CREATED) {
				release();
			}

			this.path = path;
			this.maxSize = maxSize;

			if (createCache(this.path, this.maxSize)) {
				state = STATE_READY;
			}

			Log2.log("[PIM] " + LOG_PREFIX + "... (" + name + ") initialize finished: " + (state == STATE_READY), 2L,
					(byte) 8);
		}
	}

	@Override
	public void onError(LayerDataSource source, int code, String key) {
		int typeCode = name.equals("large") ? 1 : 0;

		CachedTile2 cachedItem = get(key);

		if (cachedItem != null) {

			if (code == 0) {
				PoiImageManager.logImageEvent((byte) 4, cachedItem.getKey(), "", (byte) typeCode,
						((byte[]) cachedItem.getData()).length, "");

			}
		}

	}

	/*
	 * Adds a new image to the image cache when the cache is ready and has a
	 * positive size.
	 */
	public synchronized boolean put(CachedTile2 tile) {
		boolean added = false;

		if (state == STATE_READY) {

			if (maxSize > 0) {
				cache.addItem(tile);
				// The cache is flushed after every add.
				cache.flush();
				added = true;
			}
		}

		return added;
	}

	public synchronized FileCache getStore() {
		return store;
	}

	/**
	 * Moves READY to CREATED only; get and put then return null and false while getStore still
	 * returns the open store.
	 */
	public synchronized void suspend() {

		if (state == STATE_READY) {
			state = STATE_CREATED;
		}
	}

	public synchronized void clear() {

		if (state >= STATE_CREATED) {

			release();

			if (createCache(path, maxSize)) {
				state = STATE_READY;
			} else {
				Log2.log("[PIM] " + LOG_PREFIX + "cache (" + name + ") clear failed", 2L, (byte) 1);
			}
		}
	}
}

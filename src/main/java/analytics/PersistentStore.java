/*
 * FileCache subclass that also keeps its BlobStore and exposes byte-level put, get, contains and
 * limit settings on it directly.
 */
package analytics;

public class PersistentStore extends FileCache {
	private BlobStore store2;

	public PersistentStore(BlobStore s, String name) {
		super(s, name);
		this.store2 = s;
	}

	/**
	 * The encoded key opens and registers the store, while the constructor receives the unencoded
	 * name.
	 */
	public static PersistentStore open2(String name, boolean autoCommit) {
		String encodedName = FileCache.toKey(name);
		BlobStore s = store.open(encodedName, autoCommit);
		FileCache.register(s, encodedName);
		return new PersistentStore(s, name);
	}

	public void put(String key, byte[] val) {
		store2.put(key, val);
	}

	public void setSizeLimit(int limit) {
		store2.setLimit(limit);
	}

	/**
	 * The value is handed to the store's setCapacity.
	 */
	public void setExpiry(int expiryInMilliseconds) {
		store2.setCapacity(expiryInMilliseconds);
	}

	public byte[] getBytes(String key) {
		return store2.get(key);
	}

	public boolean contains(String key) {
		return store2.contains(key);
	}

	/**
	 * @return the underlying store
	 */
	public BlobStore getStore2() {
		return store2;
	}
}

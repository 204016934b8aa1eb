/*
 * A tile cache backed by a FileCache's BlobStore. It stores raw byte arrays under string keys and
 * wraps hits in CachedTile2. clear and release close the store and drop it; the next get or add
 * reopens it by name through ensureStore. Storage errors are logged rather than thrown.
 */
package analytics;

class PersistentCache implements LayerDataSource {

    private ErrorLogger memoryCache = Log2
            .createTrace(64L * 1024 * 1024);

    private String cacheName;

    private BlobStore store;

    PersistentCache(int keySize, FileCache fileCache2) {
        this.cacheName = fileCache2.getName();
        this.store = (BlobStore) fileCache2.getStore();
        store.setLimit(keySize);
        if (SdkConfig2.enableNavigation) {
            memoryCache.log("Using Persistent HashCache");
        }
    }

    private void ensureStore() {
        if(store == null) {
            // Reopens by the name saved at construction, so the cache stays usable after clear or
            // release.
            this.store = (BlobStore) FileCache.open(cacheName, true).getStore();
        }
    }

    @Override
    public CachedTile2 getItem(String key) {
        try {
            ensureStore();
            // A miss and a WrappedException both end in the null return.
            byte[] result = store.get(key);
            if (result != null) {
                memoryCache.log("DBCache.get hit");
                return new CachedTile2(key, result);
            }
        } catch (WrappedException e) {
            memoryCache.logError(e);
        }
        return null;
    }

    @Override
    public void clear() {
        if (this.store != null) {
            // refresh runs before close; the store is then dropped and reopened on next use.
            this.store.refresh();
            this.store.close();
            this.store = null;
        }
    }

    @Override
    public void addItem(CachedTile2 entry) {
        try {
            memoryCache.log("DBCache.put ");
            ensureStore();
            store.put(entry.key, (byte[]) entry.value);
        } catch (WrappedException e) {
            memoryCache.logError(e);
        }
    }

    @Override
    public void release() {
        if (this.store != null) {
            flush();
            this.store.close();
            this.store = null;
        }
    }

    @Override
    public void flush() {
    }
}

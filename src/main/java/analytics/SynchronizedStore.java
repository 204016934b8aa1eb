package analytics;

/**
 * Thread-safe wrapper of a tile data cache: every call goes to the wrapped cache while holding
 * this wrapper's lock.
 */
public class SynchronizedStore implements LayerDataSource {

    private final LayerDataSource store;

    public SynchronizedStore(LayerDataSource store) {
        this.store = store;
    }

    @Override
    public synchronized CachedTile2 getItem(String key) {
        return store.getItem(key);
    }

    @Override
    public synchronized void clear() {
        store.clear();
    }

    @Override
    public synchronized void addItem(CachedTile2 item) {
        store.addItem(item);
    }

    @Override
    public synchronized void release() {
        store.release();
    }

    @Override
    public synchronized void flush() {
        store.flush();
    }
}

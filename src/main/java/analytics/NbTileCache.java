/*
 * Adapts a BlobStore, obtained from CacheManager2 under CACHE_NAME, to LocalStorage. The store
 * field stays null until clear() looks it up, so clear() must run before put, get, contains,
 * setVersion or close. getSize always throws UnsupportedOperationException.
 */
package analytics;

import android.content.Context;

public class NbTileCache implements LocalStorage {
    public final static String CACHE_NAME = "nbitilecache";
    BlobStore cache;
    int capacity;
    CacheManager2 cacheManager;

    public NbTileCache(Context context) {
        capacity = 200;
        cacheManager = CacheManager2.getInstance(context);
    }

    @Override
    public void clear() {
        cache = (BlobStore) cacheManager.lookup(CACHE_NAME, true);
    }


    @Override
    public void setVersion(int version) {
        capacity = version;
        cache.setLimit(capacity);
    }


    @Override
    public void put(String identifier, byte[] contents) {
        cache.put(identifier, contents);
    }


    @Override
    public byte[] get(String key) {
        return cache.get(key);
    }


    /**
     * Empties the store, closes it, looks it up again, and then reapplies the stored capacity (200
     * unless setVersion changed it) to the newly obtained store.
     */
    @Override
    public void flush() {
        cache.clear();
        close();
        clear();
        setVersion(capacity);
    }


    @Override
    public boolean contains(String key) {
        return (cache.contains(key));
    }


    @Override
    public void close() {
        cache.close();
    }

    @Override
    public long getSize() {
        throw new UnsupportedOperationException();

    }

}

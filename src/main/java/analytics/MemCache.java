/*
 * Keeps CachedTile2 entries in a Hashtable keyed by their key, up to a fixed capacity. Entries
 * with a positive ttl expire once timestamp plus ttl passes the current time, and getItem drops
 * such an entry on read. When the table is full, addItem runs an eviction pass that asks the store
 * to order the entries. Size and eviction counts go to NetworkStats only when navigation or maps
 * are enabled.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Memory cache implementation. This class provides a simple implementation of memory cache.
 */
public class MemCache implements LayerDataSource {
    private ErrorLogger logger = Log2.createTrace(0x4000000L);
    private ResultsListener store;
    private int capacity;
    private Hashtable entries;

    public MemCache(ResultsListener store, int capacity) {
        this.store = store;
        this.capacity = capacity;
        this.entries = new Hashtable();
        if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
            NetworkStats.getInstance().cacheCapacity = capacity;
        }
    }

    /**
     * Removes expired entries and the first fifth of the entries in the order
     * given by the store.
     */
    private void evictExpired() {
        // addItem calls this only when the table holds exactly capacity entries, so the loop below
        // reads every element.
        Vector entryList = new Vector(this.capacity);
        Enumeration elements = this.entries.elements();
        while (elements.hasMoreElements()) {
            entryList.addElement(elements.nextElement());
        }

        this.store.onResults(entryList);
        // At least one entry goes: capacity 10 evicts the first 2 in the store's order and
        // capacity 3 evicts 1, and expired entries past that point are removed as well.
        int evictCount = Math.max(1, this.capacity / 5);
        long now = System.currentTimeMillis();
        int removed = 0;

        for (int index = 0; index < this.capacity; index++) {
            CachedTile2 entry = (CachedTile2) entryList.elementAt(index);
            // A ttl of zero or less means the entry never expires.
            if (entry.ttl > 0L && entry.timestamp + entry.ttl < now) {
                this.entries.remove(entry.key);
                ++removed;
            } else if (index < evictCount) {
                this.entries.remove(entry.key);
                ++removed;
            }
        }

        if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
            NetworkStats.getInstance().evictionCount += removed;
            NetworkStats.getInstance().cacheSize = this.entries.size();
            if (SdkConfig2.enableNavigation) {
                Log2.publish();
            }
        }

    }

    @Override
    public CachedTile2 getItem(String key) {
        CachedTile2 entry = null;
        entry = (CachedTile2) this.entries.get(key);
        if (entry == null) {
            entry = null;
        } else {
            if (entry.ttl > 0L && entry.timestamp + entry.ttl
                    < System.currentTimeMillis()) {
                this.entries.remove(key);
                entry = null;
            }

            if (entry != null) {
                if (SdkConfig2.enableSearch) {
                    this.logger.debug("MemCache.get hit: " + key);
                }

                // A hit is touched before being returned; misses and expired entries return null.
                entry.touch();
            } else if (SdkConfig2.enableSearch) {
                this.logger.debug("MemCache.get miss: " + key);
            }
        }

        return entry;
    }

    @Override
    public void clear() {
        this.entries.clear();
        if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
            NetworkStats.getInstance().cacheSize = this.entries.size();
            if (SdkConfig2.enableNavigation) {
                Log2.publish();
            }
        }

    }

    @Override
    public void addItem(CachedTile2 result) {
        if (SdkConfig2.enableSearch) {
            this.logger.debug("MemCache.put:" + result.key);
        }

        // Only a table that is exactly full triggers eviction; putting an existing key replaces
        // its entry without growing the table.
        if (this.entries.size() == this.capacity) {
            if (SdkConfig2.enableSearch) {
                this.logger.debug("MemCache.put shrink");
            }

            this.evictExpired();
        }

        this.entries.put(result.key, result);
        if (SdkConfig2.enableNavigation || SdkConfig2.enableMaps) {
            NetworkStats.getInstance().cacheSize = this.entries.size();
            if (SdkConfig2.enableNavigation) {
                Log2.publish();
            }
        }

    }

    @Override
    public void release() {
        // Releasing empties the cache.
        this.clear();
    }

    @Override
    public void flush() {
    }
}

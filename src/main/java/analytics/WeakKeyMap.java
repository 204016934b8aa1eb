package analytics;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides a map where the key objects are retained by weak references so
 * they go away for garbage collection when there are no other references.
 *
 */
public class WeakKeyMap {

    /**
     * Keys are WeakReference objects, which compare by identity, so every lookup scans the whole
     * key set instead of hashing.
     */
    private ConcurrentHashMap entries;

    public WeakKeyMap() {
        entries = new ConcurrentHashMap();
    }

    /**
     * Drops entries whose key object has been collected; every method but clear runs this first.
     */
    private void purgeStaleEntries() {
        List staleKeys = new ArrayList();
        Iterator itr = ((AbstractMap) this.entries).keySet().iterator();
        while (itr.hasNext()) {
            WeakReference banana = (WeakReference)itr.next();
            if (null == banana.get()) {
                staleKeys.add(banana);
            }
        }
        for (Iterator itr2 = staleKeys.iterator(); itr2.hasNext();) {
            Object banana = itr2.next();
            this.entries.remove(banana);
        }
    }

    /**
     * @return  Returns the set of non-null valid keys for the mapping.
     */
    public Set getKeys() {
        this.purgeStaleEntries();
        Set keys = new HashSet();
        Iterator itr = ((AbstractMap) this.entries).keySet().iterator();
        while (itr.hasNext()) {
            WeakReference ref = (WeakReference)itr.next();
            Object obj = ref.get();
            if (obj != null) {
                keys.add(obj);
            }
        }
        return keys;
    }

    /**
     * Deletes the data associated with the given key.
     *
     * @param obj The key to the associated data to delete.
     */
    public void remove(Object obj) {
        this.purgeStaleEntries();
        WeakReference copy = null;
        Iterator itr = ((AbstractMap) this.entries).keySet().iterator();
        while (itr.hasNext()) {
            WeakReference ref = (WeakReference)itr.next();
            // remove matches by identity, while get matches with equals.
            if (ref.get() == obj) {
                copy = ref;
                break;
            }
        }
        if (copy != null) {
            entries.remove(copy);
        }
    }

    /**
     * Associates data with the given key.
     *
     * @param obj The key to the associated data.
     * @param data The associated data.
     */
    public void put(Object obj, Object data) {
        this.purgeStaleEntries();
        // Any existing entry for the same object is removed before a new WeakReference key is
        // added. ConcurrentHashMap rejects null data with NullPointerException.
        this.remove(obj);
        entries.put(new WeakReference(obj), data);
    }

    /**
     * Retrieves the data associated with the given key.
     *
     * @param obj The key to the data.
     * @return The associated data in the map, null otherwise.
     */
    public Object get(Object obj) {
        this.purgeStaleEntries();
        // A null key always yields null.
        if ((obj != null)) {
            Iterator itor = ((AbstractMap) entries).keySet().iterator();
            while (itor.hasNext()) {
                WeakReference ref = (WeakReference)itor.next();
                if (obj.equals(ref.get())) {
                    return entries.get(ref);
                }
            }
        }
        return null;
    }

    /**
     * Get all the values stored in the map and return them in a
     * Collection.
     *
     * @return The Collection of values currently in the map.
     */
    public Collection values() {
        this.purgeStaleEntries();
        // The returned collection is a live view of the map's values.
        return entries.values();
    }

    /**
     * Gets the number of key, data pairs in the map.
     *  
     * @return The number of pairs in the map.
     */
    public int size() {
        this.purgeStaleEntries();
        // Keys can be collected right after the purge, so the count may already be out of date.
        return entries.size();
    }

    /**
     * Clear all the keys and values from the map
     */
    public void clear() {
        entries.clear();
    }
}

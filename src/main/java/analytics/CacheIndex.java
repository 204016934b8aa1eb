/*
 * Keeps an in-memory Hashtable that maps cache keys to record numbers in a master store, which is
 * obtained from FileCache.store under FileCache.MASTER_STORE_KEY. load rebuilds the table by
 * reading every master record as a key string, addKey appends a key as a new record, and removeKey
 * deletes the key's record. clear removes every indexed store and then the master store itself.
 * Each operation opens the master store through openStore and closes it before returning. The
 * class reads FileCache's static fields, so FileCache.init must have assigned them first; init
 * also creates the index and calls load.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

class CacheIndex {

    /**
     * Null until load runs; clear checks for null because it can run on an index that was never
     * loaded.
     */
    private Hashtable keyIndex;
    /**
     * False when caching is disabled, when the master store cannot be opened, or after a failed
     * load. While false, addKey and removeKey do nothing.
     */
    private boolean indexActive;

    public CacheIndex() {
        keyIndex = null;
        indexActive = false;
    }

    /**
     * Passes create = true, so the master store is created if it does not exist yet.
     */
    private StreamReader openStore() {
        return FileCache.store.lookup(
                FileCache.MASTER_STORE_KEY, true);
    }

    public void load() {
        keyIndex = new Hashtable();
        indexActive = FileCache.enabled;

        if (indexActive) {
            StreamReader store = openStore();

            if (store == null) {
                indexActive = false;
            } else {
                // Rebuild the key-to-record map from the master store
                try {
                    // Each record number comes from cookie.getProgress, and its bytes become the
                    // key using the platform default charset. addKey encodes keys with the same
                    // default charset through getBytes, so the keys match. Null or empty records
                    // are skipped.
                    ProgressSource cookie = store.enumerateRecords(null);

                    if (cookie != null) {
                        while (cookie.isComplete()) {
                            int i = cookie.getProgress();
                            byte abyte0[] = store.getRecord(i);

                            if (abyte0 != null && abyte0.length > 0) {
                                String s = new String(abyte0);
                                keyIndex.put(s, new Integer(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    // On any failure the partly built table is emptied and the index is turned off
                    // rather than left half loaded.
                    FileCache.logger.error(e);
                    keyIndex.clear();
                    indexActive = false;
                } finally {
                    if (store != null)
                        store.close();
                }
            }
        }
    }

    public synchronized void removeKey(String key) {
        if (indexActive) {
            StreamReader store = openStore();
            // The key leaves the map even when the master store cannot be opened; its record is
            // then left in the store.
            Integer rec = (Integer) keyIndex.remove(key);

            if (store != null) {
                if (rec != null) {
                    int pos = rec.intValue();

                    if (pos >= 0)
                        store.deleteRecord(pos, true);
                }

                store.close();
            }
        }
    }

    public synchronized void addKey(StreamReader streamreader, String key) {
        // A key already in the map is ignored, so registering it again does not append a duplicate
        // record.
        if (indexActive && keyIndex.get(key) == null) {
            StreamReader store = openStore();

            // Without a master store the new entry cannot be indexed, so its reader is closed and
            // the entry is removed from the store.
            if (store == null) {
                if (streamreader != null)
                    streamreader.close();

                FileCache.store.remove(key);
            } else {
                byte abyte0[] = key.getBytes();
                int pos = store.addRecord(abyte0, 0,
                        abyte0.length, true);
                store.close();

                // A negative position from addRecord is not recorded, so the key stays out of the
                // map.
                if (pos >= 0)
                    keyIndex.put(key, new Integer(pos));
            }
        }
    }

    /**
     * Runs whether or not the index is active. A removal that fails is logged, and the loop
     * carries on with the remaining keys.
     */
    public synchronized void clear() {
        {
            if (keyIndex != null && keyIndex.size() > 0) {
                Enumeration enumerator = keyIndex.keys();

                while (enumerator.hasMoreElements()) {
                    String s = (String) enumerator.nextElement();
                    try {
                        FileCache.store.remove(s);
                    } catch (WrappedException e) {
                        FileCache.logger.error(e);
                    }
                }

                keyIndex.clear();
            }

            StreamReader store = openStore();

            if (store != null) {
                try {
                    FileCache.store.remove(FileCache.MASTER_STORE_KEY);
                } catch (WrappedException e) {
                    FileCache.logger.error(e);
                } finally {
                    store.close();
                }
            }
        }
    }
}

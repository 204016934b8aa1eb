/*
 * Static facade over a ServiceLookup of named record stores and a CacheStorage of plain files,
 * plus a thin instance wrapper around one opened StreamReader. Every store key is
 * SdkConfig2.appName followed by the caller's name (toKey). init must run before open, register,
 * remove or clearIndex, because those use the cache table and index that init creates. open looks
 * up a reader, records it in the cache table and the CacheIndex, and wraps it. The instance
 * methods pass calls straight to that reader. The file methods return null or false, or do
 * nothing, when no CacheStorage was given.
 */
package analytics;

import java.util.Enumeration;
import java.util.Hashtable;

public class FileCache {
    public static boolean enabled = false;

    /**
     * Computed once, when the class is initialised, from the value of SdkConfig2.appName at that
     * moment.
     */
    final static String MASTER_STORE_KEY = toKey("nim-master-store");

    protected static ServiceLookup store = null;
    static ErrorLogger logger = Log2.createTrace(2305843009213693952L);
    private static CacheIndex index;
    private static Hashtable cache;
    private static CacheStorage fileHandler;

    private String name = null;
    private StreamReader entryStore = null;

    protected FileCache(StreamReader streamReader, String name) {
        this.entryStore = streamReader;
        this.name = name;
    }

    protected static final String toKey(String name) {
        return SdkConfig2.appName + name;
    }

    public static final Hashtable getCache() {
        return cache;
    }

    /**
     * The create flag is passed straight to lookup. The name is stored without the prefix, and
     * toKey adds it again in close.
     */
    public static FileCache open(String name, boolean create) {
        String key = toKey(name);
        StreamReader store =
                FileCache.store.lookup(key, create);
        register(store, key);
        return new FileCache(store, name);
    }


    /**
     * Hashtable.put rejects null, so the reader must not be null. Registering the same key again
     * replaces the cached reader, and the index skips the key it already has.
     */
    protected static void register(StreamReader store, String key) {
        cache.put(key, store);
        index.addKey(store, key);
    }

    /**
     * The store must be assigned and enabled set before index.load runs, because load reads both
     * of them.
     */
    static void init(ServiceLookup store, CacheStorage fileHandler) {
        cache = new Hashtable();
        FileCache.store = store;
        enabled = (FileCache.store != null);
        FileCache.fileHandler = fileHandler;
        index = new CacheIndex();
        index.load();
    }

    public static boolean saveFile(
            String filename,
            byte[] data,
            int offset,
            int length
    ) {
        // Arguments are checked before the handler, so for example offset 0 with length 0 throws
        // even when no handler is set.
        if (filename == null || data == null || offset < 0 || length <= 0)
            throw new IllegalArgumentException("invalid parameters for saveFile");
        if (fileHandler == null)
            return false;
        else
            return fileHandler.saveFile(filename, data, offset, length);
    }

    /**
     * The cached reader is closed before its key is removed from the store and the index.
     */
    public static void remove(String name) {
        String key = toKey(name);
        StreamReader store = (StreamReader) cache.get(key);

        if (store != null) {
            store.close();
            cache.remove(key);
        }
        FileCache.store.remove(key);
        index.removeKey(key);
    }

    public static void deleteFile(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("invalid uri : null");
        } else {
            if (fileHandler != null) {
                fileHandler.deleteFile(uri);
            }
            return;
        }
    }

    public static String[] listFiles(String filename) {
        if (filename == null)
            throw new IllegalArgumentException("invalid filename : null");
        return fileHandler == null ? null : fileHandler.listFiles(
                filename);
    }

    public static byte[] readFile(String filename) {
        if (filename == null)
            throw new IllegalArgumentException("invalid filename : null");
        return fileHandler == null ? null : fileHandler.readFile(
                filename);
    }

    /**
     * After closing every cached reader, index.clear removes each indexed store and the master
     * store.
     */
    public static void clearIndex() {
        if (cache != null && cache.size() > 0) {
            Enumeration enumerator = cache.elements();

            while (enumerator.hasMoreElements()) {
                ((StreamReader) enumerator.nextElement()).close();
            }

            cache.clear();
        }
        index.clear();
    }

    /**
     * The table becomes null only if it had entries; after that, close returns without closing its
     * reader.
     */
    public static void shutdown() {
        if (cache != null && cache.size() > 0) {
            Enumeration enumerator = cache.elements();

            while (enumerator.hasMoreElements()) {
                ((StreamReader) enumerator.nextElement()).close();
            }

            cache.clear();
            cache = null;
        }
    }

    /**
     * Passes the buffer to addRecord with flag true and returns addRecord's result.
     */
    public int read(byte buffer[], int offset, int length) {
        return entryStore.addRecord(buffer, offset, length, true);
    }

    public int read(byte buffer[], int offset, int length, boolean flag) {
        return entryStore.addRecord(buffer, offset, length, flag);
    }

    public ProgressSource openCursor(ObjectComparator comparator) {
        return entryStore.enumerateRecords(comparator);
    }

    public void delete(int i, boolean flag) {
        entryStore.deleteRecord(i, flag);
    }

    /**
     * Replaces the record at index i through setRecord, with flag true.
     */
    public void write(int i, byte buffer[], int offset, int length) {
        entryStore.setRecord(i, buffer, offset, length, true);
    }

    public void write(int i, byte buffer[], int offset, int length, boolean flag) {
        entryStore.setRecord(i, buffer, offset, length, flag);
    }

    public byte[] readRecord(int i) {
        return entryStore.getRecord(i);
    }

    public String getName() {
        return name;
    }

    public void delete(int i) {
        entryStore.deleteRecord(i, true);
    }

    /**
     * Removes this entry from the shared cache table, then closes the reader.
     */
    public void close() {
        String key = toKey(name);
        if (cache == null)
            return;
        cache.remove(key);
        entryStore.close();
    }

    public void reset() {
        entryStore.reset();
    }

    public void flush() {
        entryStore.flush();
    }

    public int getSize() {
        return entryStore.available();
    }

    public int getRecordCount() {
        return entryStore.position();
    }

    public StreamReader getStore() {
        return entryStore;
    }
}

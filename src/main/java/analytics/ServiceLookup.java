package analytics;

/**
 * Interface of the named blob stores (FileStorage on files, CacheManager2 on SQLite): look up a
 * stream, find or open a store, and remove an entry.
 */
public interface ServiceLookup {

    /** The stream stored under name, opened for reading or writing. */
    StreamReader lookup(String name, boolean flag);

    /** The store kept under name. */
    BlobStore find(String name, boolean flag);

    void remove(String name);

    /** Opens the store kept under name; the same as find. */
    default BlobStore open(String name, boolean flag) {
        return find(name, flag);
    }
}

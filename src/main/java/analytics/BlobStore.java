/*
 * Declares a keyed byte-array store, inheriting StreamReader's methods, with settable limit and
 * capacity.
 */
package analytics;

public interface BlobStore extends StreamReader {
    void put(String key, byte[] value);

    byte[] get(String key);

    void setLimit(int maxSizeMB);

    boolean contains(String key);

    void setCapacity(int sizeMB);
}

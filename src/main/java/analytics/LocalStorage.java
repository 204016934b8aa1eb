/*
 * Key-value store of byte arrays with version, size, flush and close operations.
 */
package analytics;

public interface LocalStorage
{
    boolean contains(String key);
    void put(String key, byte[] value);
    byte[] get(String key);
    void clear();
    void setVersion(int version);

    long getSize();
    void flush();
    void close();
}

package analytics;

import com.jalnetec.core.NBException;

/**
 * Cache for MDN results.
 *
 */
public interface RequestListener2 {

    /**
     * Looks up a cached result.
     *
     * @param mdn key used to lookup for value
     * @return cached value for the key
     */
    ResourceSource lookup(String mdn);

    /**
     * Removes all values from cache
     */
    void clear();

    /**
     * Caches a result.
     *
     * @param mdnResult value to cache
     * @throws NBException if operation fails
     */
    void put(ResourceSource mdnResult) throws NBException;

    /**
     * Removes value from cache
     *
     * @param mdnResult value to remove
     * @throws NBException if operation fails
     */
    void remove(ResourceSource mdnResult) throws NBException;

}

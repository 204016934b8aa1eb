package analytics;

import java.util.Hashtable;

/** Maps a String key to an integer value.
 */

class KeyIndex {
    Hashtable map;

    /** Constructor.
     */

     KeyIndex() {
        map = new Hashtable();
    }

    /** Clears all entries from the map.
     */

    void clear() {
        map.clear();
    }

    /** Removes a String key and its associated value from the map.
     */

    void remove(final String key) {
        map.remove(key);
    }

    /** Adds a String key to the map.
     */

    void put(final String key, final int value) {
        // The int is boxed because Hashtable holds objects. A repeated key replaces the previous
        // value.
        map.put(key, new Integer(value));
    }

    /** Retrieves the integer value that is associated with a String key.
     * Returns -1 if the key does not exist.
     */

    int get(final String key) {
        // -1 marks a missing key, so a stored value of -1 cannot be told apart from a miss.
        int out = -1;
        Integer i = (Integer)map.get(key);
        if (i != null) {
            out = i.intValue();
        }
        return out;
    }
}

/*
 * Key-to-string store kept in memory over a KeyValueTable. All rows are read once in the
 * constructor, reads use only that cache, and each write goes both to the cache and to the table.
 * Integer, database-id and generation values are stored as text under derived keys.
 */
package analytics;

import java.util.List;

public class KeyValueStore {
    private List entries;
    private KeyValueTable source;

    public KeyValueStore(KeyValueTable source2) {
        this.source = source2;
        this.entries = source2.readAll();
    }

    /**
     * Example: "tiles" becomes "tiles-generation"; database ids use the "-db-id" suffix in the
     * same way.
     */
    private String generationKey(String key) {
        return key + "-generation";
    }

    /**
     * Linear scan that returns the first entry with an equal key, or null when the key is absent.
     */
    public String get(String key) {
        for (KeyValueEntry entry : (List<KeyValueEntry>) this.entries) {
            if (entry.getKey().equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    void putInt(String key, int value) {
        put(key, Integer.toString(value));
    }

    /**
     * An existing key is changed in place and updated in the table. A new key is inserted into the
     * table before it joins the cache, so put never creates a second entry for a key already
     * cached.
     */
    public void put(String key, String value) {
        for (KeyValueEntry entry : (List<KeyValueEntry>) this.entries) {
            if (entry.getKey().equals(key)) {
                entry.setValue(value);
                updateEntry(entry);
                return;
            }
        }
        KeyValueEntry entry2 = new KeyValueEntry(key, value);
        insertEntry(entry2);
        this.entries.add(entry2);
    }

    void updateEntry(KeyValueEntry entry) {
        this.source.updateValue(entry);
    }

    /**
     * An absent key reads as 0; a stored value that is not a number makes parseInt throw
     * NumberFormatException.
     */
    int getInt(String key) {
        String value = get(key);
        if (value != null) {
            return Integer.parseInt(value);
        }
        return 0;
    }

    public void putDbId(String key, int id) {
        putInt(key + "-db-id", id);
    }

    void insertEntry(KeyValueEntry entry) {
        this.source.insertEntry(entry);
    }

    public int getDbId(String key) {
        return getInt(key + "-db-id");
    }

    public void putGeneration(String key, int value) {
        putInt(generationKey(key), value);
    }

    public int getGeneration(String key) {
        return getInt(generationKey(key));
    }

    /**
     * Tells a stored generation of 0 apart from no generation, which getGeneration cannot do.
     */
    public boolean hasGeneration(String key) {
        return get(generationKey(key)) != null;
    }
}

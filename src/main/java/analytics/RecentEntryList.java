package analytics;

/**
 * Holds a fixed number of entry names ordered by timestamp, oldest first.
 */
public class RecentEntryList {
    /** Fixed-size entry list, ordered by the stored value of each entry's key */
    private String[] entries; 
    
    private final CacheStorage store;
    private final String prefix;
    
    /**
     * Constructor
     * 
     * @param size  Size of the entry list
     * @param prefix The naming prefix 
     */
    public RecentEntryList(int size, String prefix) {
        entries = new String[size];
        store = SdkRuntime.getInstance().getConfig().getCacheStorage();
        this.prefix = prefix;
    }
    
    /**
     * Sort new entry to the list. 
     *  
     * @param newEntry
     */
    public void addEntry(String newEntry) {
        // Insertion sort on stored timestamps. A new entry goes before existing entries with an
        // equal timestamp. When the list is full, the last entry is shifted out, and a new entry
        // newer than all existing ones is dropped.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null) {
                entries[i] = newEntry;
                return;
            }
            long thisTime = store.getTimestamp(keyFor(newEntry));
            long thatTime = store.getTimestamp(keyFor(entries[i]));
            if (thisTime <= thatTime) {
                // value goes here, adjust everything else down
                for (int j = entries.length - 1; j > i; j--) {
                    entries[j] = entries[j - 1];
                }
                entries[i] = newEntry;
                return;
            }
        }
    }
    
    /**
     * @return The sorted list of the entry values.
     */
    public String[] getEntries() {
    	// Returns the internal array. Slots stay null when the store lists fewer keys than the
    	// size.
    	entries = new String[entries.length];
    	String[] keys = store.listKeys(prefix);
    	for (int i = 0; i < keys.length; i++) {
    		addEntry(keys[i]);
    	}
    	return entries;
    }
    
    /**
     * Get actual item key 
     * 
     * @param key The item key 
     * @return The actual key
     */
    protected String keyFor(String key) {
        // For example, prefix "recent" and key "a" give "recent/a".
        return prefix + "/" + key;
    }
        
}

package analytics;

/**
 * Holds a list of image settings as key-value pairs.
 * 
 */
public class ImageSettings {

    public static final int DEFAULT_WIDTH = 320;

    public static final int SMALL_SIZE = 100;

    public static final int MEDIUM_SIZE = 75;

    public static final int THUMB_SIZE = 53;

    private KeyValueList collection;

    /**
     * Creates a new ImageSettings.
     */
    public ImageSettings() {
        // All settings go into a single list named "all".
        collection = new KeyValueList("all");
    }

    /**
     * Adds a new entry to the list of settings.
     * 
     * @param key
     *            the key of the new setting
     * @param value
     *            the value associated with the key
     */
    public void addEntry(String key, String value) {
        // Each call adds a new Pair3; no lookup of an existing key happens here.
        collection.addAttribute(new Pair3(key, value));
    }

    /**
     * Gets the collection.
     * 
     * @return the collection as a <code>ResultStyleBase</code>.
     */
    public ResultStyleBase getCollection() {
        // Returns the internal list itself, so later addEntry calls show up in it.
        return collection;
    }
}

package analytics;

/**
 * A key-value pair holder.
 * 
 */
public class KeyValuePair {

    /**
     * Package-private, so same-package code can set the fields without the setters. The default
     * constructor leaves both null.
     */
    String key;
    String value;

    /**
     * Default constructor.
     */
    public KeyValuePair() {
    }

    /**
     * Constructor for a KeyValuePair created from a TextPair.
     * 
     * @param pair
     *            the TextPair from which key and value will be set
     */
    public KeyValuePair(TextPair pair) {
        // The key comes from the pair's title and the value from its subtitle. The pair must not
        // be null.
        key = pair.getTitle();
        value = pair.getSubtitle();
    }

    /**
     * Gets the key.
     * 
     * @return key as a <code>String</code>
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the key.
     * 
     * @param key
     *            the key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Gets the value.
     * 
     * @return the value as a <code>String</code>
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value.
     * 
     * @param value
     *            the value
     */
    public void setValue(String value) {
        this.value = value;
    }
}

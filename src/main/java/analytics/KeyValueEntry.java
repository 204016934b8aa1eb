/*
 * Mutable pair of strings that KeyValueTable uses to carry one row's key and value between the
 * database and its callers.
 */
package analytics;

class KeyValueEntry {
    
    private String key;
    private String value;

    KeyValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    String getKey() {
        return this.key;
    }

    void setKey(String key) {
        this.key = key;
    }

    String getValue() {
        return this.value;
    }

    void setValue(String value) {
        this.value = value;
    }
}

/*
 * Plain holder for three strings: key, value and label. Each is set and read on its own, and none
 * is checked for null.
 */
package analytics;

public class NameTuple {

    private String key;

    private String value;

    private String label;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

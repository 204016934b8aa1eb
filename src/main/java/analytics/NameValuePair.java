/*
 * Holds a name and a description fixed at construction, plus a value that is null until setValue
 * is called and can be replaced any number of times.
 */
package analytics;

public class NameValuePair {
    private String value;

    private String name;

    private String description;

    public NameValuePair(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}

/*
 * Extends Preferences2 with a name and a description, each set and read through plain accessors.
 */
package analytics;

public class NamedPair extends Preferences2 {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String someName) {
        this.name = someName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String someDescription) {
        this.description = someDescription;
    }
}

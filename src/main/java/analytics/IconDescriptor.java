package analytics;

/**
 * The icon of an external application: its name and description.
 */
public class IconDescriptor {
    private final String name;
    private final String description;

    public IconDescriptor(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}

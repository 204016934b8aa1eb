package analytics;

/**
 * A feature bundle of a licence: its name, type and end date.
 */
public class BundleEntry {
    private final String name;
    private final String type;
    private final String endDate;

    public BundleEntry(String name, String type, String endDate) {
        this.name = name;
        this.type = type;
        this.endDate = endDate;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getEndDate() {
        return endDate;
    }
}

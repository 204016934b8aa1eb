package analytics;

/**
 * The sections a sync-places request sends, in the order given.
 */
public class RouteArray {

    private final RouteSection[] sections;

    public RouteArray(RouteSection[] sections) {
        this.sections = sections;
    }

    public RouteSection[] getSections() {
        return sections;
    }
}

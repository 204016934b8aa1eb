package analytics;

/**
 * What a traffic-notify request reports about the navigation session: the reason (state) that
 * triggered it, the position reached along the route and the traffic record identifier.
 */
public class JobStatus {
    private final String name;
    private final long position;
    private final String tag;

    public JobStatus(String name, long position, String tag) {
        this.name = name;
        this.position = position;
        this.tag = tag;
    }

    /** The state, e.g. the reason of the request. */
    public String getName() {
        return name;
    }

    /** The position along the route. */
    public long getPosition() {
        return position;
    }

    /** The traffic record identifier. */
    public String getTag() {
        return tag;
    }
}

package analytics;

/**
 * What a traffic-notify request reports about the navigation session: the reason (state) that
 * triggered it, the position reached along the route and the traffic record identifier.
 */
public class JobStatus {
    private final String state;
    private final long position;
    private final String tag;

    public JobStatus(String state, long position, String tag) {
        this.state = state;
        this.position = position;
        this.tag = tag;
    }

    /** The state, e.g. the reason of the request. */
    public String getState() {
        return state;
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

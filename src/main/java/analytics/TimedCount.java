package analytics;

/**
 * Request data of a unified metadata request: the metadata source fields plus the time of the data
 * already held, the client's version number (count) and the limits of traffic-source records.
 */
public class TimedCount extends MetadataSourceData {

    private final long timestamp;
    private final int count;
    private int maxRecords;
    private int maxRoutes;
    private int mode;
    private String routeId;

    public TimedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public int getMaxRecords() {
        return maxRecords;
    }

    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    public int getMaxRoutes() {
        return maxRoutes;
    }

    public void setMaxRoutes(int maxRoutes) {
        this.maxRoutes = maxRoutes;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /** Adds the wanted content to the request. */
    public void setWantedContent(WantedContent content) {
        addWantedContent(content);
    }
}

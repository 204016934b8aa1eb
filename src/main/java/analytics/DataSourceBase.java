package analytics;

/**
 * What every search result list carries besides its items: the map area of the results and the
 * reply's status (1 while the server has more results to page through, 0 when exhausted).
 */
public abstract class DataSourceBase {
    private BoundingBox2 viewport;
    private short status;

    public void setViewport(BoundingBox2 viewport) {
        this.viewport = viewport;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    /** True while more results can be requested. */
    public boolean hasMore() {
        return status == 1;
    }
}

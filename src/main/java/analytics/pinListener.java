package analytics;

/**
 * Parameters of the traffic incident search of a map tile: a local search around the tile's
 * centre, limited to the tile's box.
 */
public class pinListener extends SearchParams2 {

    public pinListener(GpsPoint centre) {
        super(centre);
    }

    /** The search scheme. */
    public void setSearchType(String type) {
        searchType = type;
        queryText = type;
    }

    public void setMaxResults(int max) {
        pageSize = max;
    }

    public void setBoundingBox(GpsPoint corner1, GpsPoint corner2) {
        originPoint = corner1;
        destPoint = corner2;
    }

    /**
     * Start (1), next (2) or previous (3) page; state is the previous reply's iteration state, none
     * (empty) for the first page.
     */
    public void setIteration(byte command, Object state) {
        searchStyle = command;
        searchParam = state;
    }
}

package analytics;

import java.util.Vector;

/**
 * The locations of a geocode reply, with the slice of the whole result list they are.
 */
public class ResultList2 {

    private Vector items = new Vector();
    private Range filter;

    /** The LocationInfo results in reply order. */
    public Vector getItems() {
        return items;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    /** The slice the results are. */
    public Range getFilter() {
        return filter;
    }

    public void setFilter(Range filter) {
        this.filter = filter;
    }
}

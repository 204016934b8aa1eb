package analytics;

/**
 * A geocode query: the address asked for, the slice of results wanted and, optionally, the
 * position to search near. An iterative query asks for the slice after or before the one a
 * previous reply returned.
 */
public class RouteRequest2 {

    /** Asks for the slice after the previous one. */
    static final byte ITERATE_NEXT = 2;
    /** Asks for the slice before the previous one. */
    static final byte ITERATE_PREVIOUS = 3;

    private final Location2 location;
    private Range range = new Range(0, 10);
    private PositionProvider callback;

    public RouteRequest2(Location2 location) {
        this.location = location;
    }

    /**
     * A query for the slice next to the one of a previous reply, of the same size.
     */
    public RouteRequest2(Location2 location, IndexedSource previous, byte iterationCommand) {
        this.location = location;
        Range last = previous.getSource();
        int size = last.getEnd() - last.getStart();
        if (iterationCommand == ITERATE_PREVIOUS) {
            int start = Math.max(0, last.getStart() - size);
            range = new Range(start, start + size);
        } else {
            range = new Range(last.getEnd(), last.getEnd() + size);
        }
        range.setTotal(last.getTotal());
    }

    public Location2 getLocation() {
        return location;
    }

    public Range getRange() {
        return range;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    /** The position to search near, or null. */
    public PositionProvider getCallback() {
        return callback;
    }
}

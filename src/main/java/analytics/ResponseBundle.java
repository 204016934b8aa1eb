package analytics;

/**
 * A cell id reply: the cell and the position the server gave for it.
 */
public class ResponseBundle {

    private final GpsPoint position;
    private final int cellId;

    public ResponseBundle(GpsPoint position, int cellId) {
        this.position = position;
        this.cellId = cellId;
    }

    public GpsPoint getPosition() {
        return position;
    }

    public int getCellId() {
        return cellId;
    }
}

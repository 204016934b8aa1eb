package analytics;

/**
 * Map transform that pin drawing casts to: a MapTransform that also remembers the transform in use
 * before the last zoom change, so halos can be interpolated while a zoom animation runs.
 */
public class TileMapTransform extends MapTransform {

    private final TileMapTransform previous;

    public TileMapTransform(TileMapControl view, TileMapTransform previous) {
        super(view);
        this.previous = previous;
    }

    public int getZoomLevel() {
        return getZoom();
    }

    /** A distance in meters at the given latitude, in pixels at this zoom. */
    public int metersToPixels(double meters, double lat) {
        return lonWidthInPixels(meters, lat);
    }

    /** The transform before the last zoom change, or null. */
    public TileMapTransform getPreviousTransform() {
        return previous;
    }
}

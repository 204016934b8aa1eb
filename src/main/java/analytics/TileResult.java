package analytics;

/**
 * One stored tile that a layer can show: the path of its file, the layer it belongs to and its x,
 * y and zoom.
 */
public class TileResult {

    private final String path;
    private final String layerId;
    private final int x;
    private final int y;
    private final int zoom;

    public TileResult(String path, String layerId, int x, int y, int zoom) {
        this.path = path;
        this.layerId = layerId;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public String getPath() {
        return path;
    }

    public String getLayerId() {
        return layerId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        return layerId + " " + x + "_" + y + "_" + zoom + " " + path;
    }
}

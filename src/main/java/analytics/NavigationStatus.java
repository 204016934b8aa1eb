package analytics;

/**
 * Mutable holder of map view metrics. Setters other than the zoom bounds accept any value without
 * checks.
 */
public class NavigationStatus implements ScreenMetrics {
    private double latitude;
    private double longitude;
    private double zoom;
    private int tileSize;
    private double scale;
    private int width;
    private int height;
    private int density;
    /**
     * Both zoom bounds start at 0, which is also the lowest value the setters allow.
     */
    private int minZoom = 0;
    private int maxZoom = 0;

    /**
     * @return the scale
     */
    @Override
    public double getScale() {
        return scale;
    }

    /**
     * @param scale
     *            the scale to set
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * @param width
     *            the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return the width
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * @param height
     *            the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * @return the height
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude
     *            the longitude to set
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @return the density
     */
    @Override
    public int getDensity() {
        return density;
    }

    /**
     * @param density
     *            the density to set
     */
    public void setDensity(int density) {
        this.density = density;
    }

    /**
     * @param zoom
     *            the zoom to set
     */
    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    /**
     * @return the latitude
     */
    @Override
    public double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    @Override
    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the zoom
     */
    @Override
    public double getZoom() {
        return zoom;
    }

    /**
     * @param size
     *            the tile size to set
     */
    public void setTileSize(int size) {
        this.tileSize = size;
    }

    /**
     * @return the tileSize
     */
    @Override
    public int getTileSize() {
        return tileSize;
    }

    public void setMinZoom(int zoom) {
        // Zero is accepted. Only negatives are rejected, and no ordering against maxZoom is
        // enforced here.
        if (zoom < 0) {
            throw new IllegalArgumentException("Should not be negative value");
        }
        this.minZoom = zoom;
    }

    public void setMaxZoom(int zoom) {
        // Same rule as setMinZoom: zero is allowed, negatives throw.
        if (zoom < 0) {
            throw new IllegalArgumentException("Should not be negative value");
        }
        this.maxZoom = zoom;
    }

    @Override
    public int getMinZoom() {
        return minZoom;
    }

    @Override
    public int getMaxZoom() {
        return maxZoom;
    }

    /** Bearing of the view in degrees (a turn's approach bearing), which the tile grid turns toward. */
    private double heading;

    public void setHeading(double heading) {
        this.heading = heading;
    }

    @Override
    public double getHeading() {
        return heading;
    }
}

package analytics;

/**
 * Metrics describing an output canvas.
 */
public interface ScreenMetrics {

    /**
     * @return scale
     */
    double getScale();

    /**
     * @return width
     */
    int getWidth();

    /**
     * @return height
     */
    int getHeight();

    /**
     * @return dpi
     */
    int getDensity();

    /**
     * @return latitude
     */
    double getLatitude();

    /**
     * @return longitude
     */
    double getLongitude();

    /**
     * @return zoom
     */
    double getZoom();

    /**
     * @return tile size
     */
    int getTileSize();

    /**
     * @return min zoom
     */
    int getMinZoom();

    /**
     * @return max zoom
     */
    int getMaxZoom();
}

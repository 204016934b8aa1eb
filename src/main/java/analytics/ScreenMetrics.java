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

    /**
     * @return heading in degrees clockwise from north; canvases that do not rotate are north up
     */
    default double getHeading() {
        return 0.0;
    }

    /**
     * @return horizontal offset of the view centre from the canvas centre, in pixels; 0 when centred
     */
    default double getViewOffset() {
        return 0.0;
    }
}

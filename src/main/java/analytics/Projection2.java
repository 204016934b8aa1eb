package analytics;

/**
 * Interface that defines methods to transform a coordinate
 * from degree to map pixel or from map pixel to degree space.
 */
public interface Projection2 {
    /**
     * Transforms a coordinate from degree to pixel, with
     * a specified scheme.
     * @param lat The latitude in degrees
     * @param lon the longitude in degrees
     * @param x the map pixel X coordinates in the specified scheme
     * @param y the map pixel Y coordinates in the specified scheme
     */
    void project(final double lat, final double lon, final double[] x, final double[] y);
    
    /**
     * Transforms a coordinate from pixel to degree, with
     * a specified scheme.
     * @param x the map pixel X coordinates in the specified scheme
     * @param y the map pixel Y coordinates in the specified scheme
     * @param lat The latitude in degrees
     * @param lon the longitude in degrees
     */
    void unproject(final double x, final double y, final double[] lat, final double[] lon);
    
    /**
     * Checks if the specified map pixel coordinates are inside the range
     * of the projection
     * @param x the map pixel X coordinates in the specified scheme
     * @param y the map pixel Y coordinates in the specified scheme
     * @return {@code true} if the coordinates are inside the range
     */
    boolean isInside(final double x, final double y);
    
    /**
     * Checks if the specified map pixel coordinates are on the projection
     * boundary or outside the range
     * @param x the map pixel X coordinates in the specified scheme
     * @param y the map pixel Y coordinates in the specified scheme
     * @return {@code true} if passed map coordinate is on the projection boundary
     */
    boolean isOnBoundary(final double x, final double y);
}

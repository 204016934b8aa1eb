package analytics;

/**
 * Supplies the points of a route.
 */

public interface RouteProvider extends TileSource3 {
    /**
    * Count of points on route.
    */
    int getCount();
    /**
     * Obtain the n'th point on route
     * @param i ordinal of route point
     * @return the point as a text pair
     */
    TextPair getRouteNode(int i);
}

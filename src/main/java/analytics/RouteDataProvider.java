package analytics;

/**
 *
 * RouteDataProvider provides route data as {@link RouteData}.
 *
 *
 */
public interface RouteDataProvider extends TileSource3 {

    /**
     * Get the route data associated with this provider.
     *
     * @return The route data associated with this provider.
     */
    public RouteData getRouteData();
}

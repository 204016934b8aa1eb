package analytics;

/**
 * Receives the route sets that a RequestHandler5 is handed.
 */
public interface HandlerInput {
    void onRouteSegments(RouteSegments routesetData);
}

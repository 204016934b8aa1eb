package analytics;

/**
 * The routes of a route reply, by index; a route may be missing.
 */
public interface RouteManager3 {
	int getRouteCount();

	MapSettings5 getRoute(int index);
}

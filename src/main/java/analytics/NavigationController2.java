/*
 * Controller contract for requesting routes with options and a listener, reading route and
 * destination, and clearing cache or state.
 */
package analytics;

/**
 * Common interface to the navigation controller.
 * 
 */
public interface NavigationController2 {
	NameHolder getRoute();

	void requestRoute(TimeOfDayOptions routeOpts, NavigationListener listener);

	boolean canRequest(TimeOfDayOptions routeOpts);

	NameHolder getDestination();

	void deleteCache();

	void reset();
}

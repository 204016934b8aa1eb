package analytics;

import com.evridor.common.data.RouteOptions;

/**
 * Recalculates the route, either from the active route or from scratch.
 */
class StartRouteCalculationTask implements Runnable {
    final NavigationImpl navigation;
    final RouteOptions options;

    /**
     * Initializes a new instance of the StartRouteCalculationTask class.
     * @param navigation
     * @param options
     */
    StartRouteCalculationTask(NavigationImpl navigation, RouteOptions options) {
        this.navigation = navigation;
        this.options = options;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to
     * create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     */
    public void run() {
        try {
            if (this.navigation.navController != null) {
                NavRequest request;
                // There are three sources for the request. With an active route its request is
                // reused, and options override only when given. Otherwise options are used,
                // falling back to the stored routeOptions.
                if (this.navigation.activeRoute != null) {
                    request = this.navigation.activeRoute.getProfile();
                    if (this.options != null) {
                        // A failed cast of the internal object is caught below and logged.
                        request.setRouteOptions((RouteOptions2) this.options.getInternalObject());
                        NavSettings settings = NavSettings.getInstance();
                        this.navigation.applyRouteConfig(settings, this.options);
                        // Both flags come from this.options.
                        request.setFeatures(this.navigation.buildRouteFeatures(this.options.getTransportationMode() == 3, this.options.getTransportationMode() == 2));
                    }
                } else if (this.options != null) {
                    request = this.navigation.buildRoute(this.navigation.lastFix, this.options);
                } else {
                    request = this.navigation.buildRoute(this.navigation.lastFix, this.navigation.routeOptions);
                }
                Location2 location = new Location2();
                location.setCoordinates(this.navigation.lastFix.getLatitude(), this.navigation.lastFix.getLongitude());
                Place2 place = new Place2();
                place.updateLocation(location);
                request.setPlace(place);
                if (this.navigation.activeRoute != null) {
                    request.setDataAccessor(this.navigation.activeRoute.getSettings());
                    // Request type 6 is set only when an active route exists.
                    request.setRequestType(6);
                }
                // The request is submitted when no route is active or new options were given.
                // Otherwise the active route is re-navigated from lastFix.
                if (this.navigation.activeRoute == null || this.options != null) {
                    this.navigation.navController.navigate(request);
                } else {
                    this.navigation.navController.startRouteRequest(6, this.navigation.lastFix, this.navigation.activeRoute);
                }
                // This is reached on both paths, once submit or navigate has returned normally.
                this.navigation.notifyRouteCancelled();
                return;
            }
            Log2.log("mNavController isn't initialized at this time!");
        } catch (Exception e) {
            Log2.logThrowable(e);
        }
    }
}

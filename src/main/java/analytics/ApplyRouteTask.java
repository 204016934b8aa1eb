package analytics;

/**
 * Initializes navigation and submits a route job built from routes and navigation.routeOptions.
 */
class ApplyRouteTask implements Runnable {
    final NavigationImpl navigation;
    final ZoomableViewport[] routes;

    /**
     * Initializes a new instance of the ApplyRouteTask class.
     * @param navigation
     * @param routes
     */
    ApplyRouteTask(NavigationImpl navigation, ZoomableViewport[] routes) {
        this.navigation = navigation;
        this.routes = routes;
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
        // This must stay first. navController is read only after initNavigation returns, so the
        // submit goes to whatever controller that call leaves in place.
        this.navigation.initNavigation();
        this.navigation.navController.navigate(this.navigation.buildRouteJob(this.routes, this.navigation.routeOptions));
    }
}

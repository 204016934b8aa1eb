package analytics;

/**
 * Ends the current route and tears down the controller and the engine.
 */
class StopRouteTask implements Runnable {
    final NavigationImpl navigation;

    /**
     * Initializes a new instance of the StopRouteTask class.
     * @param navigation
     */
    StopRouteTask(NavigationImpl navigation) {
        this.navigation = navigation;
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
        // The event is logged before the controller is stopped. activeRoute itself is not cleared,
        // so running this again logs another stop event.
        if (!(this.navigation.activeRoute == null || this.navigation.activeRoute.getSettings() == null)) {
            Navigation2.logGpsProbe(this.navigation.activeRoute.getSettings().getRouteId(), "stop", (int) this.navigation.activeRoute.getGuidance().getElapsedTime(), (float) this.navigation.activeRoute.getGuidance().getSpeed(), (float) this.navigation.activeRoute.getGuidance().getDuration(), null, this.navigation.activeRoute.getGuidance().getGeometry());
        }
        if (this.navigation.navController != null) {
            this.navigation.navController.destroy(this.navigation.activeRoute);
            // Nulling the controller, and the engine below, makes a repeated run skip stop and
            // dispose.
            this.navigation.navController = null;
        }
        if (this.navigation.navEngine != null) {
            this.navigation.navEngine.destroy();
            this.navigation.navEngine = null;
        }
    }
}

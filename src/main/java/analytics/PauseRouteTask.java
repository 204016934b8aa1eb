package analytics;

/**
 * Pauses the route. When a route is active, a pause-route event is logged first.
 */
class PauseRouteTask implements Runnable {
    final NavigationImpl navigation;

    /**
     * Initializes a new instance of the PauseRouteTask class.
     * @param navigation
     */
    PauseRouteTask(NavigationImpl navigation) {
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
        if (!(this.navigation.activeRoute == null || this.navigation.activeRoute.getSettings() == null)) {
            // Elapsed time is truncated to int, and speed and duration are narrowed to float.
            Navigation2.logGpsProbe(this.navigation.activeRoute.getSettings().getRouteId(), "pause-route", (int) this.navigation.activeRoute.getGuidance().getElapsedTime(), (float) this.navigation.activeRoute.getGuidance().getSpeed(), (float) this.navigation.activeRoute.getGuidance().getDuration(), null, this.navigation.activeRoute.getGuidance().getGeometry());
        }
        // The flag is set even when no controller exists. The controller's detour request is cancelled only if
        // present.
        this.navigation.paused = true;
        if (this.navigation.navController != null) {
            this.navigation.navController.cancelDetour();
        }
    }
}

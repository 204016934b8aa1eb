package analytics;

/**
 * Clears the paused flag. When a route is active, a resume-route event is logged first.
 */
class ResumeRouteTask implements Runnable {
    final NavigationImpl navigation;

    /**
     * Initializes a new instance of the ResumeRouteTask class.
     * @param navigation
     */
    ResumeRouteTask(NavigationImpl navigation) {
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
            // Elapsed time is truncated to int, and speed and duration are narrowed to float for
            // the event.
            Navigation2.logGpsProbe(this.navigation.activeRoute.getSettings().getRouteId(), "resume-route", (int) this.navigation.activeRoute.getGuidance().getElapsedTime(), (float) this.navigation.activeRoute.getGuidance().getSpeed(), (float) this.navigation.activeRoute.getGuidance().getDuration(), null, this.navigation.activeRoute.getGuidance().getGeometry());
        }
        // Runs even when no route is active. navController is not called here.
        this.navigation.paused = false;
    }
}

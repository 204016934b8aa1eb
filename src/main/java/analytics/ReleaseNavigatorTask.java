package analytics;

/**
 * Releases navController if one exists.
 */
class ReleaseNavigatorTask implements Runnable {
    final NavigationImpl navigation;

    /**
     * Initializes a new instance of the ReleaseNavigatorTask class.
     * @param navigation
     */
    ReleaseNavigatorTask(NavigationImpl navigation) {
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
        if (this.navigation.navController != null) {
            // Unlike StopRouteTask, the field is not nulled, so later tasks still see a non-null
            // controller.
            this.navigation.navController.release();
        }
    }
}

package analytics;

/**
 * Re-navigates the active route with the given mode.
 */
class ApplyModeTask implements Runnable {
    final NavigationImpl navigation;
    final int mode;

    /**
     * Initializes a new instance of the ApplyModeTask class.
     * @param navigation
     * @param mode
     */
    ApplyModeTask(NavigationImpl navigation, int mode) {
        this.navigation = navigation;
        this.mode = mode;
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
        // This does nothing without both a controller and an active route. mode is passed through
        // unchecked.
        if (this.navigation.navController != null && this.navigation.activeRoute != null) {
            this.navigation.navController.announce(this.mode, this.navigation.activeRoute);
        }
    }
}

package analytics;

/**
 * Drops any stored traffic information.
 */
class ClearPendingTask implements Runnable {
    final NavigationImpl navigation;

    /**
     * Initializes a new instance of the ClearPendingTask class.
     * @param navigation
     */
    ClearPendingTask(NavigationImpl navigation) {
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
        // Afterwards trafficInfo is always null, whatever it held before.
        if (this.navigation.trafficInfo != null) {
            this.navigation.trafficInfo = null;
        }
    }
}

package analytics;

import com.jalnetec.core.NBException;

/**
 * Asks navController to update navigation with the fix against navigation's current activeRoute.
 */
class SetRouteTask implements Runnable {
    final NavigationImpl navigation;
    final ZoomableViewport fix;

    /**
     * Initializes a new instance of the SetRouteTask class.
     * @param navigation
     * @param fix
     */
    SetRouteTask(NavigationImpl navigation, ZoomableViewport fix) {
        this.navigation = navigation;
        this.fix = fix;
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
            this.navigation.navController.updateNav(this.fix, this.navigation.activeRoute);
        } catch (NBException e) {
            Log2.log(new StringBuffer("NavigationImpl: ").append(e).toString());
        }
    }
}

package analytics;

import com.jalnetec.core.NBException;

/**
 * Asks navController to navigate route against navigation's current activeRoute.
 */
class SetRouteTask implements Runnable {
    final NavigationImpl navigation;
    final ZoomableViewport route;

    /**
     * Initializes a new instance of the SetRouteTask class.
     * @param navigation
     * @param route
     */
    SetRouteTask(NavigationImpl navigation, ZoomableViewport route) {
        this.navigation = navigation;
        this.route = route;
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
            this.navigation.navController.updateNav(this.route, this.navigation.activeRoute);
        } catch (NBException e) {
            Log2.log(new StringBuffer("NavigationImpl: ").append(e).toString());
        }
    }
}

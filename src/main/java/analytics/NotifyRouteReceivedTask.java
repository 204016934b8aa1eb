package analytics;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Forwards a route response to one listener.
 */
class NotifyRouteReceivedTask implements Runnable {
    final NavigationImpl navigation;
    final SessionListener listener;
    final int requestId;
    final RouteInformation[] routes;

    /**
     * Initializes a new instance of the NotifyRouteReceivedTask class.
     * @param navigation
     * @param listener
     * @param requestId
     * @param routes
     */
    NotifyRouteReceivedTask(NavigationImpl navigation, SessionListener listener, int requestId, RouteInformation[] routes) {
        this.navigation = navigation;
        this.listener = listener;
        this.requestId = requestId;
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
        // requestId and the routes array are passed exactly as given to the constructor. This task
        // makes no copy, so the caller and the listener share one array.
        this.listener.routeReceived(this.requestId, this.routes);
    }
}

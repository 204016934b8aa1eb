package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Calls onroute unconditionally. Unlike NotifySessionListenerTask it checks no route status, so
 * whoever queues it has already decided the route is on.
 */
class NotifyOnRouteTask implements Runnable {
    final NavigationImpl navigation;
    final SessionListener listener;

    /**
     * Initializes a new instance of the NotifyOnRouteTask class.
     * @param navigation
     * @param listener
     */
    NotifyOnRouteTask(NavigationImpl navigation, SessionListener listener) {
        this.navigation = navigation;
        this.listener = listener;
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
        this.listener.onroute();
    }
}

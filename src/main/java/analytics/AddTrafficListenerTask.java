package analytics;

import com.evridor.navigation.event.listeners.TrafficListener;

/**
 * Registers a TrafficListener at most once per instance.
 */
class AddTrafficListenerTask implements Runnable {
    final NavigationImpl navigation;
    final TrafficListener listener;

    /**
     * Initializes a new instance of the AddTrafficListenerTask class.
     * @param navigation
     * @param listener
     */
    AddTrafficListenerTask(NavigationImpl navigation, TrafficListener listener) {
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
        // A new listener has dispatchTraffic called for it right after being added. A duplicate is
        // logged and receives no dispatch.
        if (!this.navigation.trafficListeners.contains(this.listener)) {
            this.navigation.trafficListeners.add(this.listener);
            this.navigation.dispatchTraffic(this.listener);
            return;
        }
        Log2.log("This TrafficListener instance is already registed!");
    }
}

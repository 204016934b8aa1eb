package analytics;

import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

/**
 * Registers a ManeuverUpdateListener at most once per instance.
 */
class AddManeuverUpdateListenerTask implements Runnable {
    final NavigationImpl navigation;
    final ManeuverUpdateListener listener;

    /**
     * Initializes a new instance of the AddManeuverUpdateListenerTask class.
     * @param navigation
     * @param listener
     */
    AddManeuverUpdateListenerTask(NavigationImpl navigation, ManeuverUpdateListener listener) {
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
        // A new listener has dispatchManeuverUpdate called for it right after it is added. A
        // duplicate is only logged and gets no dispatch.
        if (!this.navigation.maneuverUpdateListeners.contains(this.listener)) {
            this.navigation.maneuverUpdateListeners.add(this.listener);
            this.navigation.dispatchManeuverUpdate(this.listener);
            return;
        }
        Log2.log("This ManeuverUpdateListener instance is already registed!");
    }
}

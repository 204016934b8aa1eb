package analytics;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

/**
 * Registers a SpeedLimitListener at most once per listener instance.
 */
class AddSpeedLimitListenerTask implements Runnable {
    final NavigationImpl navigation;
    final SpeedLimitListener listener;

    /**
     * Initializes a new instance of the AddSpeedLimitListenerTask class.
     * @param navigation
     * @param listener
     */
    AddSpeedLimitListenerTask(NavigationImpl navigation, SpeedLimitListener listener) {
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
        // A new listener has dispatchSpeedLimit called for it right after it is added. A listener
        // already in the list is only logged and gets neither step.
        if (!this.navigation.speedLimitListeners.contains(this.listener)) {
            this.navigation.speedLimitListeners.add(this.listener);
            this.navigation.dispatchSpeedLimit(this.listener);
            return;
        }
        Log2.log("This SpeedLimitListener instance is already registed!");
    }
}

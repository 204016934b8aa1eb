package analytics;

import com.evridor.navigation.event.listeners.TrafficListener;

/**
 * Counterpart of AddTrafficListenerTask.
 */
class RemoveTrafficListenerTask implements Runnable {
    final NavigationImpl navigation;
    final TrafficListener listener;

    /**
     * Initializes a new instance of the RemoveTrafficListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveTrafficListenerTask(NavigationImpl navigation, TrafficListener listener) {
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
        // The add task rejects duplicates, so this single removal takes the listener out of
        // trafficListeners entirely.
        this.navigation.trafficListeners.remove(this.listener);
    }
}

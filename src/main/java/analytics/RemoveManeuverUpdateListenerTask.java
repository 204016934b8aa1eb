package analytics;

import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

/**
 * Counterpart of AddManeuverUpdateListenerTask.
 */
class RemoveManeuverUpdateListenerTask implements Runnable {
    final NavigationImpl navigation;
    final ManeuverUpdateListener listener;

    /**
     * Initializes a new instance of the RemoveManeuverUpdateListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveManeuverUpdateListenerTask(NavigationImpl navigation, ManeuverUpdateListener listener) {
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
        // Because duplicates are rejected on add, this single removal takes the listener out of
        // maneuverUpdateListeners.
        this.navigation.maneuverUpdateListeners.remove(this.listener);
    }
}

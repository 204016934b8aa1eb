package analytics;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

/**
 * Counterpart of AddSpeedLimitListenerTask.
 */
class RemoveSpeedLimitListenerTask implements Runnable {
    final NavigationImpl navigation;
    final SpeedLimitListener listener;

    /**
     * Initializes a new instance of the RemoveSpeedLimitListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveSpeedLimitListenerTask(NavigationImpl navigation, SpeedLimitListener listener) {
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
        // The add task never stores a listener twice, so one removal takes it out of
        // speedLimitListeners completely.
        this.navigation.speedLimitListeners.remove(this.listener);
    }
}

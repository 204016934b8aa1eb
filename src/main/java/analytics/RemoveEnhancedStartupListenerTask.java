package analytics;

import com.evridor.navigation.event.listeners.EnhancedStartupListener;

/**
 * Removes one EnhancedStartupListener from navigation when run.
 */
class RemoveEnhancedStartupListenerTask implements Runnable {
    final NavigationImpl navigation;
    final EnhancedStartupListener listener;

    /**
     * Initializes a new instance of the RemoveEnhancedStartupListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveEnhancedStartupListenerTask(NavigationImpl navigation, EnhancedStartupListener listener) {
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
        // Only the list entry goes. The removed listener gets no final callback from this task.
        this.navigation.enhancedStartupListeners.remove(this.listener);
    }
}

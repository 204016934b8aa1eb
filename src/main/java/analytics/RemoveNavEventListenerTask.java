package analytics;

import com.evridor.navigation.model.listeners.NavEventListener;

/**
 * Counterpart of AddNavEventListenerTask.
 */
class RemoveNavEventListenerTask implements Runnable {
    final NavigationImpl navigation;
    final NavEventListener listener;

    /**
     * Initializes a new instance of the RemoveNavEventListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveNavEventListenerTask(NavigationImpl navigation, NavEventListener listener) {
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
        // The add task stores each listener once, so one removal is enough to drop it from
        // navEventListeners.
        this.navigation.navEventListeners.remove(this.listener);
    }
}

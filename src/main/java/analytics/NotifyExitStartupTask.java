package analytics;

import com.evridor.navigation.event.listeners.EnhancedStartupListener;

/**
 * Signals exitStartup to one listener.
 */
class NotifyExitStartupTask implements Runnable {
    final NavigationImpl navigation;
    final EnhancedStartupListener listener;

    /**
     * Initializes a new instance of the NotifyExitStartupTask class.
     * @param navigation
     * @param listener
     */
    NotifyExitStartupTask(NavigationImpl navigation, EnhancedStartupListener listener) {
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
        Log2.log(new StringBuffer("NavigationImpl: notifyExitStartup: ").append(this.listener).toString());
        // With a null listener the log still prints "null", and then this call throws.
        this.listener.exitStartup();
    }
}

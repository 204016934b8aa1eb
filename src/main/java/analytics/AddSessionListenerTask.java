package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Registers a SessionListener at most once per instance.
 */
class AddSessionListenerTask implements Runnable {
    final NavigationImpl navigation;
    final SessionListener listener;

    /**
     * Initializes a new instance of the AddSessionListenerTask class.
     * @param navigation
     * @param listener
     */
    AddSessionListenerTask(NavigationImpl navigation, SessionListener listener) {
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
        // A new listener has dispatchSessionState called for it right after being added. A
        // duplicate is only logged and is not dispatched to again.
        if (!this.navigation.sessionListeners.contains(this.listener)) {
            this.navigation.sessionListeners.add(this.listener);
            this.navigation.dispatchSessionState(this.listener);
            return;
        }
        Log2.log("This SessionListener instance is already registed!");
    }
}

package analytics;

import com.evridor.navigation.model.listeners.NavEventListener;

/**
 * Registers a NavEventListener at most once per instance.
 */
class AddNavEventListenerTask implements Runnable {
    final NavigationImpl navigation;
    final NavEventListener listener;

    /**
     * Initializes a new instance of the AddNavEventListenerTask class.
     * @param navigation
     * @param listener
     */
    AddNavEventListenerTask(NavigationImpl navigation, NavEventListener listener) {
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
        // Unlike the speed-limit and traffic tasks, adding sends no immediate dispatch. The
        // listener hears only later events.
        if (!this.navigation.navEventListeners.contains(this.listener)) {
            this.navigation.navEventListeners.add(this.listener);
        } else {
            Log2.log("This navEventListener instance is already registed!");
        }
    }
}

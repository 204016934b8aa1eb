package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Counterpart of AddSessionListenerTask.
 */
class RemoveSessionListenerTask implements Runnable {
    final NavigationImpl navigation;
    final SessionListener listener;

    /**
     * Initializes a new instance of the RemoveSessionListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveSessionListenerTask(NavigationImpl navigation, SessionListener listener) {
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
        // The add task keeps one entry per listener, so this removal stops all further session
        // callbacks through this list.
        this.navigation.sessionListeners.remove(this.listener);
    }
}

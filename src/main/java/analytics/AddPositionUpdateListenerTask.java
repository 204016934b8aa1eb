package analytics;

import com.evridor.navigation.model.listeners.PositionUpdateListener;

/**
 * Registers a PositionUpdateListener at most once per instance.
 */
class AddPositionUpdateListenerTask implements Runnable {
    final NavigationImpl navigation;
    final PositionUpdateListener listener;

    /**
     * Initializes a new instance of the AddPositionUpdateListenerTask class.
     * @param navigation
     * @param listener
     */
    AddPositionUpdateListenerTask(NavigationImpl navigation, PositionUpdateListener listener) {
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
        // Unlike the speed-limit and traffic tasks, nothing is dispatched on add. The listener
        // waits for the next position update.
        if (this.navigation.positionUpdateListeners.contains(this.listener)) {
            Log2.log("This PositionUpdateListener instance is already registed!");
        } else {
            this.navigation.positionUpdateListeners.add(this.listener);
        }
    }
}

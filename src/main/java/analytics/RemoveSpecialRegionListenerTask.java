package analytics;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

/**
 * Removes one SpecialRegionListener from navigation when run. Building the task changes nothing;
 * the list changes only when an executor runs it.
 */
class RemoveSpecialRegionListenerTask implements Runnable {
    final NavigationImpl navigation;
    final SpecialRegionListener listener;

    /**
     * Initializes a new instance of the RemoveSpecialRegionListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveSpecialRegionListenerTask(NavigationImpl navigation, SpecialRegionListener listener) {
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
        // Only the list entry goes. The listener gets no final callback from this task.
        this.navigation.specialRegionListeners.remove(this.listener);
    }
}

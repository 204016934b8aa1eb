package analytics;

import com.evridor.navigation.event.listeners.AnnouncementListener;

/**
 * Counterpart of AddAnnouncementListenerTask.
 */
class RemoveAnnouncementListenerTask implements Runnable {
    final NavigationImpl navigation;
    final AnnouncementListener listener;

    /**
     * Initializes a new instance of the RemoveAnnouncementListenerTask class.
     * @param navigation
     * @param listener
     */
    RemoveAnnouncementListenerTask(NavigationImpl navigation, AnnouncementListener listener) {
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
        // The add task keeps one entry per listener, so this single removal stops further
        // announcements through this list.
        this.navigation.announcementListeners.remove(this.listener);
    }
}

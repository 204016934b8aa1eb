package analytics;

import com.evridor.navigation.event.listeners.AnnouncementListener;

/**
 * Registers an AnnouncementListener at most once per instance.
 */
class AddAnnouncementListenerTask implements Runnable {
    final NavigationImpl navigation;
    final AnnouncementListener listener;

    /**
     * Initializes a new instance of the AddAnnouncementListenerTask class.
     * @param navigation
     * @param listener
     */
    AddAnnouncementListenerTask(NavigationImpl navigation, AnnouncementListener listener) {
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
        // Nothing is dispatched on add. The listener receives only announcements made after
        // registration, and a duplicate is only logged.
        if (!this.navigation.announcementListeners.contains(this.listener)) {
            this.navigation.announcementListeners.add(this.listener);
        } else {
            Log2.log("This AnnouncementListener instance is already registed!");
        }
    }
}

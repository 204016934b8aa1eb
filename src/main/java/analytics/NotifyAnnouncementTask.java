package analytics;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.event.listeners.AnnouncementListener;

/**
 * Delivers one AnnouncementInformation, captured at construction, to one listener.
 */
class NotifyAnnouncementTask implements Runnable {
    final NavigationImpl navigation;
    final AnnouncementListener listener;
    final AnnouncementInformation information;

    /**
     * Initializes a new instance of the NotifyAnnouncementTask class.
     * @param navigation
     * @param listener
     * @param information
     */
    NotifyAnnouncementTask(NavigationImpl navigation, AnnouncementListener listener, AnnouncementInformation information) {
        this.navigation = navigation;
        this.listener = listener;
        this.information = information;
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
        // Nothing is filtered here. A null information is passed through, and the announcement
        // goes out whenever the task is run.
        this.listener.announce(this.information);
    }
}

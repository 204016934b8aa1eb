package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

/**
 * Turns a PositionData into at most one session callback.
 */
class NotifySessionListenerTask implements Runnable {
    final NavigationImpl navigation;
    final SessionListener listener;
    final PositionData routeStatus;

    /**
     * Initializes a new instance of the NotifySessionListenerTask class.
     * @param navigation
     * @param listener
     * @param routeStatus
     */
    NotifySessionListenerTask(NavigationImpl navigation, SessionListener listener, PositionData routeStatus) {
        this.navigation = navigation;
        this.listener = listener;
        this.routeStatus = routeStatus;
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
        Log2.log(new StringBuffer("NavigationImpl: notifySessionListener: ").append(this.listener).toString());
        // Invalid and flagged gives offroute; valid gives onroute. Invalid but not flagged calls
        // nothing. isFlagged is never consulted when the status is valid.
        if (!this.routeStatus.isValid() && this.routeStatus.isFlagged()) {
            this.listener.offroute();
        } else if (this.routeStatus.isValid()) {
            this.listener.onroute();
        }
    }
}

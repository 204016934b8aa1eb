package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

/**
 * Sends only the position part of an update. It calls positionUpdated with the position, quality
 * and speed captured at construction.
 */
class NotifySMMPositionListenersTask implements Runnable {
    final NavigationImpl navigation;
    final NavigationUpdateListener listener;
    final Coordinates position;
    final int positionQuality;
    final int positionSpeed;

    /**
     * Initializes a new instance of the NotifySMMPositionListenersTask class.
     * @param navigation
     * @param listener
     * @param position
     * @param positionQuality
     * @param positionSpeed
     */
    NotifySMMPositionListenersTask(NavigationImpl navigation, NavigationUpdateListener listener, Coordinates position, int positionQuality, int positionSpeed) {
        this.navigation = navigation;
        this.listener = listener;
        this.position = position;
        this.positionQuality = positionQuality;
        this.positionSpeed = positionSpeed;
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
        Log2.log(new StringBuffer("NavigationImpl: notifySMMPositionListeners: ").append(this.listener).toString());
        // None of the trip, road or maneuver callbacks made by NotifyNavigationUpdateListenersTask
        // are issued. A null listener throws here, after the log line.
        this.listener.positionUpdated(this.position, this.positionQuality, this.positionSpeed);
    }
}

package analytics;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

/**
 * Hands one lane-guidance update to one listener.
 */
class NotifyLaneGuidanceListenersTask implements Runnable {
    final NavigationImpl navigation;
    final LaneGuidanceListener listener;
    final LaneGuidanceAction laneInfoNotifier;
    final LaneInformationWrapper laneInfo;

    /**
     * Initializes a new instance of the NotifyLaneGuidanceListenersTask class.
     * @param navigation
     * @param listener
     * @param laneInfoNotifier
     * @param laneInfo
     */
    NotifyLaneGuidanceListenersTask(NavigationImpl navigation, LaneGuidanceListener listener, LaneGuidanceAction laneInfoNotifier, LaneInformationWrapper laneInfo) {
        this.navigation = navigation;
        this.listener = listener;
        this.laneInfoNotifier = laneInfoNotifier;
        this.laneInfo = laneInfo;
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
        Log2.log(new StringBuffer("NavigationImpl: notifyLaneGuidanceListeners: ").append(this.listener).toString());
        // laneInfoNotifier decides what the listener receives. This task only pairs laneInfo with
        // the listener and logs first. A null notifier throws after the log line.
        this.laneInfoNotifier.notifyListener(this.laneInfo, this.listener);
    }
}

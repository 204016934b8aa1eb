package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

/**
 * Holds one navigation update as final fields captured when the task is built, and replays it to a
 * single listener when run. The listener sees the values as of construction, even if the task runs
 * later on another thread.
 */
class NotifyNavigationUpdateListenerTask implements Runnable {
    final NavigationImpl navigation;
    final NavigationUpdateListener listener;
    final int remainingTime;
    final int remainingDelay;
    final double remainingDistance;
    final String currentRoadName;
    final String currentRoadNumber;
    final String maneuverExitNumber;
    final String nextRoadName;
    final String nextRoadNumber;
    final String maneuverType;
    final int maneuverRemainingTime;
    final int maneuverRemainingDelay;
    final double maneuverRemainingDistance;
    final Coordinates position;
    final int positionQuality;
    final int positionSpeed;
    final Coordinates maneuverPoint;
    final NavUpdateAction maneuverNotifier;
    final NavUpdateAction2 roadInfoNotifier;
    final ManeuverList maneuverList;

    /**
     * Initializes a new instance of the NotifyNavigationUpdateListenerTask class.
     * @param navigation
     * @param listener
     * @param remainingTime
     * @param remainingDelay
     * @param remainingDistance
     * @param currentRoadName
     * @param currentRoadNumber
     * @param maneuverExitNumber
     * @param nextRoadName
     * @param nextRoadNumber
     * @param maneuverType
     * @param maneuverRemainingTime
     * @param maneuverRemainingDelay
     * @param maneuverRemainingDistance
     * @param position
     * @param positionQuality
     * @param positionSpeed
     * @param maneuverPoint
     * @param maneuverNotifier
     * @param roadInfoNotifier
     * @param maneuverList
     */
    NotifyNavigationUpdateListenerTask(NavigationImpl navigation, NavigationUpdateListener listener, int remainingTime, int remainingDelay, double remainingDistance, String currentRoadName, String currentRoadNumber, String maneuverExitNumber, String nextRoadName, String nextRoadNumber, String maneuverType, int maneuverRemainingTime, int maneuverRemainingDelay, double maneuverRemainingDistance, Coordinates position, int positionQuality, int positionSpeed, Coordinates maneuverPoint, NavUpdateAction maneuverNotifier, NavUpdateAction2 roadInfoNotifier, ManeuverList maneuverList) {
        this.navigation = navigation;
        this.listener = listener;
        this.remainingTime = remainingTime;
        this.remainingDelay = remainingDelay;
        this.remainingDistance = remainingDistance;
        this.currentRoadName = currentRoadName;
        this.currentRoadNumber = currentRoadNumber;
        this.maneuverExitNumber = maneuverExitNumber;
        this.nextRoadName = nextRoadName;
        this.nextRoadNumber = nextRoadNumber;
        this.maneuverType = maneuverType;
        this.maneuverRemainingTime = maneuverRemainingTime;
        this.maneuverRemainingDelay = maneuverRemainingDelay;
        this.maneuverRemainingDistance = maneuverRemainingDistance;
        this.position = position;
        this.positionQuality = positionQuality;
        this.positionSpeed = positionSpeed;
        this.maneuverPoint = maneuverPoint;
        this.maneuverNotifier = maneuverNotifier;
        this.roadInfoNotifier = roadInfoNotifier;
        this.maneuverList = maneuverList;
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
        // StringBuffer.append writes "null" for a null listener, so this log line never fails; the
        // first listener call below does.
        Log2.log(new StringBuffer("NavigationImpl: notifyNavigationUpdateListener: ").append(this.listener).toString());
        // Callbacks go in this fixed order: trip totals, road names, maneuver fields, position,
        // maneuver point, then the two notifiers. A listener that reads earlier values inside a
        // later callback depends on this order.
        this.listener.tripRemainingTime(this.remainingTime);
        this.listener.tripRemainingDelay(this.remainingDelay);
        this.listener.tripRemainingDistance(this.remainingDistance);
        // Null road names and numbers are passed through unchanged; nothing here checks them.
        this.listener.currentRoadName(this.currentRoadName, this.currentRoadNumber);
        this.listener.maneuverExitNumber(this.maneuverExitNumber);
        this.listener.nextRoadName(this.nextRoadName, this.nextRoadNumber);
        this.listener.maneuverType(this.maneuverType);
        this.listener.maneuverRemainingTime(this.maneuverRemainingTime);
        this.listener.maneuverRemainingDelay(this.maneuverRemainingDelay);
        this.listener.maneuverRemainingDistance(this.maneuverRemainingDistance);
        this.listener.positionUpdated(this.position, this.positionQuality, this.positionSpeed);
        this.listener.maneuverPoint(this.maneuverPoint);
        // If either notifier is null, the NullPointerException comes after the listener has
        // already received every call above.
        this.maneuverNotifier.notifyListener(this.listener);
        this.roadInfoNotifier.notifyListener(this.listener);
        // A null list or one with zero maneuvers is skipped, so updateManeuverList is never called
        // with an empty or null list.
        if (this.maneuverList != null && this.maneuverList.getNumberOfManeuvers() > 0) {
            this.listener.updateManeuverList(this.maneuverList);
        }
    }
}

package analytics;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

/**
 * Carries one navigation update as final fields fixed at construction and replays it to one
 * listener when run. Later changes in navigation do not alter what this listener is told.
 */
class NotifyNavigationUpdateListenersTask implements Runnable {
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
     * Initializes a new instance of the NotifyNavigationUpdateListenersTask class.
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
    NotifyNavigationUpdateListenersTask(NavigationImpl navigation, NavigationUpdateListener listener, int remainingTime, int remainingDelay, double remainingDistance, String currentRoadName, String currentRoadNumber, String maneuverExitNumber, String nextRoadName, String nextRoadNumber, String maneuverType, int maneuverRemainingTime, int maneuverRemainingDelay, double maneuverRemainingDistance, Coordinates position, int positionQuality, int positionSpeed, Coordinates maneuverPoint, NavUpdateAction maneuverNotifier, NavUpdateAction2 roadInfoNotifier, ManeuverList maneuverList) {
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
        // A null listener only prints "null" here; it throws on the first callback below.
        Log2.log(new StringBuffer("NavigationImpl: notifyNavigationUpdateListeners: ").append(this.listener).toString());
        // The order is fixed: trip totals, current and next road, maneuver details, position,
        // maneuver point, then the two notifiers. Listeners that combine values across callbacks
        // rely on it.
        this.listener.tripRemainingTime(this.remainingTime);
        this.listener.tripRemainingDelay(this.remainingDelay);
        this.listener.tripRemainingDistance(this.remainingDistance);
        // Null road names, numbers, exit numbers and maneuver types are forwarded as they are.
        this.listener.currentRoadName(this.currentRoadName, this.currentRoadNumber);
        this.listener.maneuverExitNumber(this.maneuverExitNumber);
        this.listener.nextRoadName(this.nextRoadName, this.nextRoadNumber);
        this.listener.maneuverType(this.maneuverType);
        this.listener.maneuverRemainingTime(this.maneuverRemainingTime);
        this.listener.maneuverRemainingDelay(this.maneuverRemainingDelay);
        this.listener.maneuverRemainingDistance(this.maneuverRemainingDistance);
        this.listener.positionUpdated(this.position, this.positionQuality, this.positionSpeed);
        this.listener.maneuverPoint(this.maneuverPoint);
        // A null notifier throws only after all the direct callbacks above have been delivered.
        this.maneuverNotifier.notifyListener(this.listener);
        this.roadInfoNotifier.notifyListener(this.listener);
        // The maneuver list is sent only when it is non-null and holds at least one maneuver. An
        // empty list never reaches updateManeuverList.
        if (this.maneuverList != null && this.maneuverList.getNumberOfManeuvers() > 0) {
            this.listener.updateManeuverList(this.maneuverList);
        }
    }
}

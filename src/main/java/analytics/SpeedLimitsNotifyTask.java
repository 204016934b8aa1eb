/*
 * Stores one speed-limit listener, the action for the current update and the limit data, and
 * dispatches them when run executes. The action decides whether the listener gets the limit, a
 * disable call or nothing.
 */
package analytics;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

class SpeedLimitsNotifyTask
    implements Runnable
{

    final NavigationImpl navigation;
    final SpeedLimitListener listener;
    final SpeedLimitAction action;
    final SpeedLimitInfo speedLimit;

    SpeedLimitsNotifyTask(NavigationImpl navigation, SpeedLimitListener speedlimitlistener,
                              SpeedLimitAction action, SpeedLimitInfo speedlimitinfo)
    {
        this.navigation = navigation;
        listener = speedlimitlistener;
        this.action = action;
        speedLimit = speedlimitinfo;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifySpeedLimitListeners: " + listener);
        // A SAME_LIMIT_INFORMATION action leads to no listener call.
        action.notifyListener(speedLimit, listener);
    }
}

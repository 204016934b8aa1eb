/*
 * Stores one speed-limit listener, the action for the current update and the limit data, so the
 * dispatch runs later as a Runnable. run logs the listener and lets the action choose the
 * callback.
 */
package analytics;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

class SpeedLimitNotifyTask
    implements Runnable
{
    final NavigationImpl navigation;
    final SpeedLimitListener listener;
    final SpeedLimitAction action;
    final SpeedLimitInfo speedLimit;

    SpeedLimitNotifyTask(NavigationImpl navigation,
                         SpeedLimitListener speedlimitlistener, SpeedLimitAction action,
                         SpeedLimitInfo speedlimitinfo)
    {
        this.navigation = navigation;
        listener = speedlimitlistener;
        this.action = action;
        speedLimit = speedlimitinfo;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifySpeedLimitListener: " + listener);
        // A SAME_LIMIT_INFORMATION action only logs, because notifyListener has no case for it.
        action.notifyListener(speedLimit, listener);
    }
}

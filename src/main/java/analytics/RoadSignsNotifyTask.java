/*
 * Stores one road-sign listener, the action for the current update and the sign data, and
 * dispatches them when run executes. The action decides whether the listener gets the sign, a
 * disable call or nothing.
 */
package analytics;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;

class RoadSignsNotifyTask
    implements Runnable
{
    final NavigationImpl navigation;
    final RoadSignListener listener;
    final RoadSignAction action;
    final RoadSignInformation roadSign;

    RoadSignsNotifyTask(NavigationImpl navigation, RoadSignListener roadsignlistener, RoadSignAction action,
                        RoadSignInformation roadsigninformation)
    {
        this.navigation = navigation;
        listener = roadsignlistener;
        this.action = action;
        roadSign = roadsigninformation;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifyRoadSignListeners: " + listener);
        // Delegates to RoadSignAction.notifyListener, which calls nothing for SAME, so that case
        // only logs.
        action.notifyListener(roadSign, listener);
    }
}

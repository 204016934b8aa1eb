/*
 * Stores one road-sign listener, the action for the current update and the sign data, so the
 * dispatch can run later. run logs the listener and lets the action choose the callback.
 */
package analytics;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;

class RoadSignNotifyTask
    implements Runnable
{
    final NavigationImpl navigation;
    final RoadSignListener listener;
    final RoadSignAction action;
    final RoadSignInformation roadSign;

    RoadSignNotifyTask(NavigationImpl navigation, RoadSignListener roadsignlistener, RoadSignAction action,
                       RoadSignInformation roadsigninformation)
    {
        this.navigation = navigation;
        listener = roadsignlistener;
        this.action = action;
        roadSign = roadsigninformation;
    }

    public void run()
    {
        Log2.log((new StringBuilder()).append("NavigationImpl: notifyRoadSignListener: ").append(listener).toString());
        // With a SAME action this produces only the log line, because
        // RoadSignAction.notifyListener matches no case for SAME.
        action.notifyListener(roadSign, listener);
    }
}

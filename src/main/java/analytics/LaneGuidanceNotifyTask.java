/*
 * Holds one lane-guidance listener, the action chosen for the current update and the lane data, so
 * the dispatch can run later as a Runnable. run logs the listener and then lets the action decide
 * which callback, if any, to invoke.
 */
package analytics;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

class LaneGuidanceNotifyTask
    implements Runnable
{
    final NavigationImpl navigation;
    final LaneGuidanceListener listener;
    final LaneGuidanceAction action;
    final LaneInformationWrapper laneInfo;

    LaneGuidanceNotifyTask(NavigationImpl navigation, LaneGuidanceListener laneguidancelistener,
                           LaneGuidanceAction action, LaneInformationWrapper laneinformation)
    {
        this.navigation = navigation;
        listener = laneguidancelistener;
        this.action = action;
        laneInfo = laneinformation;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifyLaneGuidanceListener: " + listener);
        // The action picks the callback, so a SAME_LANE_INFORMATION action produces only the log
        // line above and no listener call.
        action.notifyListener(laneInfo, listener);
    }
}

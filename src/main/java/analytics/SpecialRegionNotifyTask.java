/*
 * Stores one special-region listener, the action for the current update and the region adapter, so
 * the dispatch runs later as a Runnable. run logs the listener and lets the action choose the
 * callback.
 */
package analytics;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

class SpecialRegionNotifyTask
    implements Runnable
{
    final NavigationImpl navigation;
    final SpecialRegionListener listener;
    final SpecialRegionAction action;
    final SpecialRegionAdapter specialRegion;

    SpecialRegionNotifyTask(NavigationImpl navigation,
                            SpecialRegionListener specialregionlistener, SpecialRegionAction action,
                            SpecialRegionAdapter specialregionadapter)
    {
        this.navigation = navigation;
        listener = specialregionlistener;
        this.action = action;
        specialRegion = specialregionadapter;
    }

    public void run()
    {
        Log2.log("NavigationImpl: notifySpecialRegionListeners: " + listener);
        // A SAME_SPECIAL_INFORMATION action leads to no listener call, because
        // SpecialRegionAction.notifyListener has no case for it.
        action.notifyListener(specialRegion, listener);
    }
}

/*
 * Removes a position listener from navigation's positionUpdateListeners when run executes, so the
 * removal happens on whatever thread runs the task and in order with other queued tasks.
 */
package analytics;

import com.evridor.navigation.model.listeners.PositionUpdateListener;

class RemovePositionListenerTask implements Runnable
{
    final NavigationImpl navigation;
    final PositionUpdateListener listener;

    RemovePositionListenerTask(NavigationImpl navigation, PositionUpdateListener positionupdatelistener)
    {
        this.navigation = navigation;
        listener = positionupdatelistener;
    }

    public void run()
    {
        navigation.positionUpdateListeners.remove(listener);
    }
}

/*
 * Runnable that removes the given listener from the navigation object's lane guidance list when
 * run; because the adder never inserts a duplicate, one removal drops the entry it added.
 */
package analytics;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

class LaneGuidanceListenerRemover implements Runnable
{
	final NavigationImpl navigation;
	final LaneGuidanceListener listener;

	LaneGuidanceListenerRemover(NavigationImpl navigation, LaneGuidanceListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		navigation.laneGuidanceListeners.remove(listener);
	}

}

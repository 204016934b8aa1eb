/*
 * Runnable that registers a lane guidance listener on the navigation object and immediately calls
 * calculateLaneGuidanceListOnAdded for it. A listener that the list already contains is not added
 * again; the call only logs.
 */
package analytics;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

class LaneGuidanceListenerAdder implements Runnable
{
	final NavigationImpl navigation;
	final LaneGuidanceListener listener;

	LaneGuidanceListenerAdder(NavigationImpl navigation, LaneGuidanceListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (!navigation.laneGuidanceListeners.contains(listener))
		{
			navigation.laneGuidanceListeners.add(listener);
			navigation.calculateLaneGuidanceListOnAdded(listener);
		}
		else
		{
			Log2.log("This LaneGuidanceListener instance is already registed!");
		}
	}

}

/*
 * Runnable that adds a road sign listener unless it is already present, then calls
 * calculateLaneGuidanceListOnAdded with it. A duplicate only produces a log line.
 */
package analytics;

import com.evridor.navigation.event.listeners.RoadSignListener;

class RoadSignListenerAdder implements Runnable
{
	final NavigationImpl navigation;
	final RoadSignListener listener;

	RoadSignListenerAdder(NavigationImpl navigation, RoadSignListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (!navigation.roadSignListeners.contains(listener))
		{
			navigation.roadSignListeners.add(listener);
			navigation.calculateLaneGuidanceListOnAdded(listener);
		}
		else
		{
			Log2.log("This RoadSignListener instance is already registed!");
		}
	}
}

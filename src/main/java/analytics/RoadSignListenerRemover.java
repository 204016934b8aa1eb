/*
 * Runnable that removes the given listener from roadSignListeners when run; the adder keeps
 * entries unique, so one removal suffices.
 */
package analytics;

import com.evridor.navigation.event.listeners.RoadSignListener;

class RoadSignListenerRemover implements Runnable
{
	final NavigationImpl navigation;
	final RoadSignListener listener;

	RoadSignListenerRemover(NavigationImpl navigation, RoadSignListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		navigation.roadSignListeners.remove(listener);
	}

}

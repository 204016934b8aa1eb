/*
 * Runnable that adds a navigation update listener unless it is already present, then calls
 * calculateLaneGuidanceListOnAdded with it. A duplicate is logged and not added.
 */
package analytics;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

class NavigationUpdateListenerAdder implements Runnable
{
	final NavigationImpl navigation;
	final NavigationUpdateListener listener;

	NavigationUpdateListenerAdder(NavigationImpl navigation, NavigationUpdateListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (!navigation.navigationUpdateListeners.contains(listener))
		{
			navigation.navigationUpdateListeners.add(listener);
			navigation.calculateLaneGuidanceListOnAdded(listener);
		}
		else
		{
			Log2.log("This NavigationUpdateListener instance is already registed!");
		}
	}
}

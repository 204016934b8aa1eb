/*
 * Runnable that adds a special region listener unless it is already present. Unlike the other
 * listener adders, it triggers no lane guidance calculation afterwards.
 */
package analytics;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

class SpecialRegionListenerAdder implements Runnable
{
	final NavigationImpl navigation;
	final SpecialRegionListener listener;

	SpecialRegionListenerAdder(NavigationImpl navigation, SpecialRegionListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		if (!navigation.specialRegionListeners.contains(listener))
		{
			navigation.specialRegionListeners.add(listener);
		}
		else
		{
			Log2.log("This SpecialRegionListener instance is already registed!");
		}
	}
}

/*
 * Runnable that takes the given listener out of navigationUpdateListeners when run; entries added
 * through the matching adder are unique, so a single removal suffices.
 */
package analytics;

import com.evridor.navigation.event.listeners.NavigationUpdateListener;

class NavigationUpdateListenerRemover implements Runnable
{
	final NavigationImpl navigation;
	final NavigationUpdateListener listener;

	NavigationUpdateListenerRemover(NavigationImpl navigation, NavigationUpdateListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		navigation.navigationUpdateListeners.remove(listener);
	}

}

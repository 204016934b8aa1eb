/*
 * Runnable that calls routeUpdating on one SessionListener when run, with no arguments or state
 * beyond the listener.
 */
package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

class RouteUpdatingNotifier implements Runnable
{
	final NavigationImpl navigation;
	final SessionListener listener;

	RouteUpdatingNotifier(NavigationImpl navigation, SessionListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.routeUpdating();
	}

}

/*
 * Runnable that calls routeFinish on one SessionListener when run, carrying no data of its own.
 */
package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

class RouteFinishNotifier implements Runnable
{
	final NavigationImpl navigation;
	final SessionListener listener;

	RouteFinishNotifier(NavigationImpl navigation, SessionListener listener)
	{
		this.navigation = navigation;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.routeFinish();
	}

}

/*
 * Runnable that forwards the suggestedInternval captured at construction to the listener's
 * routeRequested, so later changes by the caller do not reach it.
 */
package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

class RouteRequestedNotifier implements Runnable
{
	final NavigationImpl navigation;
	final SessionListener listener;
	final int suggestedInternval;

	RouteRequestedNotifier(NavigationImpl navigation, SessionListener listener, int suggestedInternval)
	{
		this.navigation = navigation;
		this.listener = listener;
		this.suggestedInternval = suggestedInternval;
	}

	@Override
	public void run()
	{
		listener.routeRequested(suggestedInternval);
	}

}

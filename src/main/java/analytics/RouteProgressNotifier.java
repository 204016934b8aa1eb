/*
 * Runnable that delivers a progress value, fixed when the object is built, to one
 * SessionListener's routeProgress.
 */
package analytics;

import com.evridor.navigation.event.listeners.SessionListener;

class RouteProgressNotifier implements Runnable
{
	final NavigationImpl navigation;
	final SessionListener listener;
	final int progress;

	RouteProgressNotifier(NavigationImpl navigation, SessionListener listener, int progress)
	{
		this.navigation = navigation;
		this.listener = listener;
		this.progress = progress;
	}

	@Override
	public void run()
	{
		listener.routeProgress(progress);
	}
}

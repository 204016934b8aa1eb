/*
 * Runnable that delivers one stored LTKException to a SessionListener's routeError when run.
 */
package analytics;

import com.evridor.common.LTKException;
import com.evridor.navigation.event.listeners.SessionListener;

class RouteErrorNotifier implements Runnable
{
	final NavigationImpl navigation;
	final SessionListener listener;
	/**
	 * Captured at construction and passed on as it is, null included.
	 */
	final LTKException error;

	RouteErrorNotifier(NavigationImpl navigation, SessionListener listener, LTKException error)
	{
		this.navigation = navigation;
		this.listener = listener;
		this.error = error;
	}

	@Override
	public void run()
	{
		listener.routeError(error);
	}

}

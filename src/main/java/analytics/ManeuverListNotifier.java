/*
 * Runnable that logs and then passes its stored maneuver list to one update listener, only when
 * that list is non-null.
 */
package analytics;

import com.evridor.common.data.ManeuverList;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;

class ManeuverListNotifier implements Runnable
{
	final NavigationImpl navigation;
	final NavigationUpdateListener listener;
	final ManeuverList list;

	ManeuverListNotifier(NavigationImpl navigation, NavigationUpdateListener listener, ManeuverList list)
	{
		this.navigation = navigation;
		this.listener = listener;
		this.list = list;
	}

	@Override
	public void run()
	{
		Log2.log("NavigationImpl: notifyNavigationUpdateListeners: " + listener);
		// Null or empty lists are skipped silently, so the listener never receives a list with
		// zero maneuvers.
		if (list != null && (list.getNumberOfManeuvers() > 0))
		{
			listener.updateManeuverList(list);
		}
	}
}

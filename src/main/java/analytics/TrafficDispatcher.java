/*
 * Receives traffic results for a NavigationImpl and fans them out as Runnables posted to the
 * owner's main loop. A TrafficAdaptor becomes a TrafficEvent that is stored and alerted only when
 * it differs from the stored one. A RouteRegionSource becomes the owner's traffic information,
 * announced to both listener lists before maneuvers are refreshed. reset withdraws alerts and
 * posts the clearing of the stored event; owner fields are written at once, while listeners hear
 * only when the loop runs each task.
 */
package analytics;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.event.listeners.TrafficListener;

class TrafficDispatcher implements ResultHandler
{
	final NavigationImpl owner;
	TrafficDispatcher(NavigationImpl navigation)
	{
		owner = navigation;
	}
	@Override
	public void reset()
	{
		// With no stored event nothing is posted; the event is cleared only later by the posted
		// clearer, so a second reset before then posts the notices again.
		if (owner.trafficEvent != null)
		{
			// Entries of maneuverUpdateListeners are cast to TrafficListener, so an entry of
			// another type throws ClassCastException.
			for (int i = 0; i < owner.maneuverUpdateListeners.size(); i++)
			{
				TrafficListener tl = (TrafficListener) owner.maneuverUpdateListeners.get(i);
				owner.postToMainLoop(new TrafficClearedNotifier(this, tl));
			}

			// reset the stored traffic event
			owner.postToMainLoop(new TrafficEventClearer(this));
		}
	}

	@Override
	public void handle(RouteRegionSource routeRegion)
	{

		TrafficInformationImpl trafficInfoImpl = new TrafficInformationImpl(routeRegion);

		// Stored before any notifier is posted, because TrafficChangedNotifier reads
		// owner.trafficInfo when it runs.
		owner.trafficInfo = trafficInfoImpl;

		for (int i = 0; i < owner.maneuverUpdateListeners.size(); i++)
		{
			TrafficListener tl = (TrafficListener) owner.maneuverUpdateListeners.get(i);
			owner.postToMainLoop(new TrafficChangedNotifier(this, tl));
		}

		for (int i = 0; i < owner.trafficListeners.size(); i++)
		{
			TrafficListener tl = (TrafficListener) owner.trafficListeners.get(i);
			// Each notifier captures the current event and information, so a null event makes that
			// listener disable its alert.
			owner.postToMainLoop(new TrafficListenerNotifier(owner, tl, owner.trafficEvent, owner.trafficInfo));
		}

		// Called on the current thread rather than posted.
		owner.notifyManeuversUpdated();
	}

	@Override
	public void handle(TrafficAdaptor trafficAdaptor)
	{
		TrafficEvent trafficEvent = new TrafficEvent(trafficAdaptor);

		// only fire alert if this is new information
		if (owner.trafficEvent == null || !owner.trafficEvent.equals(trafficEvent))
		{
			// An equal event keeps the stored one and posts nothing; only maneuverUpdateListeners
			// are alerted here, not trafficListeners.
			owner.trafficEvent = trafficEvent;

			for (int i = 0; i < owner.maneuverUpdateListeners.size(); i++)
			{
				final TrafficListener tl = (TrafficListener) owner.maneuverUpdateListeners.get(i);
				owner.postToMainLoop(new TrafficAlertedNotifier(this, tl, trafficEvent));
			}
		}
	}

}

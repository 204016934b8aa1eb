/*
 * Runnable that sends the owner's current traffic information to one listener, read when run
 * rather than when constructed.
 */
package analytics;

import com.evridor.navigation.event.listeners.TrafficListener;

class TrafficChangedNotifier implements Runnable
{
	final TrafficDispatcher dispatcher;
	final TrafficListener tl;

	TrafficChangedNotifier(TrafficDispatcher trafficDispatcher, TrafficListener trafficListener)
	{
		this.dispatcher = trafficDispatcher;
		this.tl = trafficListener;
	}

	@Override
	public void run()
	{
		// If handle runs again before this task runs, the listener receives the newer information.
		tl.trafficChanged(dispatcher.owner.trafficInfo);
	}
}

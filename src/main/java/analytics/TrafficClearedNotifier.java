/*
 * Runnable that tells one TrafficListener to disable its traffic alert, with no event data passed.
 */
package analytics;

import com.evridor.navigation.event.listeners.TrafficListener;

class TrafficClearedNotifier implements Runnable
{
	final TrafficDispatcher dispatcher;
	final TrafficListener tl;
	TrafficClearedNotifier(TrafficDispatcher trafficDispatcher, TrafficListener trafficListener)
	{
		this.dispatcher = trafficDispatcher;
		this.tl = trafficListener;
	}

	@Override
	public void run()
	{
		tl.disableTrafficAlerted();
	}
}

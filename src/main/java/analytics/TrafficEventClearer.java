/*
 * Runnable that clears the owner's stored traffic event, including an event stored after reset
 * posted it.
 */
package analytics;

class TrafficEventClearer implements Runnable
{
	final TrafficDispatcher dispatcher;
	TrafficEventClearer(TrafficDispatcher trafficDispatcher)
	{
		this.dispatcher = trafficDispatcher;
	}

	@Override
	public void run()
	{
		if (dispatcher.owner.trafficEvent != null)
			dispatcher.owner.trafficEvent = null;
	}
}

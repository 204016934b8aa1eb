/*
 * Runnable that alerts one TrafficListener with the TrafficEvent passed at construction, so a
 * later change to the stored event does not alter what it delivers.
 */
package analytics;

import com.evridor.common.data.TrafficEvent;
import com.evridor.navigation.event.listeners.TrafficListener;

class TrafficAlertedNotifier implements Runnable
{
	final TrafficDispatcher dispatcher;
	final TrafficListener tl;
	final TrafficEvent trafficEvent;
	TrafficAlertedNotifier(TrafficDispatcher trafficDispatcher, TrafficListener trafficListener, TrafficEvent trafficEvt)
	{
		this.dispatcher = trafficDispatcher;
		this.tl = trafficListener;
		this.trafficEvent = trafficEvt;
	}

	@Override
	public void run()
	{
		tl.trafficAlerted(trafficEvent);
	}

}

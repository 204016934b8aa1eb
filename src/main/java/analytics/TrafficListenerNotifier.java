/*
 * Runnable that brings one TrafficListener in line with a snapshot of event and information taken
 * at construction. It alerts on a present event or disables the alert when the event is null, then
 * reports the information when there is any.
 */
package analytics;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.event.listeners.TrafficListener;

class TrafficListenerNotifier implements Runnable
{
	final NavigationImpl navigation;
	final TrafficListener listener;
	final TrafficEvent event;
	final TrafficInformation information;

	TrafficListenerNotifier(NavigationImpl navigation, TrafficListener listener, TrafficEvent event, TrafficInformation information)
	{
		this.navigation = navigation;
		this.listener = listener;
		this.event = event;
		this.information = information;
	}

	@Override
	public void run()
	{
		Log2.log("NavigationImpl: notifyTrafficListener: " + listener);
		if (event != null)
		{
			listener.trafficAlerted(event);
		}
		else
			listener.disableTrafficAlerted();

		// Null information skips trafficChanged, but the alert step above has already run.
		if (information != null)
		{
			listener.trafficChanged(information);
		}
	}

}

/*
 * Forwards traffic update events to the shared dispatcher, queuing each request with this
 * listener, event code 88 and its source info.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * 
 * dispatcher for traffic update events
 * 
 */
public class NBRequestDispatcher2 extends DispatchingRequestListener3 implements TrafficListener2 {
	
	public NBRequestDispatcher2(IAppRequestListener appRequestListener) {
	    super(appRequestListener);		
    }
	
	@Override
	public void onTrafficUpdate(DataSource sourceInfo, ProfileRequest3 nbRequest) {
		
		NBDispatcher.getDispatcher().putNBRequestEvent(nbRequest,
		        this, 88, sourceInfo);
	}
}

/*
 * Submits the stored names as one request. execute takes the navigation session from the context's
 * map host, builds a RequestFactory4 whose status goes through PlaceSyncStatusListener to the
 * stored listener, and hands it the names wrapped in a StringArrayHolder.
 */
package analytics;

import com.evridor.common.LTKContext;
import com.jalnetec.core.NavSessionManager;

public class PlaceSearchTask {
	
	String[] names;
	ItemListener2 listener;

	public PlaceSearchTask(String[] names, ItemListener2 listener){
		this.names = names;
		this.listener = listener;
	}

	public void execute(LTKContext context) {
		// The context's internal object must be an AndroidMapHost, or the cast throws
		// ClassCastException.
		NavSessionManager mSessionManager = ((AndroidMapHost)(context.getInternalObject())).getSessionManager();
		RequestFactory4 handler = RequestFactory4.create(new PlaceSyncStatusListener(listener),mSessionManager);
		StringArrayHolder holder = new StringArrayHolder(names);
		handler.handle(holder);
	}
}

/*
 * Forwards each search callback to the shared dispatcher as a request event, passing the request,
 * this adapter, a fixed property code and the record collection unchanged.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.IAppDispatcher;
import com.evridor.connector.dispatch.NBDispatcher;

public class AppRequestAdapter extends DispatchingRequestListener3
						implements ResponseCallback3 {

	public AppRequestAdapter(IAppRequestListener listener) {
		super(listener);
	}


	@Override
	public void onCallback(RecordCollection pois, SearchRequest2 request) {
		int property = 16;
		
		IAppDispatcher dispatcher = NBDispatcher.getDispatcher();
		
		dispatcher.putNBRequestEvent(request, this, property, pois);

	}

}

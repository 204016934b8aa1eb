/*
 * Forwards each result to the global dispatcher's putNBRequestEvent with the request, this
 * listener, code 91 and the result.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class DispatchingRequest2
		extends DispatchingRequestListener3
		implements ResultListener3 {

	public DispatchingRequest2(IAppRequestListener listener) {
		super(listener);
	}
	
	@Override
	public void onResult(NamedEntity result,
			StatusListener request) {
		NBDispatcher.getDispatcher().putNBRequestEvent(request,
				this,
				91,
				result);
	}

}

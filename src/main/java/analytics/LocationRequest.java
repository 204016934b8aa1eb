/*
 * Listener that hands a completed map request, together with the original request, to the shared
 * NBDispatcher as event 21, with itself as the target.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class LocationRequest extends DispatchingRequestListener3 implements
		ResponseListener2
{
	public LocationRequest (IAppRequestListener listener)
	{
		super(listener);
	}

	@Override
	public void onResponse(BaseMapRequest request, Request completedRequest)
	{
		NBDispatcher.getDispatcher().putNBRequestEvent(completedRequest, this, 21,request);
	}
}

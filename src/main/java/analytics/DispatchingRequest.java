/*
 * Listener that turns each traffic update into an event on the shared NBDispatcher, passing the
 * request, itself, event code 23 and the data source.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class DispatchingRequest extends DispatchingRequestListener3 implements TrafficListener2
{

    public DispatchingRequest(IAppRequestListener listener)
    {
        super(listener);
    }

    public void onTrafficUpdate(DataSource source, final ProfileRequest3 request)
    {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, 23, source);
    }
}

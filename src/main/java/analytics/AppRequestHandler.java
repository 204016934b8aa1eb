/*
 * Passes traffic updates to the dispatcher: the client listener goes to the superclass, and each
 * onTrafficUpdate call is queued on the NBDispatcher singleton with this handler.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Hands traffic updates to the dispatcher.
 */

public class AppRequestHandler extends DispatchingRequestListener3
        implements TrafficListener2
{
    public AppRequestHandler(IAppRequestListener clientRequestListener) {
        super(clientRequestListener);
    }

    @Override
    public void onTrafficUpdate(DataSource source, ProfileRequest3 request) {
        // Queued with tag 25, carrying the data source, with this handler as listener.
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, 25, source);
    }
}

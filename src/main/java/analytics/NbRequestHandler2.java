package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class NbRequestHandler2
    extends DispatchingRequestListener3
    implements TrafficListener2 {
    public NbRequestHandler2(IAppRequestListener listener) {
        super(listener);
    }

    /**
     * Passes the given data source and profile request on to the dispatcher.
     *
     * @param source The traffic data source to process
     * @param response The profile request to update
     */
    @Override
    public void onTrafficUpdate(DataSource source, ProfileRequest3 response) {
        // Queues the request as event 87 with this handler as its listener; the profile request is
        // passed before the source.
        NBDispatcher.getDispatcher().
            putNBRequestEvent(response, this, 87, source);
    }
}

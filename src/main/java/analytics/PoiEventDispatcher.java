/*
 * Forwards each traffic update to the shared NBDispatcher queue as a request event with code 20.
 * The event carries the results, is keyed to the originating request, and has this object as the
 * source.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Posts results as request events to the NBDispatcher queue.
 * 
 */
public class PoiEventDispatcher extends DispatchingRequestListener3 implements
        TrafficListener2 {

    public PoiEventDispatcher(IAppRequestListener appRequestListener) {
        super(appRequestListener);
    }

    @Override
    public void onTrafficUpdate(DataSource results, ProfileRequest3 request) {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, 20, results);
    }

}

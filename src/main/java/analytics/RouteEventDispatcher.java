/*
 * Forwards each route result set to the shared NBDispatcher queue as a request event with code 89,
 * passing the listener and this object as the source.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Posts results as request events to the NBDispatcher queue.
 * 
 */
public class RouteEventDispatcher extends DispatchingRequestListener3 implements
        ResultCallback6 {

    public RouteEventDispatcher(IAppRequestListener appRequestListener) {
        super(appRequestListener);
    }

    @Override
    public void onResult(ResultSet rs, ResultListener6 listener) {
        NBDispatcher.getDispatcher().putNBRequestEvent(listener, this, 89, rs);
    }

}

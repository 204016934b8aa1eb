/*
 * Hands each route response to the shared dispatcher from NBDispatcher as a request event. The
 * event carries the query data, this listener, the fixed value 93 and the route provider.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.IAppDispatcher;
import com.evridor.connector.dispatch.NBDispatcher;

public class DispatchingListener extends DispatchingRequestListener3
        implements ResponseCallback {
    public DispatchingListener(IAppRequestListener listener) {
        super(listener);
    }

    @Override
    public void onResponse(RouteProvider routes, RouteQuery data) {
        IAppDispatcher dispatcher = NBDispatcher.getDispatcher();
        dispatcher.putNBRequestEvent(data,
                this, 93, routes);
    }
}

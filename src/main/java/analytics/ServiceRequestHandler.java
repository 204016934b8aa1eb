/*
 * Passes service results to the dispatcher: the client listener goes to the superclass, and each
 * onResult call is queued on the NBDispatcher singleton.
 */
package analytics;

import com.evridor.connector.dispatch.IAppDispatcher;
import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Hands service results to the dispatcher.
 */

public class ServiceRequestHandler extends DispatchingRequestListener3
        implements ResultCallback3
{
    public ServiceRequestHandler(IAppRequestListener clientRequestListener) {
        super(clientRequestListener);
    }

    @Override
    public void onResult(AbstractItemList result, AsyncRequest3 request) {
        IAppDispatcher dispatcher = NBDispatcher.getDispatcher();
        // Queued with tag 31, carrying the result list, with this handler as listener.
        dispatcher.putNBRequestEvent(request, this, 31, result);
    }
}

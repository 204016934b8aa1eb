/*
 * Defers response handling: onResponse queues the response, this handler, the code 49 and the
 * results as one event on the shared NBDispatcher, for the listener given to the superclass.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class DispatchRequestHandler extends DispatchingRequestListener3 implements RequestCallback
{
    public DispatchRequestHandler(IAppRequestListener listener)
    {
        super(listener);
    }
    
    /* Create Event for later dispatch */
    
    @Override
    public void onResponse(ItemSource results, ResultHandler2 response)
    {
        NBDispatcher.getDispatcher().putNBRequestEvent(response, this, 49, results);
    }
}

package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class NBRequestForwarder extends DispatchingRequestListener3 implements ResultListener
{

    /**
     * @param requestListener listener that receives the dispatched events
     */
    public NBRequestForwarder(IAppRequestListener requestListener)
    {
        super(requestListener);
    }

    /**
     * Forwards the result to the dispatcher as request event 97.
     */
    @Override
    public void onResult(final RouteDataProvider responseContents, final ImageStatus status)
    {
        // Passes status and contents to the shared dispatcher as event 97, with this forwarder as
        // the source.
        NBDispatcher.getDispatcher().putNBRequestEvent(status, this, 97, responseContents);
    }

}

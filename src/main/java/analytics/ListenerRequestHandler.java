package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class ListenerRequestHandler extends DispatchingRequestListener3 implements ResponseCallback2
{

    /**
     * Constructor - create this for the specified listener.
     * 
     * @param theRequest
     *            The app request listener to be notified.
     */
    public ListenerRequestHandler(IAppRequestListener theRequest)
    {
        super(theRequest);
    }

    @Override
    public void onResponse(CollectionSource theResponse, ResultListener4 theContext)
    {
        // Posts the response and context to the dispatcher as event 98, with this handler as the
        // source, rather than notifying the listener directly.
        NBDispatcher.getDispatcher().putNBRequestEvent(theContext, this, 98, theResponse);
    }
}

package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class DispatchingRequest4 extends DispatchingRequestListener3 implements
        RequestDispatcher {

    /**
     * Constructor.
     * 
     * @param requestListener The application listener.
     */
    public DispatchingRequest4(IAppRequestListener requestListener) {
        super(requestListener);
    }

    /**
     * Puts the query on the dispatcher as request event 94.
     * 
     * @param query The query parameters;
     * @param dispatcher The listener passed with the request event.
     */
    @Override
    public void dispatch(NamedEntity query,
            FavoritesResponseListener dispatcher) {
        NBDispatcher.getDispatcher().putNBRequestEvent(dispatcher, this,
                94, query);
    }

}

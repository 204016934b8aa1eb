/*
 * Passes search results to the dispatcher: onSearchResult queues an event carrying the context,
 * this handler, type 14 and the source. The listener given at construction goes to the superclass.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class NBRequestHandler extends DispatchingRequestListener3 implements SearchCallback2 {

    public NBRequestHandler(IAppRequestListener listener){
        super(listener);
    }

    @Override
    public void onSearchResult(IndexedSource source, RequestHandler2 context) {
        // 14 is the request event type handed to the dispatcher
        NBDispatcher.getDispatcher().putNBRequestEvent(context, this, 14, source);
    }
}

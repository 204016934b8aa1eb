/*
 * Receives a result callback and, instead of handling it directly, queues the original request and
 * the result collection on the shared dispatcher as an event.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.core.NBRequest;

/** The result listener that reemits the event on the NBDispatcher context */
public class NBRequestAdapter extends DispatchingRequestListener implements ResultListener5 {

    public NBRequestAdapter(IAppRequestListener requestListener) {
        super(requestListener);
    }

    @Override
    public void onResult(RecordCollection sessionContext, NBRequest originalNBRequest) {
        // Passes this adapter itself, not the wrapped listener, as the event's handler argument.
        NBDispatcher.getDispatcher().putNBRequestEvent(originalNBRequest, this, 99,
                sessionContext);
    }
}

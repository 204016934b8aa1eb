/*
 * Listener that, on each received record collection, queues a request event with the NBDispatcher
 * singleton instead of acting on it directly. The event carries the request, this listener, code
 * 101 and the collection.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.core.CancelableRequest;

public class DispatchRequest extends DispatchingRequestListener3
        implements DataResponseListener {
    public DispatchRequest(IAppRequestListener listener) {
        super(listener);
    }

    public void onResponseReceived(RecordCollection collection, com.jalnetec.core.NBRequest callback) {
        NBDispatcher.getDispatcher().putNBRequestEvent(callback, this, 101, collection);
    }
}

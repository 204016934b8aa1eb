package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Forwards the responses to this request to another
 * <code>IAppRequestListener</code> instance
 * 
 *
 */
public class DispatchingRequest5 extends DispatchingRequestListener3 
    implements ResultListener8 {

    /**
     * Received as parameter the listener to
     * which this class will forward all received events.
     * 
     * @param listener The listener to which subsequent
     *          events should be forwarded.
     */
    public DispatchingRequest5(IAppRequestListener listener) {
        super(listener);
    }

    /**
     * @see ResultListener8#onResult(ItemProvider, ResultCallback2)
     */
    @Override
    public void onResult(ItemProvider items, ResultCallback2 source) {
        // The result is not passed to the listener directly. It is queued on the shared dispatcher
        // with event code 96, the source and this object.
        NBDispatcher.getDispatcher().putNBRequestEvent(source, this,
                96, items);
    }

}

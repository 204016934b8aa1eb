/*
 * Forwards each sync result to the shared NBDispatcher queue as a request event with code 95,
 * carrying the item and the listener, with this object as the source.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Posts results as request events to the NBDispatcher queue.
 * 
 */
public class LocationEventDispatcher extends DispatchingRequestListener3 implements
        SyncListener2 {

    public LocationEventDispatcher(IAppRequestListener appRequestListener) {
        super(appRequestListener);
    }

    @Override
    public void onSyncResult(KeyValueItem val, MetadataListener listener) {
        NBDispatcher.getDispatcher().putNBRequestEvent(listener, this, 95, val);
    }

}

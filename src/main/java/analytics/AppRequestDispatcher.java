/*
 * Forwards each traffic update into NBDispatcher as a request event of kind 24, with itself as the
 * listener, while the listener given at construction goes to DispatchingRequestListener3.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class AppRequestDispatcher extends DispatchingRequestListener3 implements TrafficListener2 {

    public AppRequestDispatcher(IAppRequestListener appRequestListener) {
        super(appRequestListener);
    }

    @Override
    public void onTrafficUpdate(DataSource event, ProfileRequest3 source) {
        NBDispatcher.getDispatcher().putNBRequestEvent(source, this, 24, event);
    }
}

/*
 * Adapts a dispatching request listener so that each response is queued on the shared NB
 * dispatcher as event 90, along with its callback and result list.
 */
package analytics;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class AppRequest extends DispatchingRequestListener3 implements
		ResponseListener3 {
	public AppRequest(IAppRequestListener listener) {
		super(listener);
	}

	@Override
	public void onResponse(ItemList4 ret, Callback callback) {
		NBDispatcher.getDispatcher().putNBRequestEvent(callback, this, 90, ret);
	}
}

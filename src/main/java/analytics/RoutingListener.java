/*
 * Listener receiving a route request's found place on success, or a MapLayerTypes value on
 * failure, along with the AsyncRequest.
 */
package analytics;

import com.jalnetec.core.BaseListener;

public interface RoutingListener extends BaseListener
{
	public abstract void onRouteResult(final PlaceInfo findPlace, final AsyncRequest request);
	public abstract void onRouteFailed(MapLayerTypes search, AsyncRequest request);
}

/*
 * Callback for a request's outcome: a response payload, or a tile key and failure.
 */
package analytics;

public interface RouteListener2 {

    public void onResult(ResponsePayload payload);

    public void onError(MapTileKey tileId, Exception ex);
}

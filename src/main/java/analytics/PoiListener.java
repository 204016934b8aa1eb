/*
 * Callback that receives the TileState of a requested POI tile.
 */
package analytics;

public interface PoiListener
{
    void onPoiReceived(TileState poiRequest);
}

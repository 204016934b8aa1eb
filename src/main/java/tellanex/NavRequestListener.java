package tellanex;

import analytics.MapTileSourceList;
import analytics.NavRequest4;

/**
 * Receives the map tile source list that a NavRequest4 query returns (see MapTileLoader).
 */
public interface NavRequestListener
{
    void onResult(MapTileSourceList result, NavRequest4 request);
}

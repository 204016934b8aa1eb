/*
 * Represents one grid cell of traffic incidents. It builds a bounding-box search centred on the
 * cell, sends the search when the data is stale, holds the items that TileResponseListener copies
 * in, and then runs the callback that TileManager supplied.
 */
package analytics;

import com.evridor.common.LTKContext;

import java.util.ArrayList;
import java.util.List;

class TrafficTile
{
  final List items = new ArrayList();
  final Runnable onLoaded;

  /**
   * Starts at 0, so a new tile is always stale and is requested the first time refreshTiles
   * reaches it.
   */
  long lastUpdate = 0;
  private final pinListener requestBuilder;
  private final ResultHandler2 request;
  TrafficIncidentLayer layer;

  public TrafficTile(LTKContext context, TrafficIncidentLayer layer,
      GpsPoint corner1, GpsPoint corner2, Runnable callback)
  {
    AndroidMapHost host = (AndroidMapHost) context.getInternalObject();
    ForwardingRequestListener lis = new ForwardingRequestListener(
        new TileResponseListener(this));
    request = ServiceFactory.createResultHandler2(lis, host.getNbContext());
    this.layer = layer;

    GpsPoint centre = new GpsPoint((corner1.getLatitude() + corner2
        .getLatitude()) / 2, (corner1.getLongitude() + corner2.getLongitude()) / 2);
    requestBuilder = new pinListener(centre);
    requestBuilder.setSearchType(
        "d");
    requestBuilder.setMaxResults(75);
    requestBuilder.setBoundingBox(corner1, corner2);

    onLoaded = callback;
  }

  /**
   * Returns true only when no request is running and the data is at most five minutes old.
   * Otherwise it sends a request if none is running and returns false, which makes
   * TileManager.refreshTiles stop at this tile.
   */
  public boolean requestIfStale()
  {
    if (!request.isRequestInProgress())
    {
      // Data younger than five minutes is still fresh
      if (System.currentTimeMillis() - lastUpdate <= 300000L)
        return true;

      requestBuilder.setIteration(
          (byte) 0x01, (Object) null);
      request.onResult(requestBuilder);
    }
    return false;
  }

  public void cancel()
  {
    request.cancelRequest();
  }

  public List getItems()
  {
    return items;
  }
}

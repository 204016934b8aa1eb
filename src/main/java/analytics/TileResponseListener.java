/*
 * Copies tile search results into the owning tile. The request-lifecycle callbacks are empty, so
 * only onResponse changes any state.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NBRequest;

class TileResponseListener implements RequestCallback
{
  final TrafficTile tile;

  TileResponseListener(TrafficTile tile)
  {
    this.tile = tile;
  }

  public void onRequestCancelled(NBRequest request)
  {
  }

  public void onRequestComplete(NBRequest request)
  {
  }

  public void onRequestError(NBException e, NBRequest request)
  {
  }

  public void onRequestProgress(int progress, NBRequest request)
  {
  }

  public void onRequestStart(NBRequest request)
  {
  }

  public void onRequestTimedOut(NBRequest request)
  {
  }

  @Override
  public void onResponse(ItemSource response, ResultHandler2 request)
  {
    // Kept so that an exception during the copy rolls lastUpdate back; a failed load then does not
    // count as fresh data.
    final long previousUpdate = tile.lastUpdate;
    try
    {
      // If the layer reports itself inactive, the response is dropped and the tile keeps its old
      // items and timestamp.
      if (tile.layer.isActive())
      {
        tile.lastUpdate = System.currentTimeMillis();
        tile.items.clear();
        int count = response.getCount();
        for (int ix = 0; ix < count; ix++)
          tile.items.add(response.getItem(ix));
        tile.onLoaded.run();
      }
    }
    catch (Exception e)
    {
      // Only the timestamp is restored; items cleared or partly added before the failure stay as
      // they are.
      tile.lastUpdate = previousUpdate;
      e.printStackTrace();
    }
  }
}

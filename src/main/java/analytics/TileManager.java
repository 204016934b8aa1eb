/*
 * Divides the world into square latitude/longitude cells and keeps one TrafficTile for each cell
 * that the map viewport covers. updateViewport turns the viewport corners into a column and row
 * range; when the view leaves that range, rebuildTiles creates tiles for new cells and cancels and
 * drops tiles outside it. refreshTiles fetches stale tiles one at a time: a loaded tile runs the
 * shared tileCallback, which notifies the listener and calls refreshTiles again for the next stale
 * tile. getItems gathers the items of every current tile.
 */
package analytics;

import com.evridor.common.LTKContext;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class TileManager
{
  private static double RADIUS_MILES = 100;
  private static double RADIUS_METERS = RADIUS_MILES * 1609.344;
  /**
   * A cell's side is the side of a square inscribed in a circle of RADIUS_METERS: 2r / sqrt(2).
   */
  private static double DIAGONAL_METERS = (2 * RADIUS_METERS)
      / Math.sqrt(2.0);
  private final LTKContext context;
  final Runnable listener;
  private TrafficIncidentLayer layer;

  private final Runnable tileCallback = new TileRefreshCallback(this);

  private final Hashtable tiles = new Hashtable();
  private final double tileSize;
  /**
   * The range starts empty (max below min). Any longitude from -180 or latitude from -90 upward
   * maps to index 0 or more, which is above -1, so the first updateViewport call always rebuilds.
   */
  private int minColumn = 0;
  private int maxColumn = -1;
  private int minRow = 0;
  private int maxRow = -1;

  public TileManager(LTKContext context, TrafficIncidentLayer layer,
      Runnable listener)
  {
    this.context = context;
    this.layer = layer;
    this.listener = listener;
    // Round the tile size so that a whole number of tiles spans 180 degrees
    double dpd = MapTransform.metersToDegrees(DIAGONAL_METERS);
    // Example: a diagonal of 2.1 degrees gives 180 / 2.1 ≈ 85.7, rounded up to 86 columns, so each
    // tile is 180 / 86 ≈ 2.093 degrees, never wider than the diagonal.
    int columnCount = (int) Math.ceil(180 / dpd);
    tileSize = 180.0 / columnCount;
  }

  private int toColumn(GpsPoint corner)
  {
    // Counts whole tiles east of longitude -180. Example with 2-degree tiles: longitude -75.5
    // gives floor(104.5 / 2) = 52.
    return (int) Math.floor((corner.getLongitude() + 180) / tileSize);
  }

  private int toRow(GpsPoint corner)
  {
    // Counts from latitude -90 and uses the same tileSize as columns, so every cell is square in
    // degrees.
    return (int) Math.floor((corner.getLatitude() + 90) / tileSize);
  }

  /**
   * Walks the range column by column from its west edge, adding tileSize to get each cell's
   * south-west and north-east corners. Tiles whose keys are still present are reused, so their
   * items and timestamps survive a rebuild.
   */
  private void rebuildTiles()
  {
    TileKey4 newKey;
    List keys = new ArrayList();
    double west = -180 + minColumn * tileSize;
    for (int column = minColumn; column <= maxColumn; ++column)
    {
      double east = west + tileSize;
      double south = -90 + minRow * tileSize;
      for (int row = minRow; row <= maxRow; ++row)
      {
        double north = south + tileSize;
        newKey = new TileKey4(column, row);
        keys.add(newKey);
        if (!tiles.containsKey(newKey))
        {
          GpsPoint corner1 = new GpsPoint(south, west);
          GpsPoint corner2 = new GpsPoint(north, east);
          TrafficTile tt = new TrafficTile(context, layer, corner1, corner2, tileCallback);
          tiles.put(newKey, tt);
        }
        south = north;
      }
      west = east;
    }

    // Works on a copy of the key set so that entries can be removed from the table while
    // iterating. Each dropped tile has its request cancelled.
    Set oldKeys = new HashSet(tiles.keySet());
    oldKeys.removeAll(keys);
    for (Iterator itr = oldKeys.iterator(); itr.hasNext();)
    {
      newKey = (TileKey4) itr.next();
      TrafficTile tt = (TrafficTile) tiles.remove(newKey);
      tt.cancel();
    }
  }

  // Stops at the first tile that is not fresh, so tiles are requested one at a time
  public void refreshTiles()
  {
    // Hashtable order is unspecified, so which stale tile is requested first is not fixed.
    Enumeration enm = tiles.elements();
    while (enm.hasMoreElements())
      if (!((TrafficTile) enm.nextElement()).requestIfStale())
        return;
  }

  public void updateViewport(GpsPoint corner1, GpsPoint corner2)
  {
    int column1 = toColumn(corner1);
    int row1 = toRow(corner1);
    int column2 = toColumn(corner2);
    int row2 = toRow(corner2);

    int mincol = Math.min(column1, column2);
    int maxcol = Math.max(column1, column2);
    int minrow = Math.min(row1, row2);
    int maxrow = Math.max(row1, row2);
    // The range is replaced only when the view reaches past it, so a view that shrinks or stays
    // inside keeps every existing tile. When the range is replaced, it becomes exactly the view's
    // range, so cells on the other sides can be dropped.
    if (mincol < minColumn || maxcol > maxColumn || minrow < minRow || maxrow > maxRow)
    {
      minColumn = mincol;
      maxColumn = maxcol;
      minRow = minrow;
      maxRow = maxrow;
      rebuildTiles();
    }
  }

  public void cancelAll()
  {
    for (Iterator itr = tiles.values().iterator(); itr.hasNext();)
    {
      TrafficTile tt = (TrafficTile) itr.next();
      tt.cancel();
    }
  }

  public List getItems()
  {
    // Builds a new list that holds each tile's items as they are at call time.
    List items = new ArrayList();
    for (Iterator itr = tiles.values().iterator(); itr.hasNext();)
    {
      TrafficTile tt = (TrafficTile) itr.next();
      items.addAll(tt.getItems());
    }
    return items;
  }
}

/*
 * Maps tile coordinates between zoom levels and gathers tile lists without duplicates. Hashtables
 * serve as sets keyed on IndexTriple, and each result array keeps the order in which tiles were
 * first seen.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

public class TileUtils {
  public static IndexTriple tileAt(int x, int y, int fromZoom, int toZoom) {
    // Callers must pass a fromZoom no lower than toZoom, and the divisor is 2^(fromZoom - toZoom).
    // For example, x=13, y=6 going from zoom 5 to 3 gives diff=4 and the tile (3, 1, 3). Integer
    // division truncates toward zero.
    int diff = 1 << (fromZoom - toZoom);
    return new IndexTriple(x / diff, y / diff, toZoom);
  }

  public static IndexTriple[] rescaleTiles(IndexTriple[] meshes, int fromZoom, int toZoom) {
    // One shared dummy object is the value for every key, because Hashtable does not accept null
    // values.
    Object universe = new Object();
    Hashtable zone = new Hashtable();
    Vector path = new Vector();
    for (int i = 0; i < meshes.length; i++) {
      IndexTriple step = tileAt(meshes[i].first, meshes[i].second, fromZoom, toZoom);
      // Several fine tiles can map to the same coarse tile; only the first is kept.
      if (!zone.containsKey(step)) {
        zone.put(step, universe);
        path.addElement(step);
      }
    }
    IndexTriple[] moves = new IndexTriple[path.size()];
    for (int i = 0; i < path.size(); i++) {
      moves[i] = (IndexTriple) path.elementAt(i);
    }

    return moves;
  }

  public static IndexTriple[] collectTiles(Interpolator2[] elements, GridBuilder gridBuilder, NavigationStatus activeLine) {
    // A null array is rejected, while an empty array gives an empty result.
    if (elements == null) {
      throw new IllegalArgumentException();
    }
    Hashtable lookup = new Hashtable();
    Vector cursors = new Vector();
    for (int i = 0; i < elements.length; i++) {
      Interpolator2 selected = elements[i];
      Boolean lightGrid = (Boolean) selected.getCache().get("PARA_KEY_UMAP_3D_DOWNLOAD");
      // If the cache has no such key, the tile is flagged as changed.
      boolean shouldWriteEveryRound = lightGrid != null ? lightGrid.booleanValue() : true;
      int[][] locations = gridBuilder.buildTileGrid(selected, activeLine);
      for (int j = 0; j < locations.length; j++) {
        // The third component is the active line's tile size, not a zoom level.
        IndexTriple persistCandidate = new IndexTriple(locations[j][0], locations[j][1], activeLine.getTileSize());
        persistCandidate.changed = shouldWriteEveryRound;
        if (lookup.containsKey(persistCandidate)) {
          IndexTriple existing = (IndexTriple) lookup.get(persistCandidate);
          // a tile stays flagged once any element has flagged it
          existing.changed = existing.changed | persistCandidate.changed;
        } else {
          // The candidate is stored as both key and value, so later duplicates can find this same
          // object and update its flag.
          lookup.put(persistCandidate, persistCandidate);
          cursors.addElement(persistCandidate);
        }
      }
    }
    IndexTriple[] result = new IndexTriple[cursors.size()];
    for (int m = 0; m < cursors.size(); m++) {
      result[m] = (IndexTriple) cursors.elementAt(m);
    }

    return result;
  }
}

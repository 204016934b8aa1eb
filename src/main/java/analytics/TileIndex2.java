package analytics;

import java.util.Vector;

/**
 * Stand-in written for the missing tile strategy of a tile layer: which tiles of the layer are
 * visible now, and the refresh of the layer's tiles.
 */
public interface TileIndex2 {

    /** The TileState of every tile the layer shows in the current view. */
    Vector getVisibleTiles(TileLayer2 layer);

    void refresh(TileLayer2 layer);
}

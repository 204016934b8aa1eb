package analytics;

import java.util.Hashtable;

/**
 * The map tile cache that a map session and the route request share: tiles by key, fetched on
 * demand, and the trip settings they were loaded under.
 */
public interface CacheOwner {
    TripSettings getConfig();

    /**
     * The cached tile or null; with requestIfMissing a missing tile is queued for download. Bit 0
     * of index pins the tile.
     */
    TileInfo getTile(int tileX, int tileY, int tileZ, boolean requestIfMissing, int index);

    Hashtable getTiles();
}
